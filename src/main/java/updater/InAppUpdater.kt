/*
 * Wraps Play's AppUpdateManager for two jobs. ensureLatestAppVersion asks for the update info and
 * reports availability through the main view model's live data. The companion's start asks again
 * and launches the immediate update flow on the given activity. Both read appUpdateManager at call
 * time, so replacing it before a call changes where both go.
 */
package updater

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.valtavex.roy.midelin.presenter.viewmodel.MainActivityViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Checks the store for a newer version of the app through Play's in-app update API. */
class InAppUpdater @Inject constructor(@ApplicationContext context: Context) {
    /** Play's update manager; tests put the library's FakeAppUpdateManager in its place. */
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    /** Posts to the view model whether an update is available. */
    fun ensureLatestAppVersion(viewModel: MainActivityViewModel) {
        // The listener runs only when the info request succeeds; on failure nothing is posted, so
        // updateAvailable keeps its earlier value.
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            viewModel.updateAvailable.postValue(it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
        }
    }

    companion object {
        /** Starts the store's update flow on the activity. */
        @JvmStatic
        fun start(updater: InAppUpdater, activity: Activity) {
            updater.appUpdateManager.appUpdateInfo.addOnSuccessListener {
                updater.appUpdateManager.startUpdateFlowForResult(
                    it, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 0
                )
            }
        }
    }
}
