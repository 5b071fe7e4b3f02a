/*
 * Builds or fetches one value from a single provider by caseId: an UpdateInfoRequester, an f0_2,
 * the u1_2.O result for the provider's context, or an a5.o_2 for any other caseId.
 */
package app.update.runtime;

import a5.x_2;

import android.content.Context;

import t4.f0_2;
import t4.u1_2;
import t4.v1_2;

import x4.u_2;

public final class ProviderDispatch implements u_2 {
	public final int caseId;
	public final u_2 provider;

	public ProviderDispatch(final u_2 provider, final int caseId) {
		this.caseId = caseId;
		this.provider = provider;
	}

	@Override
	public final Object a() {
		switch(caseId) {
			case 0: {
				var requester = (UpdateInfoRequester) provider.a();
				x_2.H(requester);
				return requester;
			}
			case 1: {
				var context = ((v1_2) provider).b();
				return new f0_2(context);
			}
			case 2: {
				// Returned as is, including null, which CaseProviderFactory case 3 tests for.
				return u1_2.O(((v1_2) provider).b());
			}
			default: {
				Context context = ((a5.i_2) provider).s.s;
				x_2.H(context);
				return new a5.o_2(context);
			}
		}
	}
}
