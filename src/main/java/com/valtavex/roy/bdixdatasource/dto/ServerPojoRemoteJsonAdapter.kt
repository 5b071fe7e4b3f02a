package com.valtavex.roy.bdixdatasource.dto

import java.lang.reflect.Constructor

import k8.b0_2
import k8.l_2
import k8.o_2
import k8.p_2
import k8.r_2
import k8.s_2

import l8.e_2

import w8.u_2

class ServerPojoRemoteJsonAdapter(moshi: b0_2) : l_2<ServerPojoRemote>() {
    private val options: o_2 = o_2.a("id", "category", "ip", "name", "downloadLink", "specialServer")

    private val intAdapter: l_2<Int> = moshi.b(Int::class.javaPrimitiveType!!, u_2.s, "id")

    private val nullableStringAdapter: l_2<String?> = moshi.b(String::class.java, u_2.s, "category")

    private val booleanAdapter: l_2<Boolean> = moshi.b(Boolean::class.javaPrimitiveType!!, u_2.s, "specialServer")

    @Volatile
    private var constructorRef: Constructor<ServerPojoRemote>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServerPojoRemote)"
    }

    override  fun a(reader: p_2): ServerPojoRemote {
        // Start non-null so newInstance can unbox the primitive parameters even when the field
        // never appeared.
        var id: Int? = 0
        var category: String? = null
        var ip: String? = null
        var name: String? = null
        var downloadLink: String? = null
        var specialServer: Boolean? = false
        // Bits 0 to 5 stand for id through specialServer; a cleared bit means the JSON supplied
        // that field.
        var mask0 = -1
        reader.d()
        while (reader.t()) {
            when (reader.h0(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.i0()
                    reader.j0()
                }
                0 -> {
                    id = intAdapter.a(reader)
                    // An explicit JSON null for id throws, while an absent id keeps its default 0.
                    if (id == null) {
                        throw e_2.i(
                            "id",
                            "id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    category = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    ip = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    name = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    downloadLink = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    specialServer = booleanAdapter.a(reader)
                    if (specialServer == null) {
                        throw e_2.i(
                            "specialServer",
                            "specialServer",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.j()

        // -64 is -1 with the low six bits cleared (0xFFFFFFC0), meaning every field was read and
        // no defaults apply.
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
            if (localConstructor == null) {
                // The synthetic constructor takes the six values, the mask and a marker. Two
                // threads may both look it up, which only repeats work.
                localConstructor = ServerPojoRemote::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    e_2.c
                )
                this.constructorRef = localConstructor
            }
            // Set bits make parameters take declared defaults. For example, only id and category
            // read gives mask -4, so ip, name, downloadLink and specialServer use defaults.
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

    override  fun c(writer: s_2, value: ServerPojoRemote?)  {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        // All six names are written in constructor order.
        writer.j("id")
        intAdapter.c(writer, value.id)
        writer.j("category")
        nullableStringAdapter.c(writer, value.category)
        writer.j("ip")
        nullableStringAdapter.c(writer, value.ip)
        writer.j("name")
        nullableStringAdapter.c(writer, value.name)
        writer.j("downloadLink")
        nullableStringAdapter.c(writer, value.downloadLink)
        writer.j("specialServer")
        booleanAdapter.c(writer, value.specialServer)
        // This cast assumes the writer is an r_2; any other writer throws ClassCastException.
        val jsonWriter = writer as r_2
        jsonWriter.w = false
        jsonWriter.e0(3, 5, '}')
    }
}
