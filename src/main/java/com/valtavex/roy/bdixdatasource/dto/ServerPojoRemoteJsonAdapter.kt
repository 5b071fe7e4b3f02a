/*
 * Converts ServerPojoRemote to and from JSON objects keyed by its six property names. Reading
 * fills locals and clears one mask bit per key seen; if all six keys arrived the constructor is
 * called directly, otherwise a reflective call to the Kotlin defaults constructor lets absent
 * properties take their declared defaults.
 */
package com.valtavex.roy.bdixdatasource.dto

import java.lang.reflect.Constructor

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class ServerPojoRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ServerPojoRemote>() {
    /**
     * The order here fixes the indices 0 to 5 that selectName returns in fromJson, so reordering
     * means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category", "ip", "name", "downloadLink", "specialServer")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by category, ip, name and downloadLink, all of which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "specialServer")

    @Volatile
    private var constructorRef: Constructor<ServerPojoRemote>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServerPojoRemote)"
    }

    override  fun fromJson(reader: JsonReader): ServerPojoRemote {
        var id: Int? = 0
        var category: String? = null
        var ip: String? = null
        var name: String? = null
        var downloadLink: String? = null
        var specialServer: Boolean? = false
        // All 32 bits start set and bit i is cleared when option i is read, so after all six keys
        // the low six bits are zero, giving -64.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name.
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null for id is rejected because id is a non-null Int, while
                    // a missing id keeps its default.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    downloadLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    specialServer = booleanAdapter.fromJson(reader)
                    if (specialServer == null) {
                        throw Util.unexpectedNull(
                            "specialServer",
                            "specialServer",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()

        // Example: JSON with only id and name clears bits 0 and 3, so mask0 is -10 and the
        // reflective branch runs.
        return if (mask0 == -64) {
            // All parameters with defaults are set, invoke the constructor directly
            ServerPojoRemote(
                id  = id!!,
                category  = category,
                ip  = ip,
                name  = name,
                downloadLink  = downloadLink,
                specialServer  = specialServer!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<ServerPojoRemote>? = this.constructorRef
            // The signature is the six property types, then the int mask and the marker parameter
            // of the synthetic constructor.
            if (localConstructor == null) {
                localConstructor = ServerPojoRemote::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults, so
            // the placeholder values held for absent keys are ignored.
            localConstructor.newInstance(
                id,
                category,
                ip,
                name,
                downloadLink,
                specialServer,
                mask0,
                null // Default constructor marker
            )
        }
    }

    override  fun toJson(writer: JsonWriter, value: ServerPojoRemote?)  {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys follow the options order; a null string may be dropped depending on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value.ip)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("downloadLink")
        nullableStringAdapter.toJson(writer, value.downloadLink)
        writer.name("specialServer")
        booleanAdapter.toJson(writer, value.specialServer)
        writer.endObject()
    }
}
