/*
 * Holds the server info screen's views as fields: texts for the name, address, speed and status,
 * the category image, the back button, and the copy and visit-website buttons.
 */
package databinding

import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of the server info layout (activity_server_info). */
class ServerInfoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btCopy: Button,
    @JvmField val btVisitWebsite: Button,
    @JvmField val ibBackPressed: ImageButton,
    @JvmField val ivCategory: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val tvSpeedText: TextView,
    @JvmField val tvStatus: TextView,
    @JvmField val tvWebAddress: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given to the constructor.
     */
    override fun getRoot() = rootView
}
