/*
 * Binding of the drawer header, a LinearLayout that holds the IP address text.
 */
package com.valtavex.roy.midelin.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valtavex.roy.midelin.R

class NavHeaderMainBinding(private val rootView: LinearLayout, @JvmField val ipAddressText: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Throws if the root isn't a LinearLayout or the ip_address_text child is missing.
         */
        @JvmStatic
        fun bind(view: View) =
            NavHeaderMainBinding(view as LinearLayout, ViewBindings.findChildViewById(view, R.id.ip_address_text)!!)
    }
}
