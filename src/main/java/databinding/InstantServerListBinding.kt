/*
 * Binding for the instant server list: a progress bar and a download button under a
 * ConstraintLayout root, all passed in by the caller.
 */
package databinding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valtavex.roy.commons.customview.AwesomeMiniProgressBar

class InstantServerListBinding(
    private val rootView: ConstraintLayout,
    @JvmField val progressBar: AwesomeMiniProgressBar,
    @JvmField val downloadButton: Button
) : ViewBinding {
    override fun getRoot() = rootView
}
