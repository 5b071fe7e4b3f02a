package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the server list layout (activity_bdix_server_list). */
class ServerListBinding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ServerListBinding(view)
    }
}
