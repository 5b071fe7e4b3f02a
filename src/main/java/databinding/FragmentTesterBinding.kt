/*
 * Holds the tester screen's views as fields so the screen reads them directly; tvCurrentlyTesting
 * may be null, so callers must check it before use.
 */
package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.ads.NativeAdLayout

/** The views of fragment_tester that the tester screen uses (tv_currently_testing is optional). */
class FragmentTesterBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bannerContainer: NativeAdLayout,
    @JvmField val btnStartTesting: Button,
    @JvmField val btnView: Button,
    @JvmField val ivMenuAcceser: ImageView,
    @JvmField val ivProgressIndicator: ImageView,
    @JvmField val tvCurrentlyTesting: TextView?,
    @JvmField val tvMessage: TextView,
    @JvmField val tvPrimaryText: TextView,
    @JvmField val tvSecondaryText: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout the binding was built around.
     */
    override fun getRoot() = rootView
}
