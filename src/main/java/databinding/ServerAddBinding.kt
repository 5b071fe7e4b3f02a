/*
 * Holds the add-server form's views: text fields for the name, address and download link, each
 * inside its TextInputLayout, plus a category spinner and the submit button. The root ScrollView
 * is also passed in as svContainer.
 */
package databinding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

class ServerAddBinding(
    private val rootView: ScrollView,
    @JvmField val btServerDetailsSubmit: Button,
    @JvmField val etServerDownloadLink: EditText,
    @JvmField val etServerName: EditText,
    @JvmField val etServerUrl: EditText,
    @JvmField val spCategory: Spinner,
    @JvmField val svContainer: ScrollView,
    @JvmField val tilServerDwnLnk: TextInputLayout,
    @JvmField val tilServerName: TextInputLayout,
    @JvmField val tilServerUrl: TextInputLayout
) : ViewBinding {
    override fun getRoot() = rootView
}
