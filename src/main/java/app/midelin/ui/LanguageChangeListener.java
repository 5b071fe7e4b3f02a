/*
 * Activity-result callback that recreates the given MainActivity when the launched screen returns
 * RESULT_OK with the boolean extra "lang_chng" set to true.
 */
package app.midelin.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.valtavex.roy.midelin.presenter.view.MainActivity;

public final class LanguageChangeListener implements ActivityResultCallback<ActivityResult>
{
    public final MainActivity activity;

    public LanguageChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result)
    {
        Activity activity = this.activity;
        // -1 is a successful result; recreate when the language was changed
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            Intent data = result.getData();
            // A null Intent or a missing extra counts as false, and in those cases the activity is
            // left as it is.
            if (data != null && data.getBooleanExtra("lang_chng", false))
            {
                activity.recreate();
            }
        }
    }
}
