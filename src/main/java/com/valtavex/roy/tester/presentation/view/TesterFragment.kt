/*
 * Runs a network test screen. A Start press first has the view model check the internet
 * connection; its result either binds TesterService or opens an error dialog that can bind it
 * anyway. Binding goes through a TestServiceConnection built around the view model. The view
 * model's LiveData values fill the texts and the progress indicator and switch the button between
 * start and stop. A finished run, seen through testStatusLive, unbinds the service. Stop either
 * cancels a running sync in the activity-scoped SyncViewModel or unbinds. onViewCreated must set
 * the view model factory before the view model is first touched.
 */
package com.valtavex.roy.tester.presentation.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BindingFragment
import com.facebook.ads.NativeAdLayout
import com.google.android.material.snackbar.Snackbar
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.presenter.viewmodel.SyncViewModel
import com.valtavex.roy.midelin.tester.R
import com.valtavex.roy.tester.presentation.service.TesterService
import dagger.hilt.android.EntryPointAccessors
import databinding.FragmentTesterBinding
import delegate.lifecycleLazy
import delegates.fragmentLazy
import di.TesterEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.midelin.ui.MainActivityObserver
import app.pages.PageRepository
import util.showMessage
import app.tester.WifiSettingsViewModel
import app.tester.WifiViewModelFactory
import app.tester.checkInternetConnection
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.findNavController
import app.ping.TestStatus
import app.ping.TestStatusIdle
import app.ping.TestStatusServer
import tester.ui.NativeAdBinder
import network.NetworkUtils
import tester.ui.TestServiceConnection

class TesterFragment : BindingFragment<FragmentTesterBinding>() {

    /**
     * Set in onViewCreated. The testerViewModel delegate reads it with !! on first access, so
     * touching testerViewModel before that, or after the context was null, throws.
     */
    private var viewModelFactory: WifiViewModelFactory? = null
    private val testerViewModel: WifiSettingsViewModel by viewModels { viewModelFactory!! }
    /**
     * Scoped to the activity, so the sync result and syncJob outlive this fragment's view.
     */
    private val syncViewModel: SyncViewModel by activityViewModels()
    /**
     * Keeps the network error dialog so onDestroyView can dismiss it.
     */
    private var progressDialog: Dialog? = null
    /**
     * Set once the user picks continue anyway. From then on every start from this fragment
     * instance binds the service without an internet check.
     */
    private var skipInternetCheck: Boolean = false

    /**
     * Built on first use, so after the factory exists. The same object is passed to bindService
     * and unbindService, which lets the unbind match the bind.
     */
    private val testerConnection: TestServiceConnection by lifecycleLazy {
        TestServiceConnection(testerViewModel)
    }

    /**
     * Reads binding and viewLifecycleOwner, so it must first be touched while the view exists, as
     * the end of onViewCreated does.
     */
    private val testerAdLoader: NativeAdBinder by fragmentLazy {
        NativeAdBinder(requireContext(), viewLifecycleOwner, binding.bannerContainer)
    }

