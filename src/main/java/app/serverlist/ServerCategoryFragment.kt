/*
 * Shows a LiveData list of servers in a RecyclerView that is itself the page's root view, with the
 * adapter made lazily through fragmentLazy and refilled on every emission. The list source comes
 * only through the second constructor, so a page the framework rebuilds through the no-argument
 * one has none and onViewCreated sends the user back to the splash screen.
 */
package app.serverlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valtavex.roy.bdixdatasource.entities.Server
import com.valtavex.roy.midelin.serverListViewer.R
import delegates.fragmentLazy
import kotlin.reflect.KProperty

/** One page of the server list: the servers of [serverLiveData] in a list. */
class ServerCategoryFragment() : Fragment(R.layout.fragment_server_category) {
    var serverLiveData: LiveData<out List<Server>>? = null

    /**
     * Used when the app builds the page itself; a page the framework recreates comes through the
     * no-argument constructor and keeps serverLiveData null.
     */
    constructor(serverLiveData: LiveData<out List<Server>>) : this() {
        this.serverLiveData = serverLiveData
    }

    val adapter by fragmentLazy { ServerAdapter() }

    companion object {
        /** The delegated properties of this class, as the compiler lists them. */
        @JvmField
        val delegatedProperties = arrayOf<KProperty<*>>(ServerCategoryFragment::adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as RecyclerView).adapter = adapter
        // Without a server source (a page the system restored on its own) the app goes back to the
        // splash screen, which opens the list again; a list screen without navigation opens afresh.
        if (serverLiveData == null && context != null) {
            // findNavController throws when the fragment isn't inside a navigation host;
            // runCatching turns that into null, so the activity restart can run instead.
            val navController = runCatching { findNavController() }.getOrNull()
            if (navController != null) navController.navigate(R.id.splashFragment)
            else requireActivity().run { finish(); startActivity(intent) }
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new view
        // observes again; with a null source nothing is observed.
        serverLiveData?.observe(viewLifecycleOwner) { list ->
            // The list is stored as given; count is set from its size right after, because the
            // adapter reports count rather than the list size.
            adapter.servers = list
            adapter.count = list.size
            adapter.notifyDataSetChanged()
        }
    }
}
