/*
 * Activity-result callback for a HostFragment. For either index, a RESULT_CANCELED result calls
 * finishWithResult on the host, and any other result code is left alone. launch builds an
 * IntentSenderRequest from the intentSender argument alone and hands it to the host's
 * intentLauncher, whose registered callback then receives the result.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import v8.Checks;

public final class ResultCallback implements ActivityResultCallback {
    public final HostFragment host;
    public final int index;

    @Override
    public final void onActivityResult(Object object) {
        switch (index) {
            case 0:
                ActivityResult result = (ActivityResult) object;
                int code = HostFragment.REQUEST_CODE;
                Checks.checkParameterIsNotNull(host, "this$0");
                // Only a cancel ends the flow here. RESULT_OK and custom codes return without
                // touching the host.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    host.finishWithResult();
                    break;
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) object;
                int code2 = HostFragment.REQUEST_CODE;
                Checks.checkParameterIsNotNull(host, "this$0");
                if (result2.getResultCode() == Activity.RESULT_CANCELED) {
                    host.finishWithResult();
                    break;
                }
                return;

        }
    }

    public final void launch(IntentSender intentSender, int index, Intent intent, int i, int i2, int i3, Bundle bundle) {
        HostFragment hostFragment = host;
        Checks.checkParameterIsNotNull(hostFragment, "this$0");
        Checks.checkParameterIsNotNull(intentSender, "intent");
        // The request has a null fill-in intent and zero flagsMask and flagsValues. The other
        // launch parameters do not reach the request.
        hostFragment.intentLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
    }

    /**
     * StateObserver creates instances with index 2, which take the default branch.
     */
    public ResultCallback(HostFragment hostFragment, int index) {
        this.index = index;
        this.host = hostFragment;
    }
}
