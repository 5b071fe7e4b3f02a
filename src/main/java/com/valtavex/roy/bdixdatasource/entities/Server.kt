/*
 * Holds one server's details and its test state, and converts a remote record into it with
 * defaults filled in. The working state is an Int taking one of the three Testing values, so a
 * server can be "not tested" as well as working or not working. The boolean setter only ever picks
 * working or not working, and verified can only be read or cleared.
 */
package com.valtavex.roy.bdixdatasource.entities

import com.valtavex.roy.bdixdatasource.dto.ServerPojoRemote

data class Server
constructor(
    val id: Int,

    val name: String,

    val category: String?,

    val ip: String,

    private var working: Int,

    val downloadLink: String?,

    private var verified: Boolean,

    val speed: Float,

    val isSpecialServer: Boolean
) {

    // setWorking maps true and false to the last two values, and markNotTested sets the first.
    object Testing {
        const val NOT_TESTED = -1
        const val NOT_WORKING = 0
        const val WORKING = 1
    }

    object LocalDbStrings {
        const val TV = "TV"
        const val MOVIE = "Movie"
        const val FTP = "FTP"
        const val All = "All"
    }

    fun getWorking(): Int {
        return working
    }

    fun setWorking(working: Boolean) {
        this.working = if (working) {
            Testing.WORKING
        } else {
            Testing.NOT_WORKING
        }
    }

    fun getAddress() = ip

    // Only servers with a download link get a speed measured.
    val isSpeedTested get() = !downloadLink.isNullOrEmpty()

    fun getVerified(): Boolean {
        return verified
    }

    fun markUnverified() {
        this.verified = false
    }

    fun markNotTested()
    {
        this.working = Testing.NOT_TESTED
    }

}

/**
 * A missing name or ip becomes an empty string, and a missing category becomes FTP. Every
 * converted server starts not tested and unverified, with speed 0, so test results always come
 * from local testing.
 */
fun ServerPojoRemote.toServer() =
    Server(
        id = id,
        name = name ?: "",
        category = category ?: Server.LocalDbStrings.FTP,
        ip = ip ?: "",
        working = Server.Testing.NOT_TESTED,
        downloadLink = downloadLink,
        verified = false,
        speed = 0F,
        isSpecialServer = specialServer
    )
