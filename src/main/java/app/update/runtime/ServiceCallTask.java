/*
 * Makes one binder call to a remote service when run, chosen by operation. Operation 0 requests
 * update info through an AppUpdateManager's service. Operation 1 sends a cancelDownloads call for
 * a list of module names, and any other value sends a syncPacks call built from a Map. Each case
 * writes a Parcel in the order the remote side reads it: package name, an optional module list, a
 * non-null marker with a Bundle, then a callback binder. It then sends the Parcel with a
 * transaction code.
 */
package app.update.runtime;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import d5.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import x4.b0_2;
import x4.d0_2;
import x4.f0_2;
import x4.y_2;
import x4.z_2;

public final class ServiceCallTask extends x4.b_2 {
	public final int operation;
	public final Object target;
	public final Object argument;
	public final h_2 resultHolder;
	
	public ServiceCallTask(final Object target, final h_2 taskSource, final Object argument, final h_2 resultHolder, final int operation) {
		super(taskSource);
		this.operation = operation;
		this.target = target;
		this.argument = argument;
		this.resultHolder = resultHolder;
	}
	
	@Override
	public final void a() {
		switch(operation) {
			case 0: {
				try {
					b0_2 service = (b0_2) ((AppUpdateManager) target).service.n;
					// The Parcel carries the manager's own package name, while the argument string
					// only goes into the bundle, the callback and the log.
					String packageName = ((AppUpdateManager) target).packageName;
					Bundle bundle = AppUpdateManager.buildRequestBundle((AppUpdateManager) target, (String) argument);
					RequestInstallCallback callback = new RequestInstallCallback((AppUpdateManager) target, resultHolder, (String) argument);
					k3.a_2 proxy = (z_2) service;
					Parcel parcel = proxy.c();
					parcel.writeString(packageName);
					int unusedValue = y_2.a;
					// a non-null marker precedes the bundle
					parcel.writeInt(1);
					bundle.writeToParcel(parcel, 0);
					parcel.writeStrongBinder(callback);
					// Transaction code 2 selects the remote method; it and the write order above
					// must match what the service reads.
					proxy.A(parcel, 2);
				} catch(RemoteException e1) {
					AppUpdateManager.logger.e("requestUpdateInfo(%s)", e1, (String) argument);
					// On failure a wrapping RuntimeException is passed to resultHolder instead of
					// escaping a().
					resultHolder.a(new RuntimeException(e1));
				}
				return;
			}
			case 1: {
				var modules = (List) argument;
				var logger = t4.i_2.g;
				var moduleBundles = new ArrayList(modules.size());
				// Each module name becomes its own Bundle under the key module_name; for ["a",
				// "b"] the list holds two Bundles.
				for(var module : (Iterable) modules) {
					var moduleBundle = new Bundle();
					moduleBundle.putString("module_name", (String) module);
					moduleBundles.add(moduleBundle);
				}
				try {
					f0_2 service = (f0_2) ((t4.i_2) target).d.n;
					String packageName = ((t4.i_2) target).a;
					Bundle bundle = t4.i_2.h();
					t4.f_2 callback = new t4.f_2((t4.i_2) target, resultHolder, 0);
					k3.a_2 proxy = (d0_2) service;
					Parcel parcel = proxy.c();
					parcel.writeString(packageName);
					// writeTypedList writes the count and then each Bundle, placed between the
					// package name and the marker to match the remote read order.
					parcel.writeTypedList(moduleBundles);
					int unusedValue = y_2.a;
					parcel.writeInt(1);
					bundle.writeToParcel(parcel, 0);
					parcel.writeStrongBinder(callback);
					proxy.A(parcel, 14);
				} catch(RemoteException e1) {
					// This case only logs; nothing is passed to resultHolder here.
					t4.i_2.g.e("cancelDownloads(%s)", e1, modules);
				}
				return;
			}
			default: {
				try {
					f0_2 service = (f0_2) ((t4.i_2) target).d.n;
					String packageName = ((t4.i_2) target).a;
					Bundle bundle = t4.i_2.j((Map) argument);
					t4.g_2 callback = new t4.g_2((t4.i_2) target, resultHolder, 0);
					k3.a_2 proxy = (d0_2) service;
					Parcel parcel = proxy.c();
					parcel.writeString(packageName);
					int unusedValue = y_2.a;
					parcel.writeInt(1);
					bundle.writeToParcel(parcel, 0);
					parcel.writeStrongBinder(callback);
					// Code 5 carries the Bundle that t4.i_2.j builds from the Map argument.
					proxy.A(parcel, 5);
				} catch(RemoteException e1) {
					t4.i_2.g.e("syncPacks", e1);
					resultHolder.a(new RuntimeException(e1));
				}
				return;
			}
		}
	}
}
