/*
 * Models one server entry read from JSON, with an id, nullable text fields and a special flag,
 * each defaulted so absent keys still construct an object.
 */
package com.valtavex.roy.bdixdatasource.dto

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServerPojoRemote(var id: Int = 0, var category: String? = null, var ip: String? = null, var name: String? = null, var downloadLink: String? = null, var specialServer: Boolean = false) {
	/**
	 * Lists all six properties in constructor order.
	 */
	override fun toString(): String {
		val builder = StringBuilder()
		builder.append("ServerPojoRemote(id=").append(id).append(", category=").append(category)
			.append(", ip=").append(ip).append(", name=").append(name).append(", downloadLink=")
			.append(downloadLink).append(", specialServer=").append(specialServer).append(")")
		return builder.toString()
	}
}
