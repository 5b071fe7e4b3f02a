/*
 * Shows the server list layout and ties a banner ad to it. The ad helper is built lazily from this
 * fragment and its context. Once the activity is created, the helper's adLayout is pointed at the
 * banner container. An observer on the shared ad store is then registered against the view's
 * lifecycle, so banner loading is driven by that store's updates while the view exists.
 */
package com.jalmerel.serverlistviewer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ads.AdInitObserver
import app.ads.AdLoader
import app.ads.LoadBannerAction
import app.serverlist.AdLoadListener
import base.BaseFragment
import com.valtavex.roy.midelin.serverListViewer.R
import databinding.ServerListBinding
import delegates.fragmentLazy

class BdixServerListFragment :
    BaseFragment<ServerListBinding>() {
    private val adHelper by fragmentLazy {
        AdLoadListener(this, requireContext())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val inflate = ServerListBinding.bind(
            inflater.inflate(R.layout.activity_bdix_server_list, container, false)
        )
        return inflate
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adLoader = adHelper
        val lifecycleOwner = viewLifecycleOwner
        // The layout is set before the observer is registered, so it is already in place when the
        // first store update reaches the loader. The binding!! throws if no view was created.
        adLoader.adLayout = binding!!.nativeBannerAdContainer
        val loadBannerAction = LoadBannerAction(adLoader)
        AdLoader.sharedStore.observe(lifecycleOwner, AdInitObserver(loadBannerAction, adLoader))
    }

}
