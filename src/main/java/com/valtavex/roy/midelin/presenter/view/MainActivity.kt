/*
 * Hosts the app's navigation screen. It binds the layout and its drawer, shows build and version
 * text in the drawer, and sends drawer items either to a destination in the navigation graph or to
 * the settings screen. It observes MainActivityViewModel for connectivity, messages and update
 * availability. It copies SyncViewModel results into the same message stream, so one Snackbar
 * shows both. While the public testing flag is true, drawer navigation is replaced by a toast, and
 * a back press on the tester screen goes to BackHandler. A sync starts on every creation.
 */
package com.valtavex.roy.midelin.presenter.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import backpress.BackHandler
import com.google.android.material.snackbar.Snackbar
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.databinding.ActivityMainBinding
import com.valtavex.roy.midelin.databinding.NavHeaderMainBinding
import com.valtavex.roy.midelin.presenter.viewmodel.MainActivityViewModel
import com.valtavex.roy.midelin.presenter.viewmodel.SyncViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import app.midelin.ui.LanguageChangeListener
import app.midelin.ui.MainActivityObserver
import app.midelin.ui.StoreRatingSetup
import updater.InAppUpdater
import locale.LocaleHelper

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val mainViewModel: MainActivityViewModel by viewModels()
    private val syncViewModel: SyncViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
    lateinit var bindingNavHeader: NavHeaderMainBinding

    /**
     * A plain field. While it is true, warnIfTesting turns drawer item taps into a toast instead
     * of navigation.
     */
    @JvmField
    var testing = false

    @Inject
    lateinit var inAppUpdater: InAppUpdater

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

// region Fragment Handling

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Whatever the permission answer was, this waits half a second once the activity is
        // started. If the current destination is then the BDIX, all-servers or tester screen, it
        // navigates to the permission screen.
        lifecycleScope.launchWhenStarted {
            delay(500)
            findNavController().currentDestination?.id?.let {
                if (it == R.id.bdixFragment || it == R.id.allServerFragment || it == R.id.testerFragment)
                    findNavController().navigate(R.id.permissionFragment)
            }
        }
    }

    // Settings returns whether the language changed; LanguageChangeListener recreates the screen then.
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LanguageChangeListener(this))

    /**
     * Looks up the controller of the container view, so it works only after setContentView has run
     * in onCreate.
     */
    fun findNavController(): NavController =
        findNavController(R.id.container)

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Order matters: an open drawer closes first, the tester screen defers to BackHandler, and any
     * other screen navigates up, or leaves the app from the start screen.
     */
    override fun onBackPressed() {
        val destinationId = findNavController().currentDestination?.id
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else if (destinationId != R.id.testerFragment) {
            // navigateUp returns false at the graph's start destination, and the default back
            // handling then runs.
            if (!findNavController().navigateUp()) super.onBackPressed()
        } else { // Handle Pressing back in Tester Fragment
            BackHandler.handleBackPressOnTesterFragment(this)
        }
    }

// endregion

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Called for configuration changes the activity handles itself, and each such change gives
        // the store rating dialog a chance to show.
        StoreRatingSetup.showRatingFlowDialogIfApplicable(this, false)
        super.onConfigurationChanged(newConfig)
    }

    // The language the settings saved, as App applies it.
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the AndroidX splash API
        // requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then bound. The navigation view's first
        // header view gets its own binding for the drawer header.
        val inflatedViewLayout = layoutInflater.inflate(R.layout.activity_main, null, false)
        binding = ActivityMainBinding.bind(inflatedViewLayout)
        val headerViewBinding = with(binding) {
            this.navigationView.getHeaderView(0)
        }
        bindingNavHeader = NavHeaderMainBinding.bind(headerViewBinding)
        val root = binding.root
        setContentView(root)

        // Register interest in the selected menu item
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            closeDrawer()
            // The update item, shown only while an update is available, starts the update flow.
            if (menuItem.itemId == R.id.mi_update) {
                InAppUpdater.start(inAppUpdater, this)
                return@setNavigationItemSelectedListener true
            }
            // While a test runs, the drawer still closes, but only the update item acts.
            if (!warnIfTesting()) {
                // Settings is opened for its result; the other items are destinations of the graph.
                if (menuItem.itemId == R.id.settingsActivity) settingsLauncher.launch(Intent(this, SettingsActivity::class.java))
                else findNavController().navigate(menuItem.itemId)
            }
            true
        }
        // The drawer starts locked closed and can only be swiped open once networkState reports a
        // connection.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Each value is shown after a bold label, for example "Build: " followed by the revision
        // string.
        val revision = "2061354018"
        buildSpannedString {
            bold { this@buildSpannedString.append("Build: ") }
            this@buildSpannedString.append(revision)
        }.let {
            binding.tvBuildNumber.text = it
        }

        val version = "02.01.24"
        buildSpannedString {
            bold { this@buildSpannedString.append("Version: ") }
            this@buildSpannedString.append(version)
        }.let {
            binding.tvVersionName.text = it
        }

        // Losing the connection locks the drawer closed again.
        mainViewModel.networkState.observe(this) { isConnected ->
            binding.drawerLayout.setDrawerLockMode(
                if (isConnected) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
        // Null or empty messages are ignored, so clearing the value shows no bar.
        mainViewModel.resultLiveData.observe(this) { msg ->
            if (!msg.isNullOrEmpty()) {
                Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
            }
        }
        // The sync's result ("Sync complete" or "Error ...") is the text the bar above shows.
        syncViewModel.resultLiveData.observe(this) { state -> state.message?.let { mainViewModel.resultLiveData.value = it } }

        // One observer class serves both streams: it is built with 0 for network status and with 1
        // for update availability.
        mainViewModel.networkStatus.observe(this, MainActivityObserver(this, 0)::invoke)
        mainViewModel.updateAvailable.observe(this, MainActivityObserver(this, 1)::invoke)
        // The network check starts in a coroutine only once the activity reaches the started
        // state.
        lifecycleScope.launchWhenStarted {
            mainViewModel.initNetStateVerifier()
        }

        inAppUpdater.ensureLatestAppVersion(mainViewModel)

        syncViewModel.startSync()
    }

    /**
     * Returns the flag so the caller can skip its action. The toast appears only when the flag is
     * true.
     */
    fun warnIfTesting(): Boolean {
        if (testing)
            Toast.makeText(this, getString(R.string.please_wait_or_stop_test), Toast.LENGTH_SHORT)
                .show()
        return testing
    }
}
