/*
 * Back is passed to Utils.handleBackPress only when warnIfTesting returns false.
 */
package backpress

import com.valtavex.roy.midelin.presenter.view.MainActivity
import common.Utils

object BackHandler {
    /** Back on the tester screen leaves the app, unless a test is running. */
    @JvmStatic
    fun handleBackPressOnTesterFragment(activity: MainActivity) {
        if (!activity.warnIfTesting()) Utils.handleBackPress(activity)
    }
}
