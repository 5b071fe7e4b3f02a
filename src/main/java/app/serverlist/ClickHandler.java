/*
 * Handles clicks for two kinds of target, chosen by kind: kind 0 offers to install the full app
 * from an instant app, and any other kind dismisses a dialog fragment. For kind 0 a main-launch
 * intent for the app's own package is built first and handed to the store as the intent to open
 * after install. The install intent is tried first. If no activity resolves it, a view intent for
 * the store's details page is sent instead. Both are started for a result with the activity's
 * installRequestCode.
 */
package app.serverlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import android.os.Build;

import androidx.fragment.app.DialogFragment;

import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int i, Object value) {
        this.kind = i;
        this.target = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0 the target must be this activity, or the cast throws
                // ClassCastException.
                InstantBdixServerListActivity instantBdixServerListActivity = (InstantBdixServerListActivity) this.target;
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.DEFAULT");
                Intent mainIntent = intent.setPackage(instantBdixServerListActivity.getApplication().getPackageName());
                Intrinsics.checkNotNullExpressionValue(mainIntent, "Intent(Intent.ACTION_MAI…(application.packageName)");
                int requestCode = instantBdixServerListActivity.installRequestCode;
                // The install prompt is for the instant app only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && instantBdixServerListActivity.getPackageManager().isInstantApp()) {
                    Uri.Builder uriBuilder = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", instantBdixServerListActivity.getPackageName());
                    // TextUtils.isEmpty(null) is true, so the referrer parameter is not added
                    // here.
                    if (!TextUtils.isEmpty(null)) {
                        uriBuilder.appendQueryParameter("referrer", null);
                    }
                    Intent installIntent = new Intent("com.google.android.finsky.action.IA_INSTALL").setData(uriBuilder.build()).setPackage("com.android.vending");
                    installIntent.putExtra("postInstallIntent", mainIntent);
                    // resolveActivity with flags 0 returns null when no installed activity handles
                    // the install action, which selects the branch below.
                    if (instantBdixServerListActivity.getPackageManager().resolveActivity(installIntent, 0) != null) {
                        instantBdixServerListActivity.startActivityForResult(installIntent, requestCode);
                    } else {
                        // Falls back to the store's details page
                        Intent storeIntent = new Intent("android.intent.action.VIEW").setPackage("com.android.vending").addCategory("android.intent.category.DEFAULT").putExtra("callerId", instantBdixServerListActivity.getPackageName()).putExtra("overlay", true);
                        // The same details URI is built again for the view intent.
                        Uri.Builder storeUriBuilder = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", instantBdixServerListActivity.getPackageName());
                        if (!TextUtils.isEmpty(null)) {
                            storeUriBuilder.appendQueryParameter("referrer", null);
                        }
                        storeIntent.setData(storeUriBuilder.build());
                        instantBdixServerListActivity.startActivityForResult(storeIntent, requestCode);
                    }
                }
                // Below API 26, or when not running as an instant app, the click does nothing.
                return;
            default:
                // Every kind other than 0 needs a DialogFragment target, which is then dismissed.
                DialogFragment serverInfoFragment = (DialogFragment) this.target;
                Intrinsics.checkNotNullParameter(serverInfoFragment, "this$0");
                serverInfoFragment.dismiss();
                return;
        }
    }
}
