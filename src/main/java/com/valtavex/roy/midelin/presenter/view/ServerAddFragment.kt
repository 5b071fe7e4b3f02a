/*
 * Shows a form for adding a server, with a submit button, three text fields inside input layouts
 * and a category spinner, all reached through a ServerAddBinding built by hand. createBinding
 * inflates the layout and checks that every expected child view exists before returning the
 * binding. onActivityCreated then creates a progress dialog and attaches a click handler to the
 * submit button. It also attaches a text watcher to each of the three fields and an observer that
 * shows each ServerAddViewModel validation result as a message.
 */
package com.valtavex.roy.midelin.presenter.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import util.showMessage
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings as ViewFinder
import base.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.viewmodel.ServerAddViewModel
import com.valtavex.roy.commons.customview.AwesomeMiniProgressBar
import dagger.hilt.android.AndroidEntryPoint
import databinding.ServerAddBinding
import delegates.autoCleared
import app.lazy.MultiLambda as ProviderLambda
import app.navigation.ClickHandler
import app.midelin.ui.ServerAddTextWatcher

@AndroidEntryPoint(BaseFragment::class)
class ServerAddFragment : Hilt_ServerAddFragment<ServerAddBinding>() {

    // Lazy initialization of ViewModel using `by viewModels()` delegate
    val viewModel: ServerAddViewModel by viewModels()

    // Progress dialog held by a delegate bound to this fragment
    var progressDialog: Dialog by autoCleared(this, null)

    /**
     * Kotlin's lazy runs the provider only on the first read of categories.value and caches the
     * result for later reads; no code in this class reads it.
     */
    @JvmField
    val categories = lazy(ProviderLambda(9, this))

    /**
     * Reads binding throughout, so it depends on the binding that createBinding returned already
     * being in place.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // A new Dialog is created on each call and bound to the activity context, since a dialog
        // needs an activity window rather than the application context.
        progressDialog = Dialog(requireActivity()).apply {
            setContentView(AwesomeMiniProgressBar(context))
        }

        binding.btServerDetailsSubmit.setOnClickListener(ClickHandler(2, this))

        // Observe validationResult from ViewModel
        viewModel.validationResult.observe(viewLifecycleOwner, Observer { showMessage(this, it.message) })

        // Each watcher is built with the same EditText it is attached to, so it works on its own
        // field. addTextChangedListener adds to a list rather than replacing, so running this
        // again on the same view would stack a second watcher.
        binding.etServerDownloadLink.addTextChangedListener(ServerAddTextWatcher(this, binding.etServerDownloadLink))
        binding.etServerUrl.addTextChangedListener(ServerAddTextWatcher(this, binding.etServerUrl))
        binding.etServerName.addTextChangedListener(ServerAddTextWatcher(this, binding.etServerName))
    }

    // Inflate the layout for this fragment
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ServerAddBinding {
        // attachToParent is false because the fragment attaches the returned root itself;
        // container is still passed so the root's layout params can be resolved.
        val view = inflater.inflate(R.layout.fragment_server_add, container, false)
        // id is overwritten before each lookup, so when a check fails it still holds the id of the
        // first missing view, and the exception at the end reports that view.
        var id = R.id.bt_server_details_submit
        val btServerDetailsSubmit = ViewFinder.findChildViewById(view, id) as Button?
        if (btServerDetailsSubmit != null) {
            id = R.id.et_server_download_link
            val etServerDownloadLink = ViewFinder.findChildViewById(view, id) as EditText?
            if (etServerDownloadLink != null) {
                id = R.id.et_server_name
                val etServerName = ViewFinder.findChildViewById(view, id) as EditText?
                if (etServerName != null) {
                    id = R.id.et_server_url
                    val etServerUrl = ViewFinder.findChildViewById(view, id) as EditText?
                    if (etServerUrl != null) {
                        // frameLayout2, the two guidelines and textView14 and textView15 are only
                        // checked for presence and are not passed into the binding; a layout
                        // lacking any of them still fails here.
                        id = R.id.frameLayout2
                        if (ViewFinder.findChildViewById(view, id) as ConstraintLayout? != null) {
                            id = R.id.guideline5
                            if (ViewFinder.findChildViewById(view, id) as Guideline? != null) {
                                id = R.id.guideline6
                                if (ViewFinder.findChildViewById(view, id) as Guideline? != null) {
                                    id = R.id.sp_category
                                    val spCategory = ViewFinder.findChildViewById(view, id) as Spinner?
                                    if (spCategory != null) {
                                        // The root is cast, not looked up, so a layout whose root
                                        // is not a ScrollView throws ClassCastException instead of
                                        // the missing-view exception.
                                        val svContainer = view as ScrollView
                                        id = R.id.textView14
                                        if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                            id = R.id.textView15
                                            if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                                                id = R.id.til_server_dwn_lnk
                                                val tilServerDwnLnk =
                                                    ViewFinder.findChildViewById(view, id) as TextInputLayout?
                                                if (tilServerDwnLnk != null) {
                                                    id = R.id.til_server_name
                                                    val tilServerName =
                                                        ViewFinder.findChildViewById(view, id) as TextInputLayout?
                                                    if (tilServerName != null) {
                                                        id = R.id.til_server_url
                                                        val tilServerUrl =
                                                            ViewFinder.findChildViewById(view, id) as TextInputLayout?
                                                        if (tilServerUrl != null) {
                                                            // svContainer is passed twice, as the binding's root
                                                            // and as its named container field, so both refer to
                                                            // the same view object.
                                                            return ServerAddBinding(
                                                                svContainer,
                                                                btServerDetailsSubmit,
                                                                etServerDownloadLink,
                                                                etServerName,
                                                                etServerUrl,
                                                                spCategory,
                                                                svContainer,
                                                                tilServerDwnLnk,
                                                                tilServerName,
                                                                tilServerUrl
                                                            )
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
        // Example: if et_server_name is absent, the button and download link checks pass, id is
        // set to R.id.et_server_name, the next check fails, and the message names that resource in
        // the form package:id/et_server_name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
