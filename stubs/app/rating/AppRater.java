/*
 * Stand-in for the two-stage rating-prompt library (not served by the registries): a plain dialog
 * with the texts it is given; its store button opens the app's store page.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import app.review.ReviewPromptStrings;

public final class AppRater {
    public final ReviewPromptStrings config = new ReviewPromptStrings(0);
    private final Activity activity;

    private AppRater(Activity activity) {
        this.activity = activity;
    }

    public static AppRater create(Activity activity) {
        return new AppRater(activity);
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle(config.title).setMessage(config.message)
                .setPositiveButton(config.positiveLabel, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton(config.negativeLabel, null).show();
    }
}
