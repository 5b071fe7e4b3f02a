/*
 * Sets the server list fragment's ad container background to the ad_background drawable as a
 * suspendable block. j builds a fresh instance through a, bound to the given continuation, then
 * runs m on it, which does the work and returns the unit value.
 */
package app.serverlist;

import android.content.Context;
import android.view.View;

import bindings.BdixServerListBinding;

import com.valtavex.roy.midelin.R;
import com.jalmerel.serverlistviewer.view.BdixServerListFragment;

import kotlinx.coroutines.CoroutineScope;

public final class AdBackgroundCoroutine extends b9.h_2 implements f9.c_2 {
    public final BdixServerListFragment fragment;

    public AdBackgroundCoroutine(BdixServerListFragment bdixServerListFragment, z8.e_2 continuation) {
        super(2, continuation);
        this.fragment = bdixServerListFragment;
    }

    @Override
    public final z8.e_2 a(Object value, z8.e_2 continuation) {
        return new AdBackgroundCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        // Each run works on a new instance rather than this one, so only the stored fragment is
        // shared between runs.
        AdBackgroundCoroutine adBackgroundCoroutine = (AdBackgroundCoroutine) a((CoroutineScope) scope, (z8.e_2) continuation);
        v8.o_2 unit = v8.o_2.a;
        adBackgroundCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object result) {
        e5.a_2.E0(result);
        BdixServerListFragment bdixServerListFragment = this.fragment;
        l9.m_2[] properties = BdixServerListFragment.delegatedProperties;
        d2.a_2 binding = bdixServerListFragment.binding;
        v8.m_2.n(binding);
        // The binding must be a BdixServerListBinding, or this cast throws ClassCastException.
        View adContainer = ((BdixServerListBinding) binding).adContainer;
        Context context = this.fragment.S();
        Object compatHolder = c0.e_2.a;
        // The drawable is looked up with the fragment's context at run time, and the result of
        // c0.b_2.b becomes the container's background.
        adContainer.setBackground(c0.b_2.b(context, R.drawable.ad_background));
        return v8.o_2.a;
    }
}
