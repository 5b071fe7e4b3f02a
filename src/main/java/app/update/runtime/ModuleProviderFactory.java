/*
 * Builds one of four objects from two providers, selected by caseId: an AppUpdateManager, a
 * t4.q_2, or an i1_2 whose second provider is wrapped by t_2.b. For any other caseId it returns
 * the first provider's value after two e5.a_2.N0 calls about asset-pack service components.
 * Providers are cast to the classes each case expects.
 */
package app.update.runtime;

import a5.x_2;

import android.content.ComponentName;
import android.content.Context;

import t4.f1_2;
import t4.i1_2;
import t4.q1_2;
import t4.v1_2;

import x4.s_2;
import x4.t_2;
import x4.u_2;

public final class ModuleProviderFactory implements u_2 {
	public final int caseId;
	public final u_2 first;
	public final u_2 second;
	
	public ModuleProviderFactory(final u_2 first, final u_2 second, final int caseId) {
		this.caseId = caseId;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public final Object a() {
		switch(caseId) {
			case 0: {
				Context context = ((ContextProvider) first).helper.context;
				x_2.H(context);
				var holder = second.a();
				return new AppUpdateManager(context, (ContextHolder) holder);
			}
			case 1: {
				Context context = ((v1_2) first).b();
				var secondValue = second.a();
				return new t4.q_2(context, (f1_2) secondValue);
			}
			case 2: {
				var firstValue = first.a();
				s_2 lazySecond = t_2.b(second);
				return new i1_2((t4.q_2) firstValue, lazySecond);
			}
			default: {
				var firstValue = first.a();
				Context context = ((v1_2) second).b();
				// The cast comes before the package-manager calls, so a value of the wrong type
				// fails before N0 runs.
				q1_2 result = (q1_2) firstValue;
				// Both ComponentNames pair this app's own package name with the asset-pack service
				// class names, so they name components inside this app.
				e5.a_2.N0(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
				e5.a_2.N0(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
				x_2.H(result);
				return result;
			}
		}
	}
}
