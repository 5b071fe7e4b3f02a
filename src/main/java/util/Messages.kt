package util

import androidx.fragment.app.Fragment
import common.Utils

/** Shows a short message over the fragment's screen. */
fun showMessage(fragment: Fragment, message: String) = Utils.showToast(fragment.requireContext(), message)
