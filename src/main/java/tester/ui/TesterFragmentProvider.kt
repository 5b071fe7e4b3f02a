/*
 * Builds an object chosen by uiKind: 0 gives a NativeAdBinder from the fragment's S(), r() and the
 * binding's native ad layout, which needs a non-null viewBinding; 1 wraps the view model in a
 * TestServiceConnection; any other value returns the fragment's factory.
 */
package tester.ui

import com.facebook.ads.NativeAdLayout
import com.valtavex.roy.tester.presentation.view.TesterFragment
import tester.databinding.FragmentTesterBinding

class TesterFragmentProvider(
    private val uiGetterDispatchCaseFragment: TesterFragment,
    private val uiKind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (uiKind) {
            0 -> NativeAdBinder(
                context      = uiGetterDispatchCaseFragment.S(),
                fragment     = uiGetterDispatchCaseFragment.r(),
                nativeAdLayout   = (uiGetterDispatchCaseFragment.viewBinding!! as FragmentTesterBinding).nativeAdLayout as NativeAdLayout
            )
            1 -> TestServiceConnection(uiGetterDispatchCaseFragment.testerViewModel)

            else -> uiGetterDispatchCaseFragment.factory
        }
    }
}
