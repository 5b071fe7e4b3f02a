/*
 * Shows the settings screen, with a notification checkbox, a language spinner, a number spinner
 * and a back button, through a SettingsBinding that onCreate builds by hand after checking that
 * every expected view exists. After setContentView, onCreate starts a coroutine for the labels and
 * schedules the dismissal of a dialog that is already showing. The stored showNotification
 * preference and the view model's language position feed SettingsUpdateAction observers, while the
 * checkbox and number spinner send changes to their own listeners. Both the back arrow and back
 * press end in finish, which hands the view model's languageChanged flag to the caller.
 */
package com.valtavex.roy.midelin.presenter.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings as ViewFinder
import base.BaseActivity
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lazy.MultiLambda as ProviderLambda
import listeners.ItemSelectedHandler
import app.midelin.ui.SettingsSwitchListener
import app.midelin.ui.SettingsUpdateAction

@AndroidEntryPoint(BaseActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * lateinit: it is assigned in onCreate only after all view checks pass, so reading it before
     * then, or after onCreate has thrown, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    /**
     * Kotlin lazy runs the provider once, on the first read of viewModel, and later reads return
     * the cached object; that first read can come from onCreate or from finish.
     */
    private val viewModelLzy = lazy(ProviderLambda(11, this))

    companion object {
        @JvmField
        val defaultValue = 0
    }

    /**
     * The result must be set before super.finish(), or the caller may not receive it. The caller
     * gets RESULT_OK with viewModel.languageChanged under the key "lang_chng". Reading viewModel
     * here creates it if it was never accessed.
     */
    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra("lang_chng", viewModel.languageChanged))
        super.finish()
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        finish()
        // overridePendingTransition has to follow finish directly for these animations to replace
        // the default exit; the screen underneath slides in from the left while this one slides
        // out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and create the binding
        val view = layoutInflater.inflate(R.layout.fragment_settings, null, false)
        // The layout is inflated with no parent. id is updated before each lookup, so a failed
        // check leaves it on the first missing view, and the exception at the end reports that
        // view.
        var id = R.id.back_button
        val backButton = ViewFinder.findChildViewById(view, id) as ImageView?
        if (backButton != null) {
            id = R.id.guideline
            // The guidelines, image views and text views checked along this chain must exist but
            // are not stored; only the back button, number spinner, checkbox and language spinner
            // go into the binding.
            if (ViewFinder.findChildViewById(view, id) as Guideline? != null) {
                id = R.id.guideline2
                if (ViewFinder.findChildViewById(view, id) as Guideline? != null) {
                    id = R.id.imageView2
                    if (ViewFinder.findChildViewById(view, id) as ImageView? != null) {
                        id = R.id.imageView3
                        if (ViewFinder.findChildViewById(view, id) as ImageView? != null) {
                            id = R.id.imageView6
                            if (ViewFinder.findChildViewById(view, id) as ImageView? != null) {
                                id = R.id.numberPicker
                                val numberPicker = ViewFinder.findChildViewById(view, id) as AppCompatSpinner?
                                if (numberPicker != null) {
                                    id = R.id.show_notification_checkbox
                                    val showNotificationCheckbox = ViewFinder.findChildViewById(view, id) as CheckBox?
                                    if (showNotificationCheckbox != null) {
                                        id = R.id.sp_language_selection
                                        val spLanguageSelection = ViewFinder.findChildViewById(view, id) as Spinner?
                                        if (spLanguageSelection != null) {
                                            id = R.id.textView
                                            if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                id = R.id.textView10
                                                if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                    id = R.id.textView11
                                                    if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                        id = R.id.textView12
                                                        if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                            id = R.id.textView13
                                                            if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                                id = R.id.textView3
                                                                if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                                    id = R.id.textView9
                                                                    if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                                        // If the layout's root is not a ConstraintLayout,
                                                                        // this cast throws ClassCastException rather than
                                                                        // the missing-view exception.
                                                                        binding = SettingsBinding(
                                                                            view as ConstraintLayout,
                                                                            backButton,
                                                                            numberPicker,
                                                                            showNotificationCheckbox,
                                                                            spLanguageSelection
                                                                        )
                                                                        setContentView(binding.root)
                                                                        // A local val lets the coroutine capture this
                                                                        // binding object rather than re-reading the lateinit
                                                                        // property.
                                                                        val settingsBinding = binding
                                                                        // lifecycleScope cancels this coroutine when the
                                                                        // activity is destroyed, and onCreate carries on
                                                                        // without waiting for it.
                                                                        lifecycleScope.launch {
                                                                            showProgressAndBoldLabels(this@SettingsActivity, settingsBinding)
                                                                        }

                                                                        // Close the dialog shortly after the screen opens
                                                                        if (dialog.isShowing) {
                                                                            // The check runs only once, here: if the dialog is
                                                                            // not showing at this moment, no dismissal is
                                                                            // scheduled; otherwise it is dismissed on the main
                                                                            // looper 3000 ms later.
                                                                            Handler(Looper.getMainLooper()).postDelayed({
                                                                                dialog.dismiss()
                                                                            }, 3000)
                                                                        }

                                                                        // Keeps only showNotification from each preferences
                                                                        // value. asLiveData collects the flow on
                                                                        // Dispatchers.IO while this activity is at least
                                                                        // STARTED, and each value reaches the observer on
                                                                        // the main thread.
                                                                        viewModel.repository.localDataSource.preferences.data.map { it.showNotification }
                                                                            .asLiveData(Dispatchers.IO)
                                                                            .observe(this, Observer(SettingsUpdateAction(this, 0)))
                                                                        // OnCheckedChangeListener does not tell user taps
                                                                        // from setChecked calls, so any change to the
                                                                        // checkbox, whatever its source, reaches
                                                                        // SettingsSwitchListener.
                                                                        binding.showNotificationCheckbox.setOnCheckedChangeListener(
                                                                            SettingsSwitchListener(this)
                                                                        )
                                                                        // The back arrow goes through onBackPressed, so it
                                                                        // gets the same finish, result and slide animation.
                                                                        binding.backButton.setOnClickListener { onBackPressed() }
                                                                        // languagePosition() is called once here, and its
                                                                        // LiveData is observed with this activity as owner,
                                                                        // so updates stop when the activity is destroyed.
                                                                        viewModel.languagePosition()
                                                                            .observe(this, Observer(SettingsUpdateAction(this, 1)))
                                                                        // A Spinner usually calls its item-selected listener
                                                                        // once for the initial selection after layout, so
                                                                        // ItemSelectedHandler can receive a selection the
                                                                        // user did not make.
                                                                        binding.numberPicker.onItemSelectedListener =
                                                                            ItemSelectedHandler(3, this)
                                                                        // Returning here skips the exception below; reaching
                                                                        // this line means every required view was found.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if sp_language_selection is missing, id was last set to
        // R.id.sp_language_selection, so the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each read casts the lazy value; if the provider gives back some other type, the cast throws
     * ClassCastException.
     */
    val viewModel: SettingsViewModel
        get() = viewModelLzy.value as SettingsViewModel

}
