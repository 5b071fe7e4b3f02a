/*
 * Carries out the server info actions using a plain context.
 */
package serverinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valtavex.roy.midelin.R
import common.Utils

/** The server info screen's actions: copy a server's address, open its website. */
class ServerInfoHelper(private val context: Context) {
    fun copyAddress(address: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is the localized server address string, and a toast then confirms the
        // copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.server_address), address))
        Utils.showToast(context, context.getString(R.string.address_copied))
    }

    fun visitWebsite(address: String) {
        val url = if (address.contains("://")) address else "http://$address"
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
        // activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
