/*
 * Meant to be set as a dialog's OnShowListener; for a BottomSheetDialog it sets the sheet to
 * expanded, and the safe cast makes any other dialog a no-op.
 */
package app.serverlist

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the server info sheet fully when it shows. */
class ServerInfoShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
