/*
 * Robolectric tests of the ad placements. Two tests start the main activity, wait until AdLoader's
 * shared store holds the SDK setup result, navigate to a screen and wait for its native ad
 * container to fill. The third hands an ad straight to the server list activity's callback.
 */
package app.ads

import android.view.View
import android.widget.TextView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.jalmerel.serverlistviewer.view.BdixServerListActivity
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.navigation.findNavController

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private fun startApp() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // The splash initialises the ad SDK and the result reaches the shared store.
        settle { AdLoader.sharedStore.value != null }
        // settle returns after its timeout without failing, so if no result arrived, the !! throws
        // here instead of a later wait running out.
        assertTrue(AdLoader.sharedStore.value!!.isSuccess)
    }

    @Test
    fun serverListShowsTheBannerWithItsBackground() {
        val activity = startApp()
        activity.findNavController(R.id.container).navigate(R.id.bdixFragment)
        // Elvis binds tighter than >, so a missing container counts as zero children and the wait
        // goes on instead of throwing.
        settle { activity.findViewById<NativeAdLayout>(R.id.nativeBannerAdContainer)?.childCount ?: 0 > 0 }
        val banner = activity.findViewById<NativeAdLayout>(R.id.nativeBannerAdContainer)
        assertTrue(banner.findViewById<TextView>(R.id.title).text.isNotEmpty())
        assertTrue(banner.findViewById<TextView>(R.id.call_to_action).text.isNotEmpty())
        // Once the ad is in place the container gets the ad background.
        settle { activity.findViewById<View>(R.id.adView).background != null }
        assertNotNull(activity.findViewById<View>(R.id.adView).background)
    }

    @Test
    fun testerScreenShowsItsNativeAd() {
        val activity = startApp()
        activity.findNavController(R.id.container).navigate(R.id.testerFragment)
        settle { activity.findViewById<NativeAdLayout>(R.id.banner_container)?.childCount ?: 0 > 0 }
        val banner = activity.findViewById<NativeAdLayout>(R.id.banner_container)
        assertTrue(banner.findViewById<TextView>(R.id.native_ad_title).text.isNotEmpty())
        assertTrue(banner.findViewById<TextView>(R.id.native_ad_body).text.isNotEmpty())
        // The ad takes the container's measured size, so it has room to show.
        assertTrue(banner.getChildAt(0).layoutParams.height > 0)
        // A new view of the screen gets its own ad.
        activity.findNavController(R.id.container).navigate(R.id.bdixFragment)
        // Leaving for the server list removes the tester screen's container; waiting for that
        // makes the later check see a freshly built screen, not the old one.
        settle { activity.findViewById<View>(R.id.banner_container) == null }
        activity.findNavController(R.id.container).navigateUp()
        settle { activity.findViewById<NativeAdLayout>(R.id.banner_container)?.childCount ?: 0 > 0 }
        assertTrue(activity.findViewById<NativeAdLayout>(R.id.banner_container).childCount > 0)
    }

    @Test
    fun aFullNativeAdIsRenderedIntoTheLayoutAndPublished() {
        // No main activity here: the ad is passed to onAdLoaded directly, so only the
        // render-and-publish step is checked, not loading.
        val activity = Robolectric.buildActivity(BdixServerListActivity::class.java).setup().get()
        val before = activity.nativeAdLayout.childCount
        val ad = NativeAd(activity, "YOUR_PLACEMENT_ID")
        activity.onAdLoaded(ad)
        assertEquals(before + 1, activity.nativeAdLayout.childCount)
        assertSame(ad, activity.adLiveData.value)
    }
}
