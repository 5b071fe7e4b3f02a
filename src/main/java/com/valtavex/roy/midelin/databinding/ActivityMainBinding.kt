/*
 * View binding for the main activity's layout: a DrawerLayout root holding the fragment container,
 * the navigation drawer and the two version labels. bind finds each child by id once and hands the
 * results to the constructor.
 */
package com.valtavex.roy.midelin.databinding

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.navigation.NavigationView
import com.valtavex.roy.midelin.R

class ActivityMainBinding(
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val container: FragmentContainerView,
    @JvmField val navigationView: NavigationView,
    @JvmField val tvBuildNumber: TextView,
    @JvmField val tvVersionName: TextView
) : ViewBinding {
    override fun getRoot() = drawerLayout

    companion object {
        /**
         * The root is cast to DrawerLayout and every lookup uses !!, so a wrong root type or a
         * missing id throws instead of giving a partial binding.
         */
        @JvmStatic
        fun bind(view: View) = ActivityMainBinding(
            view as DrawerLayout,
            ViewBindings.findChildViewById(view, R.id.container)!!,
            ViewBindings.findChildViewById(view, R.id.navigation_view)!!,
            ViewBindings.findChildViewById(view, R.id.tv_build_number)!!,
            ViewBindings.findChildViewById(view, R.id.tv_version_name)!!
        )
    }
}