    /**
     * A field initializer, because the Activity Result API needs registration before the fragment
     * starts. The result is ignored, so binding goes ahead whether or not notifications are
     * allowed.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * The dialog belongs to this view's context, so it is closed when the view goes rather than
     * left on screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a null context the factory stays unset, and the first testerViewModel access in the
        // loop below throws.
        val context = context
        if (context != null) {
            val applicationContext = context.applicationContext
            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                TesterEntryPoint::class.java
            )
            val accessTokenService = entryPoint.serverRepository()
            val apiServiceProvider = entryPoint.serverRepository()
            val pageRepository = PageRepository(
                apiServiceProvider,
                entryPoint.remoteDataSource()
            )
            val notifier = entryPoint.networkMonitor()
            val factory = WifiViewModelFactory(
                context,
                accessTokenService,
                pageRepository,
                notifier
            )
            viewModelFactory = factory
        }
        val text = getString(R.string.not_connected_internet_msg)
        // The snackbar's action opens the system Wi-Fi settings screen.
        val snackbar = Snackbar.make(binding.root, text, -2)
        snackbar.setAction(R.string.wifi_settings) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        // Shown when the view is made without a connection.
        if (!NetworkUtils.isConnected(requireContext())) snackbar.show()
        binding.btnStartTesting.setOnClickListener { startTesting() }

        // Point every check at the current update status source, replacing any earlier one
        val updateStatusLiveData = syncViewModel.resultLiveData
        for (check in testerViewModel.checks) {
            check.updateStatusSource?.let { check.removeSource(it) }
            check.addSource(updateStatusLiveData) { status -> check.onUpdateStatus(status) }
            check.updateStatusSource = updateStatusLiveData
        }

        // Each observer is tied to viewLifecycleOwner, so it stops with this view and the next
        // onViewCreated adds it again.
        testerViewModel.statusLive
            .observe(viewLifecycleOwner) { status ->
                binding.tvPrimaryText.text = status
            }
        testerViewModel.pingCheck
            .observe(viewLifecycleOwner) { result ->
                binding.tvSecondaryText.text = result
            }
        testerViewModel.dnsCheck
            .observe(viewLifecycleOwner) { message ->
                binding.tvMessage.text = message
            }
        testerViewModel.isTestingOrUpdating
            .observe(viewLifecycleOwner) { testing ->
                binding.ivProgressIndicator.visibility =
                    if (testing == true) View.VISIBLE else View.GONE
                // While a test runs the button stops it, else it starts one.
                if (testing == true) {
                    binding.ivProgressIndicator.startAnimation(app.lazy.MultiLambda(7, binding.ivProgressIndicator).invoke() as android.view.animation.Animation)
                    binding.btnStartTesting.setText(R.string.stop_test)
                    binding.btnStartTesting.setOnClickListener { stopTesting() }
                } else {
                    binding.ivProgressIndicator.clearAnimation()
                    binding.btnStartTesting.setText(R.string.start_test)
                    binding.btnStartTesting.setOnClickListener { startTesting() }
                }
            }
        // Every status change reaches onTestComplete, which unbinds the service once a run has
        // ended.
        testerViewModel.testStatusLive
            .observe(viewLifecycleOwner) { state ->
                onTestComplete(state as TestStatus)
            }
        // Delivers the internet check's result. onNetworkChecked resets it to null after use.
        testerViewModel.checkResultsLive
            .observe(viewLifecycleOwner) { error ->
                onNetworkChecked(error as String?)
            }
        binding.btnView.setOnClickListener { openServerList() }
        // Outside MainActivity the as? cast gives null and the tap does nothing.
        binding.ivMenuAcceser.setOnClickListener { (activity as? MainActivity)?.binding?.drawerLayout?.openDrawer(GravityCompat.START) }
        val activity = activity
        if (activity != null && activity is MainActivity) {
            val isTestingOrUpdating = testerViewModel.isTestingOrUpdating
            // The activity outlives this view, so the earlier activity-owned observers are removed
            // first; otherwise each new view would add another.
            isTestingOrUpdating.removeObservers(activity)
            isTestingOrUpdating.observe(activity, MainActivityObserver(activity, 2)::invoke)
        }
        // Touching the delegate creates the ad loader for this view
        testerAdLoader
    }

    /**
     * Each required child is found by id, and a missing one throws NullPointerException naming its
     * resource. tv_currently_testing is looked up without that check, so it may be null, which
     * matches the ?. uses in onTestComplete.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTesterBinding {
        val view = inflater.inflate(R.layout.fragment_tester, container, false)
        val bannerContainer = ViewBindings.findChildViewById<NativeAdLayout>(view, R.id.banner_container)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.banner_container)}")
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btn_start_testing)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_start_testing)}")
        val buttonView = ViewBindings.findChildViewById<Button>(view, R.id.btn_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_view)}")
        val root = view as ConstraintLayout
        val constraintLayout = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline)}")
        val findViewById = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline10)
        val view2 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline2)}")
        val view3 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline5)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline5)}")
        val view4 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline6)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline6)}")
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_menu_acceser)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_menu_acceser)}")
        val imageView2 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_progress_indicator)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_progress_indicator)}")
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_currently_testing)
        val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_message)}")
        val textView3 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_primary_text)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_primary_text)}")
        val textView4 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_secondary_text)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_secondary_text)}")
        val view5 = ViewBindings.findChildViewById<View>(view, R.id.view2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.view2)}")
        return FragmentTesterBinding(
            root,
            bannerContainer,
            button,
            buttonView,
            imageView,
            imageView2,
            textView,
            textView2,
            textView3,
            textView4,
        )
    }

    /**
     * Asks for the notification permission on API 33 and above when it is not held, but does not
     * wait for the answer. It then binds the service unless a test is already running.
     */
    fun bindTesterService() {
        if (
            Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != 0
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // A null value counts as not testing.
        val isTesting = testerViewModel.isTestingOrUpdating.value ?: false
        if (isTesting) {
            showMessage(this, getString(com.valtavex.roy.midelin.R.string.please_wait_or_stop_test))
        } else {
            val intent = Intent(context, TesterService::class.java)
            val context = context
            if (context != null) {
                context.bindService(
                    intent,
                    testerConnection,
                    1
                )
            }
        }
    }

    /**
     * Without the skip flag this only sets the texts and starts the check. The service is bound
     * later, in onNetworkChecked, once checkResultsLive delivers an empty result.
     */
    fun startTesting() {
        if (skipInternetCheck) {
            bindTesterService()
        } else {
            testerViewModel.apply {
                statusLive.value = "Starting"
                pingCheck.value = ""
                dnsCheck.value = getString(R.string.checking_internet)
                // Runs in viewModelScope on the IO dispatcher, so the check keeps running if the
                // view is recreated.
                viewModelScope.launch(Dispatchers.IO) {
                    checkInternetConnection()
                }
            }
        }
    }

    /**
     * Stops the test: the texts say so at once; a running sync is cancelled, else the service is
     * unbound, which ends its run.
     */
    fun stopTesting() {
        testerViewModel.apply {
            wifiCheck.value = getString(R.string.stopping)
            pingCheck.value = getString(R.string.please_wait)
            dnsCheck.value = ""
        }
        // The null-safe call treats a missing sync result as not syncing, so the service is
        // unbound. Cancelling a sync does not unbind.
        if (syncViewModel.resultLiveData.value?.isSyncing() == true) {
            syncViewModel.syncJob?.cancel()
        } else {
            unbindTesterService()
        }
    }

    // Unbinding a connection that is not bound throws; repeated stops are ignored.
    private fun unbindTesterService() {
        try {
            context?.unbindService(testerConnection)
        } catch (e: Exception) {
        }
    }

    /** A run's end unbinds the service, so the next Start runs again; a tested server is named. */
    private fun onTestComplete(status: TestStatus) {
        // Any status that is neither running nor idle counts as finished. For example, a finished
        // status unbinds the service and hides the label, while a running TestStatusServer with a
        // server shows that server's name. A running status of another kind, or idle, changes
        // nothing.
        if (!status.isRunning() && status !is TestStatusIdle) {
            unbindTesterService()
            binding.tvCurrentlyTesting?.visibility = View.GONE
        } else if (status is TestStatusServer && status.server != null) {
            binding.tvCurrentlyTesting?.visibility = View.VISIBLE
            binding.tvCurrentlyTesting?.text = getString(R.string.currently_testing, status.server.name)
        }
    }

    /**
     * The internet check's result: none yet, an empty one (connected) binds the service, else an
     * error dialog offers to continue anyway or to open the Wi-Fi settings.
     */
    private fun onNetworkChecked(error: String?) {
        // Null means no result yet, including the reset this method makes below.
        if (error == null) return
        // Handled once, so a new view does not run it again.
        testerViewModel.checkResultsLive.value = null
        if (error.isEmpty()) {
            bindTesterService()
        } else {
            // Stored so onDestroyView can dismiss the dialog if the view goes while it is open.
            progressDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.net_err)
                .setMessage(error)
                .setPositiveButton(R.string.continue_anyway) { _, _ ->
                    skipInternetCheck = true
                    // Continuing sets the skip flag first, so later starts in this fragment also
                    // bind directly.
                    bindTesterService()
                }
                .setNegativeButton(R.string.wifi_settings) { _, _ -> testerViewModel.openWifiSettings() }
                .show()
        }
    }

    /** The server list, unless a test runs. */
    private fun openServerList() {
        // A null value is not true, so the list opens.
        if (testerViewModel.isTestingOrUpdating.value == true) {
            showMessage(this, getString(com.valtavex.roy.midelin.R.string.please_wait_or_stop_test))
        } else {
            findNavController().navigate(com.valtavex.roy.midelin.R.id.action_testerFragment_to_bdixServerListFragment)
        }
    }
}
