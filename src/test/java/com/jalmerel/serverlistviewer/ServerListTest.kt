/*
 * Robolectric tests of the server list screens. One test syncs a three-server remote file into the
 * instant list activity and works its category pages, search page and info dialog. One opens the
 * list and privacy policy from the main drawer and recreates the activity. One starts the info,
 * list and policy activities by intent.
 */
package com.jalmerel.serverlistviewer

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.jalmerel.privacypolicy.PrivacyPolicyActivity
import com.jalmerel.serverlistviewer.view.BdixServerListActivity
import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity
import com.jalmerel.serverlistviewer.view.ServerInfoActivity
import com.jalmerel.serverlistviewer.view.ServerInfoFragment
import com.jalmerel.serverlistviewer.view.ServerViewerFragment
import com.valtavex.roy.bdixdatasource.entities.Server
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @get:Rule
    val folder = TemporaryFolder()

    // Three servers of different categories arrive through the app's sync of the remote list.
    private fun openList(): ServerViewerFragment {
        val file = folder.root.resolve("remote.json")
        // Set before the activity is built so that the sync the activity starts finds this file.
        System.setProperty("firebase.database.file", file.path)
        // Each item nests as (id to category) to name, which the lambda takes apart in two steps.
        file.writeText(listOf(1 to "TV" to "Zeta tv", 2 to "FTP" to "Alpha ftp", 3 to "Movie" to "Mid movie")
            .joinToString(",", "{\"servers\":{", "}}") { (idCategory, name) ->
                val (id, category) = idCategory
                "\"$id\":{\"id\":$id,\"name\":\"$name\",\"category\":\"$category\",\"ip\":\"http://127.0.0.1:$id\"}"
            })
        val activity = Robolectric.buildActivity(InstantBdixServerListActivity::class.java).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<ServerViewerFragment>().single()
    }

    /**
     * Waits until the pager page at index page shows count rows, then returns their name views.
     * ViewPager2's FragmentStateAdapter tags its page fragments "f" plus the item id, which here
     * is the position.
     */
    private fun ServerViewerFragment.rows(page: Int, count: Int): List<TextView> {
        var list: RecyclerView? = null
        settle {
            // Looked up again on each pass because the page may not exist yet when the wait
            // starts.
            list = childFragmentManager.findFragmentByTag("f$page")?.view as RecyclerView?
            list?.childCount == count
        }
        // If the count never matched, settle returns anyway and the caller's assertion shows the
        // real rows; list is null only if the page never appeared.
        return (0 until list!!.childCount).map { list!!.getChildAt(it).findViewById(R.id.nameText) }
    }

    @Test
    fun categoriesSearchAndServerInfo() {
        val viewer = openList()
        // Page 0 lists every category sorted by name, so Alpha ftp comes first even though its id
        // is 2.
        assertEquals(listOf("Alpha ftp", "Mid movie", "Zeta tv"), viewer.rows(0, 3).map { it.text.toString() })
        viewer.binding.bnCategorySelector.selectedItemId = R.id.tv_item
        assertEquals(1, viewer.binding.pager.currentItem)
        assertEquals(listOf("Zeta tv"), viewer.rows(1, 1).map { it.text.toString() })
        // Swiping moves the bottom navigation with it.
        viewer.binding.pager.currentItem = 3
        assertEquals(R.id.movie_item, viewer.binding.bnCategorySelector.selectedItemId)

        viewer.binding.bnCategorySelector.selectedItemId = R.id.search_item
        // Only Alpha ftp contains "ph" in any case, so the search page (index 4) holds one row.
        viewer.binding.etSearch.setText("PH")
        assertEquals(listOf("Alpha ftp"), viewer.rows(4, 1).map { it.text.toString() })

        viewer.binding.pager.currentItem = 0
        (viewer.rows(0, 3)[2].parent as View).performClick()
        var dialog: ServerInfoFragment? = null
        // The dialog's binding is set once its view exists, so waiting for it makes the views
        // below available.
        settle { dialog = viewer.parentFragmentManager.fragments.filterIsInstance<ServerInfoFragment>().firstOrNull(); dialog?.binding != null }
        with(dialog!!.binding!!) {
            assertEquals("Zeta tv", tvName.text.toString())
            assertEquals("http://127.0.0.1:1", tvWebAddress.text.toString())
            assertEquals("Not tested", tvStatus.text.toString())
            btCopy.performClick()
            btVisitWebsite.performClick()
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Copy put the web address on the clipboard, and visit started an ACTION_VIEW intent for
        // the same address.
        assertEquals("http://127.0.0.1:1", context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        val website = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:1", website.action to website.dataString)
    }

    @Test
    fun listAndPrivacyPolicyOpenFromTheDrawer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val drawer = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        drawer.performIdentifierAction(R.id.bdixFragment, 0)
        // The list fragment sits two levels down: in the nav host in the container, then in that
        // host's primary navigation fragment.
        fun viewers() = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
            .primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<ServerViewerFragment>()
        settle { viewers()?.isNotEmpty() == true }
        assertEquals(1, viewers()!!.size)
        drawer.performIdentifierAction(R.id.privacyPolicyActivity, 0)
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Pages the system restores have no server source: the app goes back to the splash screen.
        controller.recreate()
        // recreate replaces the activity instance, so controller.get() is read again on every
        // check.
        settle { controller.get().findNavController(R.id.container).currentDestination?.id == R.id.splashFragment }
        assertEquals(R.id.splashFragment, controller.get().findNavController(R.id.container).currentDestination?.id)
    }

    @Test
    fun otherScreensOpenByIntent() {
        // ServerInfoActivity reads its status texts by their numeric string ids.
        ServerInfoActivity.currentServer = Server(1, "Box", "Movie", "http://127.0.0.1:8", 1, "http://127.0.0.1:8/f", false, 2.5f, false)
        val info = Robolectric.buildActivity(ServerInfoActivity::class.java, Intent()).setup().get()
        assertEquals("Working", info.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals("2.50 MBPS", info.findViewById<TextView>(R.id.tv_speed_text).text.toString())

        val list = Robolectric.buildActivity(BdixServerListActivity::class.java, Intent()).setup().get()
        // Started by intent, the list activity also hosts exactly one server viewer.
        assertEquals(1, list.supportFragmentManager.fragments.filterIsInstance<ServerViewerFragment>().size)

        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, Intent()).setup().get()
        val page = shadowOf(policy.findViewById<WebView>(R.id.wv_privacy_policy)).lastLoadedUrl
        assertEquals("file:///android_asset/PrivacyPolicy.html", page)
        // The loaded page's file name is opened from the app's assets to check that it exists
        // there and holds the policy title.
        assertTrue(policy.assets.open(page.substringAfterLast('/')).reader().readText().contains("Privacy Policy"))
    }
}
