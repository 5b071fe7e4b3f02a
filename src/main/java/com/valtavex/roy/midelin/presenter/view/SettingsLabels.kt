/*
 * Touches a dialog and views, so it must run on the main thread; the three labels are found under
 * the binding's root by id.
 */
package com.valtavex.roy.midelin.presenter.view

import android.widget.TextView
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import com.valtavex.roy.midelin.R
import databinding.SettingsBinding

/** Shows the progress dialog while the screen opens and sets the setting names in bold. */
suspend fun showProgressAndBoldLabels(activity: SettingsActivity, binding: SettingsBinding) {
    activity.dialog.show()
    for (id in intArrayOf(R.id.textView3, R.id.textView9, R.id.textView10)) {
        val label = binding.root.findViewById<TextView>(id)
        // Wraps each label's current text in a bold span; a label whose id is missing makes the
        // text access throw.
        label.text = buildSpannedString { bold { append(label.text) } }
    }
}
