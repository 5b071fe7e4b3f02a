/*
 * One listener per button, each built with a fixed action; any action other than 0 opens the
 * website, and the secondary constructor takes the helper from the fragment.
 */
package app.serverlist

import android.view.View
import com.jalmerel.serverlistviewer.view.ServerInfoFragment
import com.valtavex.roy.bdixdatasource.entities.Server
import serverinfo.ServerInfoHelper

/** Action 0 copies the server's address to the clipboard, action 1 opens its website. */
class ServerInfoClickListener(
    private val helper: ServerInfoHelper,
    private val server: Server,
    private val action: Int
) : View.OnClickListener {
    constructor(fragment: ServerInfoFragment, server: Server, action: Int) : this(fragment.helper, server, action)

    override fun onClick(view: View?) {
        // Both calls get server.ip, so the website opened is the server's address.
        if (action == 0) helper.copyAddress(server.ip) else helper.visitWebsite(server.ip)
    }
}
