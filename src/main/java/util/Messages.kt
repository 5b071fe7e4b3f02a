package util

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows a short message over the fragment's screen. */
fun showMessage(fragment: Fragment, message: String) =
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
