/*
 * Turns a raw IBinder for the app update service into a typed interface: a null binder gives null;
 * otherwise the result is an in-process b0_2 implementation or a z_2 proxy around the binder.
 */
package app.update.runtime;

import android.os.IBinder;
import android.os.IInterface;

import x4.a0_2;
import x4.b0_2;
import x4.z_2;

public final class AppUpdateBinderAdapter implements x4.e_2 {
	public static final AppUpdateBinderAdapter INSTANCE = new AppUpdateBinderAdapter();
	
	@Override
	public final Object b(final IBinder binder) {
		var unusedValue = a0_2.b;
		if(binder == null) {
			return null;
		} else {
			// queryLocalInterface returns an object only when the binder was registered in this
			// process under this descriptor. Otherwise it returns null, which fails the instanceof
			// test and leads to the z_2 wrapper.
			var localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
			return localInterface instanceof b0_2 ? (b0_2) localInterface : new z_2(binder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService", 3);
		}
	}
}
