package app.ads

import android.widget.TextView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tester.ui.NativeAdBinder

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private fun startApp() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // The splash initialises the ad SDK and the result reaches the shared store.
        settle { AdLoader.sharedStore.value != null }
        assertTrue(AdLoader.sharedStore.value!!.isSuccess)
    }

    @Test
    fun bannerIsBoundIntoItsLayoutAfterInit() {
        val activity = startApp()
        val loader = object : AdLoader(activity) {}
        loader.adLayout = NativeAdLayout(activity)
        AdLoader.sharedStore.observe(activity, AdInitObserver(LoadBannerAction(loader), loader))
        settle { loader.adLayout.childCount > 0 }
        val ad = loader.adStore.value as NativeBannerAd
        assertEquals(ad.advertiserName, loader.adLayout.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(ad.adCallToAction, loader.adLayout.findViewById<TextView>(R.id.call_to_action).text.toString())
    }

    @Test
    fun testerNativeAdIsRenderedAfterItsMediaDownloads() {
        val activity = startApp()
        val layout = NativeAdLayout(activity)
        NativeAdBinder(activity, activity, layout)
        settle { layout.childCount > 0 }
        assertTrue(layout.findViewById<TextView>(R.id.native_ad_title).text.isNotEmpty())
        assertTrue(layout.findViewById<TextView>(R.id.native_ad_body).text.isNotEmpty())
    }
}
