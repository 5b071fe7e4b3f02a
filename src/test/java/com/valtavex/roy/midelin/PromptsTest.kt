/*
 * Robolectric tests of the main activity's prompts: the rating dialog with its store link, and the
 * update snackbar and drawer item. Update checks run through Play's FakeAppUpdateManager, swapped
 * into the activity's InAppUpdater. Each test gets a freshly built activity from the field
 * initializer.
 */
package com.valtavex.roy.midelin

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.presenter.viewmodel.MainActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun ratingPromptSureOpensTheStorePage() {
        // Calling onConfigurationChanged with the current configuration is what brings up the
        // rating dialog here.
        activity.onConfigurationChanged(activity.resources.configuration)
        settle { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val sure = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.sure), sure.text.toString())
        assertEquals(activity.getString(R.string.maybe_layer), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        // Clears earlier started activities so that the next one read is the intent from the Sure
        // click.
        shadowOf(activity).clearNextStartedActivities()
        sure.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), intent.data)
    }

    private fun checkForUpdate(fake: FakeAppUpdateManager) {
        // Has to be replaced before ensureLatestAppVersion, which reads the manager when it asks
        // for the update info.
        activity.inAppUpdater.appUpdateManager = fake
        activity.inAppUpdater.ensureLatestAppVersion(ViewModelProvider(activity)[MainActivityViewModel::class.java])
        // When no update is offered, the two-second wait simply runs out, and the caller then
        // checks that nothing appeared.
        settle(2000) { updateAction() != null }
    }

    // The bar's "Update now" action (other bars, such as the sync's result, have none).
    private fun updateAction() = ArrayList<View>()
        .also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.update_now), View.FIND_VIEWS_WITH_TEXT) }
        .firstOrNull { it.id == MaterialR.id.snackbar_action }

    private fun updateItemVisible() =
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.mi_update).isVisible

    @Test
    fun updatePromptShowsWhenAnUpdateIsAvailableAndStartsTheFlow() {
        val fake = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        checkForUpdate(fake)
        assertTrue(updateItemVisible())
        val action = updateAction()!!
        action.performClick()
        settle { fake.isImmediateFlowVisible }
        assertTrue(fake.isImmediateFlowVisible)
        // The drawer's update item starts the flow too.
        fake.userRejectsUpdate()
        assertFalse(fake.isImmediateFlowVisible)
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.mi_update, 0)
        settle { fake.isImmediateFlowVisible }
        assertTrue(fake.isImmediateFlowVisible)
    }

    @Test
    fun noUpdatePromptWithoutAnUpdate() {
        checkForUpdate(FakeAppUpdateManager(activity).apply { setUpdateNotAvailable() })
        assertFalse(updateItemVisible())
        assertNull(updateAction())
    }
}
