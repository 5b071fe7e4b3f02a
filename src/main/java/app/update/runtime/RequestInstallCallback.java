/*
 * Binder callback sent to the update service with each update-info request built in
 * ServiceCallTask. The descriptor passed to c0_2 names it in transactions, and owner and manager
 * both hold the same AppUpdateManager.
 */
package app.update.runtime;

import d5.h_2;

import x4.c0_2;

public final class RequestInstallCallback extends c0_2 {
	public final AppUpdateManager owner;
	public final AppUpdateManager manager;
	public final fc.e_2 logger;
	public final h_2 taskSource;
	
	public RequestInstallCallback(final AppUpdateManager manager, final h_2 taskSource, final String packageName) {
		super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback", 1);
		this.owner = manager;
		this.manager = manager;
		this.logger = new fc.e_2("OnRequestInstallCallback");
		this.taskSource = taskSource;
	}
}
