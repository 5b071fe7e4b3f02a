/*
 * Each call to c returns one of three values for the server viewer fragment, chosen by kind: the
 * search show animation, the search hide animation, or the fragment's view model factory.
 */
package app.serverlist;

import android.view.animation.AnimationUtils;

import com.valtavex.roy.midelin.serverListViewer.R;
import com.jalmerel.serverlistviewer.view.ServerViewerFragment;

import viewmodel.ServerViewerViewModelFactory;

public final class AnimationFactory extends g9.k_2 implements f9.a_2 {
    public final int kind;
    public final ServerViewerFragment fragment;

    public AnimationFactory(ServerViewerFragment serverViewerFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = serverViewerFragment;
    }

    @Override
    public final Object c() {
        ServerViewerFragment serverViewerFragment = this.fragment;
        int i = this.kind;
        switch (i) {
            case 0:
                // In this case i is 0, so the ternary always picks search_appear.
                return AnimationUtils.loadAnimation(serverViewerFragment.n(), i != 0 ? R.anim.search_gone : R.anim.search_appear);
            case 1:
                // Both branches name search_gone, so kind 1 always loads the hide animation.
                return AnimationUtils.loadAnimation(serverViewerFragment.n(), i != 0 ? R.anim.search_gone : R.anim.search_gone);
            default:
                ServerViewerViewModelFactory factory = serverViewerFragment.serverViewerViewModelFactory;
                if (factory != null) {
                    return factory;
                }
                // When the factory field is null, v8.m_2.i0 is called with the field name and then
                // null is thrown, which raises a NullPointerException if that call returns.
                v8.m_2.i0("serverViewerViewModelFactory");
                throw null;
        }
    }
}
