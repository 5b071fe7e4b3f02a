/*
 * Hosts the server list layout together with a native banner ad. onCreate inflates and binds the
 * layout and keeps the binding. If the layout has a banner container, it hands that container to
 * the base class as nativeAdLayout and starts loading a banner, with this activity as the ad
 * listener. When the ad arrives, onAdLoaded gives the ad view its background drawable, and leaving
 * the screen plays a slide transition.
 */
package com.jalmerel.serverlistviewer.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.facebook.ads.Ad
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeBannerAd
import com.valtavex.roy.midelin.serverListViewer.R
import common.BaseActivity
import databinding.ServerListBinding
import com.valtavex.roy.midelin.R as AppR

class BdixServerListActivity : BaseActivity(){
    var binding: ServerListBinding? = null
    override fun onAdLoaded(nativeAdBase: Ad?) {
        super.onAdLoaded(nativeAdBase)
        binding?.adView?.let { frameLayout ->
            frameLayout.background =  ContextCompat.getDrawable(this, AppR.drawable.ad_background)
        }
    }
    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        val inflate = ServerListBinding.bind(
            layoutInflater.inflate(R.layout.activity_bdix_server_list, null, false)
        )
        val view = inflate.root
        setContentView(view)
        // The binding is stored before the ad request starts, so onAdLoaded can reach the ad view
        // whenever the callback comes.
        binding = inflate

        inflate.nativeBannerAdContainer?.let { frameLayout ->
            nativeAdLayout = frameLayout
            val nativeBannerAd: NativeAdBase = NativeBannerAd(this, "YOUR_PLACEMENT_ID")
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(this).build())
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AppR.anim.slide_in_left,AppR.anim.slide_out_right)
    }
}
