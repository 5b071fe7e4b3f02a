/*
 * One-argument function that updates the TesterFragment's status views, with its behavior fixed by
 * index. Indexes 0, 1 and 2 write the String argument into statusText, subStatusText or detailText
 * of the fragment's binding. Any other index treats the argument as a Boolean running flag. For
 * true it starts the progress indicator animation and turns the start button into a stop_test
 * button wired to TesterClickListener action 4. Otherwise it clears the animation and restores
 * start_test with action 5. Every branch returns VoidResult.INSTANCE.
 */
package tester.ui;

import android.view.View;
import android.view.animation.Animation;

import app.lazy.MultiLambda;
import app.binding.FragmentTesterBinding;
import app.viewbinding.LayoutBinding;

import com.valtavex.roy.midelin.tester.R;
import com.valtavex.roy.tester.presentation.view.TesterFragment;

import functions.Func1;
import lambdas.ArityLambda;
import runtime.Checks;
import runtime.SyncLazy;
import runtime.VoidResult;

public final class StatusTextUpdater extends ArityLambda implements Func1 {

    public final int index;
    public final TesterFragment fragment;

    public StatusTextUpdater(TesterFragment testerFragment, int type) {
        super(1);
        this.index = type;
        this.fragment = testerFragment;
    }

    public final void setStatusText(String str) {
        // Any index other than 0 or 1 writes detailText; invoke calls this only for indexes 0 to
        // 2.
        switch(index) {
            case 0:
                TesterFragment.getBinding(fragment).statusText.setText(str);
                break;

            case 1:
                TesterFragment.getBinding(fragment).subStatusText.setText(str);
                break;

            default:
                TesterFragment.getBinding(fragment).detailText.setText(str);
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.index) {
            case 0: {
                setStatusText((String) obj);
                return VoidResult.INSTANCE;
            }
            case 1: {
                setStatusText((String) obj);
                return VoidResult.INSTANCE;
            }
            case 2: {
                setStatusText((String) obj);
                return VoidResult.INSTANCE;
            }
            default: {
                // Test running: animate the indicator and turn the button into "stop"
                if (Checks.areEqual((Boolean) obj, Boolean.TRUE)) {
                    // A null argument is not equal to TRUE, so it takes the else branch just as
                    // false does.
                    View it = TesterFragment.getBinding(this.fragment).ivProgressIndicator;
                    Checks.checkValue(it, "binding.ivProgressIndicator");
                    // A new SyncLazy is made and read at once on each call, so no animation
                    // instance is kept between runs.
                    SyncLazy t = new SyncLazy(new MultiLambda(7, it));
                    Object value = t.getValue();
                    it.startAnimation((Animation) value);
                    LayoutBinding t2 = this.fragment.viewBinding;
                    Checks.checkNotNull(t2);
                    ((FragmentTesterBinding) t2).startButton.setText(this.fragment.q(R.string.stop_test));
                    // TesterClickListener action 4 posts stopping texts and then acts on the sync
                    // job or unbinds the tester service.
                    LayoutBinding t3 = this.fragment.viewBinding;
                    Checks.checkNotNull(t3);
                    ((FragmentTesterBinding) t3).startButton.setOnClickListener((View.OnClickListener) new TesterClickListener(this.fragment, 4));
                } else {
                    View it2 = TesterFragment.getBinding(this.fragment).ivProgressIndicator;
                    Checks.checkValue(it2, "binding.ivProgressIndicator");
                    it2.clearAnimation();
                    LayoutBinding t4 = this.fragment.viewBinding;
                    Checks.checkNotNull(t4);
                    ((FragmentTesterBinding) t4).startButton.setText(this.fragment.q(R.string.start_test));
                    // Action 5 reaches TesterClickListener's default branch, which calls
                    // startTesting, the same as action 3.
                    LayoutBinding t5 = this.fragment.viewBinding;
                    Checks.checkNotNull(t5);
                    ((FragmentTesterBinding) t5).startButton.setOnClickListener((View.OnClickListener) new TesterClickListener(this.fragment, 5));
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
