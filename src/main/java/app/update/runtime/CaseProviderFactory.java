/*
 * Builds one of five objects from three providers, chosen by the caseId fixed at construction; any
 * caseId other than 0 to 3 takes the default branch. Cases 0 to 2 call provider a() methods at
 * once. Case 3 and the default first wrap providers with t_2.b, then pick from the wrappers or
 * hand them on. Providers are cast to concrete classes, so each caseId needs a matching provider
 * set or a ClassCastException results.
 */
package app.update.runtime;

import a5.x_2;

import android.content.Context;

import t4.e1_2;
import t4.f1_2;
import t4.j0_2;
import t4.u1_2;
import t4.v1_2;
import t4.w1_2;

import x4.s_2;
import x4.t_2;
import x4.u_2;

public final class CaseProviderFactory implements u_2 {
	public final int caseId;
	public final u_2 firstProvider;
	public final u_2 secondProvider;
	public final u_2 thirdProvider;
	
	public CaseProviderFactory(final u_2 firstProvider, final u_2 secondProvider, final u_2 thirdProvider, final int caseId) {
		this.caseId = caseId;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
	}
	
	@Override
	public final Object a() {
		switch(caseId) {
			case 0: {
				var manager = firstProvider.a();
				var executorHolder = (ExecutorHolder) secondProvider.a();
				// The context is read straight from the ContextProvider's helper field instead of
				// through third's a(), so third must be a ContextProvider.
				Context context = ((ContextProvider) thirdProvider).helper.context;
				x_2.H(context);
				return new UpdateInfoRequester((AppUpdateManager) manager, context);
			}
			case 1: {
				Context context = ((v1_2) firstProvider).b();
				var second = secondProvider.a();
				var third = thirdProvider.a();
				return new t4.i_2(context, (j0_2) second, (e1_2) third);
			}
			case 2: {
				return new e1_2((t4.q_2) firstProvider.a(), (f1_2) secondProvider.a(), (v4.c_2) thirdProvider.a());
			}
			case 3: {
				Context context = ((v1_2) firstProvider).b();
				s_2 lazySecond = t_2.b(secondProvider);
				s_2 lazyThird = t_2.b(thirdProvider);
				// Only one wrapper is asked for its value: the second when u1_2.O(context) returns
				// null, the third otherwise.
				w1_2 result = (w1_2) (u1_2.O(context) == null ? ((t_2) lazySecond).a() : ((t_2) lazyThird).a());
				x_2.H(result);
				return result;
			}
			default: {
				var lazyFirst = t_2.b(firstProvider);
				var lazySecond = t_2.b(secondProvider);
				var lazyThird = t_2.b(thirdProvider);
				// No provider value is taken here; the three wrappers go to a5.s_2 as they are.
				return new a5.s_2(lazyFirst, lazySecond, lazyThird);
			}
		}
	}
}
