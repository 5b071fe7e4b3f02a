/*
 * Passes null to j on checkResultsLive before starting runChecks.
 */
package tester.ui

import com.valtavex.roy.tester.presentation.view.TesterFragment

suspend fun TesterFragment.loadTesterFragment() {
    testerViewModel.checkResultsLive.j(null)
    testerViewModel.runChecks()
}
