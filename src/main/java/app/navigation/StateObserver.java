/*
 * Observes RetryState updates for a HostFragment and turns each kind into an action on the host.
 * The actions are finishing with a code, showing a title and message, reloading, finishing with a
 * result, or launching an intent through the NavigatorHolder's launcher. When a state reports
 * isDone, the observer passes itself to navigatorHolder.state.h before it handles that last state.
 */
package app.navigation;

import android.content.IntentSender;

import androidx.lifecycle.Observer;

import a5.IntentLauncher;
import a5.RetryState;

import k1.NavigatorHolder;

import v8.Checks;

public final class StateObserver implements Observer {
    public final NavigatorHolder navigatorHolder;
    public final HostFragment host;

    @Override
    public final void onChanged(Object obj) {
        RetryState retryState = (RetryState) obj;
        // Null values are ignored, and so are kinds not listed in the switch, such as 10.
        if (retryState != null) {
            if (retryState.isDone()) {
                // The h call runs before the switch, so the final state is still handled in full.
                navigatorHolder.state.h(this);
            }
            switch (retryState.kind) {
                case 0:
                    // -100 is the code for kind 0, and every failure path of kind 8 uses it as
                    // well.
                    host.finishWith(-100);
                    return;
                case 1:
                case 2:
                case 3:
                case 4:
                case 9:
                    host.showMessage(retryState.title, retryState.message);
                    return;
                case 5:
                    host.reload();
                    return;
                case 6:
                    // Unlike kind 0, this kind finishes with the code carried by the state itself.
                    host.finishWith(retryState.code);
                    return;
                case 7:
                    host.finishWithResult();
                    return;
                case 8:
                    try {
                        // lets the checked exception be caught; the launch call throws it without declaring it
                        if (false) {
                            throw (IntentSender.SendIntentException) null;
                        }
                        IntentLauncher launcher = navigatorHolder.launcher;
                        // With no launcher available, the flow ends with -100 instead of waiting
                        // for a result.
                        if (launcher != null) {
                            // The result reaches a ResultCallback with index 2, so a cancel ends
                            // with finishWithResult.
                            launcher.launch(retryState, new ResultCallback(host, 2));
                            return;
                        } else {
                            host.finishWith(-100);
                            return;
                        }
                    } catch (IntentSender.SendIntentException e) {
                    }
                    // Reached only when launch throws SendIntentException.
                    host.finishWith(-100);
            }
        }
    }

    public StateObserver(HostFragment hostFragment, NavigatorHolder navigatorHolder) {
        Checks.checkParameterIsNotNull(hostFragment, "this$0");
        this.host = hostFragment;
        this.navigatorHolder = navigatorHolder;
    }
}
