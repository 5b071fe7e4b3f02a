/*
 * Holds the server viewer's views, passed in already found, and returns the ConstraintLayout root
 * from getRoot.
 */
package bindings

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Binding of fragment_server_viewer: the category navigation, the search bar and the pager. */
class ServerViewerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val searchLayout: EditText,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    /**
     * These getters are second names for the same three views, so code using either set of names
     * reaches the same objects.
     */
    val bnCategorySelector get() = bottomNavigation
    val etSearch get() = searchLayout
    val pager get() = viewPager

    override fun getRoot() = rootView
}
