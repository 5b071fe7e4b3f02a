/*
 * DataStore serializer for the Settings protobuf message: it parses the message from the store's
 * file stream and writes it back.
 */
package data

import androidx.datastore.core.Serializer
import com.valtavex.roy.bdixdatasource.entities.Settings
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the Settings message of the preferences store (the store hands a file's stream). */
object SettingsSerializer : Serializer<Settings> {
    /**
     * The store uses this when no settings file exists yet.
     */
    override val defaultValue: Settings = Settings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Settings = Settings.parseFrom(input as FileInputStream)

    override suspend fun writeTo(t: Settings, output: OutputStream) = t.writeTo(output)
}
