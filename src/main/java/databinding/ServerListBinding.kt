/*
 * Binds the server list screen's ad containers by id from a view that is already inflated.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.facebook.ads.NativeAdLayout
import com.valtavex.roy.midelin.R

/** Binding of the server list layout (activity_bdix_server_list): the list and its native banner ad. */
class ServerListBinding(
    private val rootView: View,
    @JvmField val adView: FrameLayout?,
    @JvmField val nativeBannerAdContainer: NativeAdLayout?
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ServerListBinding(view, view.findViewById(R.id.adView), view.findViewById(R.id.nativeBannerAdContainer))
    }
}
