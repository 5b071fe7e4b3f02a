/*
 * Runs when the network-error dialog built by NetworkErrorObserver is dismissed. It launches a
 * TesterFragmentLoader coroutine through NodeFactory.launch, in the scope that
 * LifecycleScopes.scopeOf returns for the same fragment. The other launch arguments (null, 0 and
 * 3) are passed exactly as given.
 */
package tester.ui;

import android.content.DialogInterface;

import app.coroutine.NodeFactory;
import app.lifecycle.LifecycleScopes;

import com.valtavex.roy.tester.presentation.view.TesterFragment;

import reflect.PropertyRef;
import runtime.Checks;

public final class ErrorDialogDismissListener implements DialogInterface.OnDismissListener {
    public final TesterFragment fragment;

    public ErrorDialogDismissListener(TesterFragment testerFragment) {
        this.fragment = testerFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PropertyRef[] properties = TesterFragment.delegatedProperties;
        TesterFragment testerFragment = this.fragment;
        Checks.checkParam(testerFragment, "this$0");
        NodeFactory.launch(LifecycleScopes.scopeOf(testerFragment),
                null, 0, new TesterFragmentLoader(testerFragment, null), 3);
    }
}
