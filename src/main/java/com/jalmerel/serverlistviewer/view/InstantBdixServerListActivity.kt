/*
 * Shows a progress screen while server data is synced from the remote source, with a button to
 * download the app. onCreate builds a sync view model from the local and remote data sources of
 * the Hilt entry point, then inflates and checks the layout. It then starts the sync and observes
 * its state, which shows or hides the progress bar. When an install request returns,
 * onActivityResult opens the main screen on success, or sends the user to the store listing
 * otherwise. In both cases it then closes the task's activities.
 */
package com.jalmerel.serverlistviewer.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.valtavex.roy.bdixdatasource.state.SyncState
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.presenter.viewmodel.SyncViewModel
import com.valtavex.roy.midelin.serverListViewer.R
import com.valtavex.roy.commons.customview.AwesomeMiniProgressBar
import common.Utils
import dagger.hilt.android.EntryPointAccessors
import databinding.InstantServerListBinding
import databinding.ServerListBinding
import di.AppEntryPoint
import repository.ServerRepository
import app.serverlist.ClickHandler
import viewer.ServerViewerViewModelFactory
import com.valtavex.roy.midelin.R as AppR
import android.content.Context
import locale.LocaleHelper

/**
 * Activity displayed to the user while the application is syncing the data from remote server
 */
class InstantBdixServerListActivity : AppCompatActivity() {
    companion object {
        const val initialState = 0
    }
    // The language the settings saved, as App applies it.
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase))
    override fun onCreate(savedInstanceState: Bundle?) {
        val applicationContext = applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            AppEntryPoint::class.java
        )
        val viewModelFactory =
            ServerViewerViewModelFactory(
                entryPoint.localDataSource(),
                ServerRepository(entryPoint.localDataSource(), entryPoint.remoteDataSource())
            )
        // The view model is resolved against this activity's view model store, so an existing
        // SyncViewModel is reused across configuration changes and the factory only runs when none
        // exists yet.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[SyncViewModel::class.java]
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_instant_bdix_server_list, null,false)
        val awesomeMiniProgressBar =
            ViewBindings.findChildViewById<AwesomeMiniProgressBar>(view, R.id.awesomeMiniProgressBar)
        // Each required view is looked up in turn, and the first missing one throws with its
        // resource name. A layout that drops one of these ids therefore fails here, before the
        // content view is set.
        if(awesomeMiniProgressBar == null){
            val resourceName = view.getResources().getResourceName(R.id.awesomeMiniProgressBar)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        else{
            val downloadApp = ViewBindings.findChildViewById<Button>(view, R.id.bt_download_app)
            if(downloadApp == null){
                val resourceName = view.getResources().getResourceName(R.id.bt_download_app)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else{
                val include = ViewBindings.findChildViewById<View>(view, R.id.include)
                if(include==null){
                    val resourceName = view.getResources().getResourceName(R.id.include)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                else{
                    ServerListBinding.bind(include)
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                    if(textView == null){
                        val resourceName = view.getResources().getResourceName(R.id.textView)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    else{
                        // Only the root, the progress bar and the download button are kept in the
                        // binding; the text view and the included list are checked but not stored.
                        val binding = InstantServerListBinding(
                            view as ConstraintLayout,
                            awesomeMiniProgressBar,
                            downloadApp
                        )
                        this.binding = binding
                        setContentView(view)
                        // The sync starts before its state is observed. The observer is tied to
                        // this activity as lifecycle owner, so updates stop reaching
                        // onSyncStateUpdated once the activity is destroyed.
                        viewModel.startSync()
                        binding.downloadButton.setOnClickListener(ClickHandler(0,this))
                        viewModel.resultLiveData.observe(this, ::onSyncStateUpdated)

                    }
                }
            }
        }
    }

    private fun onSyncStateUpdated(state: SyncState) {
        // The bar shows while syncing and takes no space otherwise; the text is set only while
        // syncing, so a hidden bar keeps its old text.
        binding.progressBar.visibility = if (state.isSyncing()) View.VISIBLE else View.GONE
        if (state.isSyncing()) binding.progressBar.textView.text = getString(AppR.string.updating_msg)
    }

    /**
     * Back handling is left entirely to Utils without calling super, so the default finish happens
     * only if that helper does it.
     */
    override fun onBackPressed() {
        Utils.handleBackPress(this)
    }
    lateinit var viewModel: SyncViewModel
    lateinit var binding: InstantServerListBinding
    /**
     * This is the request code that onActivityResult matches, 24; an install request must be
     * started with this same value for its result to be handled.
     */
    @JvmField
    val installRequestCode = 24
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for any other request code are ignored and leave this activity open.
        if (requestCode == installRequestCode) {
            // RESULT_OK opens MainActivity. Any other result, including a cancel, shows a toast
            // and opens the store listing for this app's own package.
            if (resultCode == RESULT_OK) {
                // App installation is complete
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                // App installation failed or was cancelled
                Utils.showToast(
                    this,
                    "App installation failed. Please install from Play Store"
                )
                val appPackageName =
                    packageName
                // The market scheme is tried first. If no app handles it, the
                // ActivityNotFoundException sends the same package id to the web listing instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
            // Reached on success and on failure alike. It closes this activity and the ones below
            // it in the task that share its affinity, so the user cannot go back to the sync
            // screen.
            finishAffinity()
        }
    }
}
