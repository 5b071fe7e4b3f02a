/*
 * Each call to c produces one value, chosen by kind from the single target held. The values are a
 * new ad load listener for a server list fragment, the recycler layout animation for a category
 * fragment, the target itself as a Fragment, a ViewModelStoreOwner produced by another f9.a_2, or
 * the i result of an owner read from a v8.e_2 holder. The target's type must match the kind, or a
 * cast throws ClassCastException.
 */
package app.serverlist;

import android.content.Context;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valtavex.roy.midelin.serverListViewer.R;
import com.jalmerel.serverlistviewer.view.BdixServerListFragment;

public final class LazyProvider extends g9.k_2 implements f9.a_2 {
    public final int kind;
    public final Object target;

    public LazyProvider(int i, Object value) {
        super(0);
        this.kind = i;
        this.target = value;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        Object value = this.target;
        switch (i) {
            case 0:
                BdixServerListFragment bdixServerListFragment = (BdixServerListFragment) value;
                Context context = bdixServerListFragment.S();
                // A new listener is built on every call, using the context that the fragment's S
                // method returns at that moment.
                return new AdLoadListener(bdixServerListFragment, context);
            case 1:
                return AnimationUtils.loadLayoutAnimation(((ServerCategoryFragment) value).n(), R.anim.recycler_layout_anim);
            case 2:
                return (Fragment) value;
            case 3:
                // Kind 3 chains providers: the inner c runs on each call, and its result must be a
                // ViewModelStoreOwner.
                return (ViewModelStoreOwner) ((f9.a_2) value).c();
            default:
                return ((ViewModelStoreOwner) ((v8.e_2) value).getValue()).i();
        }
    }
}
