/*
 * Holds the splash screen's progress image and version text under its ConstraintLayout root.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class SplashBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivProgressIndicator: ImageView,
    @JvmField val tvVersion: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}
