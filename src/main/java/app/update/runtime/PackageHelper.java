/*
 * Wraps a Context for package lookups, instant-app checks on the current binder caller, and access
 * to a q3_2 obtained from m4_2.
 */
package app.update.runtime;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import q3.m4_2;
import q3.q3_2;

public final class PackageHelper {
	public final Context context;
	
	public PackageHelper(final Context context) {
		ec.l_2.r(context);
		this.context = context;
	}
	
	/**
	 * Parameters come in (flags, name) order, the reverse of PackageManager.getPackageInfo; an
	 * unknown name throws NameNotFoundException.
	 */
	public final PackageInfo getPackageInfo2(final int flags, final String packageName) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}
	
	public final boolean isCallingInstantApp() {
		var callingUid = Binder.getCallingUid();
		// Outside an incoming binder call, getCallingUid returns this process's own uid, so this
		// branch answers for the app itself.
		if(callingUid == android.os.Process.myUid()) {
			return f3.a_2.E(context);
		}
		if(f3.a_2.A()) {
			var callingName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
			// An unknown uid has a null name, which is reported as not an instant app.
			return callingName == null ? false : context.getPackageManager().isInstantApp(callingName);
		} else {
			return false;
		}
	}
	
	public final q3_2 getStateManager() {
		var stateManager = m4_2.s(context, null, null).i;
		m4_2.k(stateManager);
		return stateManager;
	}
	
	/**
	 * Skips the ec.l_2.r call that the other constructor makes; the int only selects this
	 * overload.
	 */
	public PackageHelper(final Context context, final int ignored) {
		this.context = context;
	}
}
