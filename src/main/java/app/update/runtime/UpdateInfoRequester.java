/*
 * Starts an update-info request for this app's package through an AppUpdateManager. When the
 * manager has no service, it returns an r_2 given a d_2 error with code -9 through k. Otherwise it
 * queues a ServiceCallTask with operation 0 on the service and returns the a field of a fresh h_2.
 */
package app.update.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.r_2;

import d5.d_2;
import d5.h_2;

public final class UpdateInfoRequester {
	public final AppUpdateManager manager;
	public final Context context;
	
	public UpdateInfoRequester(final AppUpdateManager manager, final Context context) {
		new Handler(Looper.getMainLooper());
		this.manager = manager;
		this.context = context;
	}
	
	public final r_2 requestUpdateInfo2() {
		var packageName = context.getPackageName();
		if(manager.service == null) {
			AppUpdateManager.logger.d("onError(%d)", Integer.valueOf(-9));
			var error = new d_2(-9, 1);
			var failedTask = new r_2();
			failedTask.k(error);
			return failedTask;
		} else {
			AppUpdateManager.logger.f("requestUpdateInfo(%s)", packageName);
			h_2 taskSource = new h_2();
			// The same h_2 goes in as both task source and result holder, so whatever
			// ServiceCallTask passes to resultHolder concerns the value returned below.
			manager.service.b(new ServiceCallTask(manager, taskSource, packageName, taskSource, 0), taskSource);
			return taskSource.a;
		}
	}
}
