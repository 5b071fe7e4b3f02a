/*
 * Nothing is shown here directly: show only sets the fragment's view model validationResult to a
 * new Validation holding the message, and whatever observes that value reacts.
 */
package app.navigation

import com.valtavex.roy.midelin.presenter.view.ServerAddFragment
import com.valtavex.roy.midelin.presenter.viewmodel.Validation

/** The add-server form's messages: each becomes the view model's validation result, which the form shows. */
object Toasts {
    @JvmStatic
    fun show(fragment: ServerAddFragment, message: String) {
        fragment.viewModel.validationResult.value = Validation(message)
    }
}
