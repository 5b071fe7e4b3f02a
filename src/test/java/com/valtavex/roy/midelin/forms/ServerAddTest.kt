/*
 * Drives MainActivity's add-server form under Robolectric. The remote database is pointed at a
 * fresh temp file through the firebase.database.file property, and the test then navigates to the
 * form. The local submit helper fills the three text fields, clicks submit and returns the latest
 * toast. Three invalid submissions must each give their own message and write nothing. A valid
 * one, with a category picked, must give the will-be-submitted toast and, once written, exactly
 * one servers entry with name, URL and category.
 */
package com.valtavex.roy.midelin.forms

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.navigation.findNavController
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.settle
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerAddTest {
    @Test
    fun eachFailedCheckShowsItsMessageAndAValidFormIsWrittenToTheRemoteDatabase() {
        // The file is deleted at once, so exists() later shows whether the app wrote anything; the
        // first three rejections must leave it absent.
        val remote = File.createTempFile("remote", ".json").apply { delete() }
        System.setProperty("firebase.database.file", remote.path)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findNavController(R.id.container).navigate(R.id.serverAddFragment)
        settle(500) { false }
        // Local helper so each lookup below names only the view type and id.
        fun <T : android.view.View> view(id: Int) = activity.findViewById<T>(id)
        fun submit(name: String, url: String, link: String): String {
            view<EditText>(R.id.et_server_name).setText(name)
            view<EditText>(R.id.et_server_url).setText(url)
            view<EditText>(R.id.et_server_download_link).setText(link)
            view<Button>(R.id.bt_server_details_submit).performClick()
            settle(200) { false }
            return ShadowToast.getTextOfLatestToast().toString()
        }
        // The checks run in order: download link, name, server URL, category.
        assertEquals(activity.getString(R.string.server_down_url_valid_msg), submit("", "", "not a link"))
        assertEquals(activity.getString(R.string.server_name_valid_msg), submit("", "", ""))
        assertEquals(activity.getString(R.string.server_url_valid_msg), submit("Local", "not a url", ""))
        assertFalse(remote.exists())

        // Position 2 of the category spinner is the one expected to be stored as Movie in the
        // check at the end.
        view<Spinner>(R.id.sp_category).setSelection(2)
        assertEquals(activity.getString(R.string.will_be_submitted), submit("Local", "http://127.0.0.1:8080", ""))
        // Waits until the file parses as JSON with a servers key. runCatching turns the parse
        // error of a missing or half-written file into false, so the wait goes on instead of
        // failing.
        settle { remote.exists() && runCatching { JSONObject(remote.readText()).has("servers") }.getOrDefault(false) }
        val servers = JSONObject(remote.readText()).getJSONObject("servers")
        assertEquals(1, servers.length())
        // The entry's key is not set by the test, so the first and only key is used to reach it.
        val server = servers.getJSONObject(servers.keys().next())
        assertEquals(listOf("Local", "http://127.0.0.1:8080", "Movie"), listOf(server["name"], server["ip"], server["category"]))
    }
}
