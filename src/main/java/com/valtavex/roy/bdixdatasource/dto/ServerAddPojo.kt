/*
 * Holds the four strings that describe a server to add, with value equality: two instances are
 * equal exactly when all four fields match, and hashCode mixes the same fields so equal instances
 * hash alike.
 */
package com.valtavex.roy.bdixdatasource.dto

class ServerAddPojo(serverName: String, serverUrl: String, serverDownloadUrl: String, category: String) {
	val serverName: String
	val serverUrl: String
	val serverDownloadUrl: String
	val category: String

	init {
		this.serverName = serverName
		this.serverUrl = serverUrl
		this.serverDownloadUrl = serverDownloadUrl
		this.category = category
	}

	override fun hashCode(): Int {
		val prime = 31
		// Fields are folded in declaration order with multiplier 31, so swapping two field values
		// normally changes the hash.
		var result = serverName.hashCode()
		result = prime * result + serverUrl.hashCode()
		result = prime * result + serverDownloadUrl.hashCode()
		result = prime * result + category.hashCode()
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ServerAddPojo) return false
		if (serverName != other.serverName) return false
		if (serverUrl != other.serverUrl) return false
		if (serverDownloadUrl != other.serverDownloadUrl) return false
		if (category != other.category) return false
		return true
	}

	override fun toString(): String {
		return "ServerAddPojo(serverName=$serverName, serverUrl=$serverUrl, serverDownloadUrl=$serverDownloadUrl, category=$category)"
	}
}
