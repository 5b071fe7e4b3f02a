package app.midelin.ui;

import android.app.Activity;
import android.content.Intent;

import app.callbacks.ResultListener;
import com.valtavex.roy.midelin.presenter.view.MainActivity;

/**
 * Result callback for MainActivity. A non-OK result, a missing intent or a missing lang_chng extra
 * (default false) leaves the activity as is.
 */
public final class LanguageChangeListener implements ResultListener, androidx.activity.result.b_2
{
    public final MainActivity activity;

    public LanguageChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void h(Object result)
    {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        Activity activity = this.activity;
        // -1 is a successful result; recreate when the language was changed
        if (activityResult.s == -1)
        {
            Intent data = activityResult.t;
            if (data != null && data.getBooleanExtra("lang_chng", false))
            {
                activity.recreate();
            }
        }
    }
}
