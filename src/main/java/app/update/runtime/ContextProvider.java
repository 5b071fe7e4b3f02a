/*
 * Exposes the Context held by a PackageHelper as a provider value, passed through x_2.H before it
 * is returned; sibling factories cast to this class and read the same field directly.
 */
package app.update.runtime;

import a5.x_2;

import android.content.Context;

import x4.u_2;

public final class ContextProvider implements u_2 {
	public final PackageHelper helper;
	
	public ContextProvider(final PackageHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public final Object a() {
		Context context = helper.context;
		x_2.H(context);
		return context;
	}
}
