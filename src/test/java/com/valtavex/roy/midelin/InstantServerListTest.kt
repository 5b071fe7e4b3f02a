/*
 * Robolectric tests of the instant server list activity. Its progress bar follows the sync view
 * model's result live data, and a recreated instance finishes and starts itself again.
 */
package com.valtavex.roy.midelin

import android.view.View
import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity
import com.valtavex.roy.bdixdatasource.state.SyncState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstantServerListTest {
    @Test
    fun progressShowsWhileSyncingAndHidesAfter() {
        val activity = Robolectric.buildActivity(InstantBdixServerListActivity::class.java).setup().get()
        val progress = activity.binding.progressBar
        val viewModel = activity.viewModel
        // The sync the screen starts ends with its result message, which hides the progress.
        settle { viewModel.resultLiveData.value?.message != null }
        assertEquals(View.GONE, progress.visibility)
        // setValue on the main thread notifies active observers at once, so the bar is already
        // visible without settling.
        viewModel.resultLiveData.value = SyncState.LOADING
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(activity.getString(R.string.updating_msg), progress.textView.text.toString())
    }

    @Test
    fun aRecreatedListOpensAfresh() {
        // The recreated instance is expected to finish and start a fresh copy of the same activity
        // by intent.
        val controller = Robolectric.buildActivity(InstantBdixServerListActivity::class.java).setup().recreate()
        settle { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        assertEquals(InstantBdixServerListActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }
}
