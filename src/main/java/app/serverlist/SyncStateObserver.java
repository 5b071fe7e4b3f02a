/*
 * Updates the instant activity's progress bar from each SyncState it receives. While syncing, the
 * bar is visible and shows the updating message; otherwise it is gone. The activity comes from
 * this.t, which must be an InstantBdixServerListActivity.
 */
package app.serverlist;

import bindings.InstantBdixServerListBinding;

import com.valtavex.roy.midelin.R;
import com.valtavex.roy.commons.customview.AwesomeMiniProgressBar;
import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity;

import sync.SyncState;

public final class SyncStateObserver extends g9.j_2 implements f9.b_2 {
    public SyncStateObserver(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature);
    }

    @Override
    public final Object l(Object value) {
        SyncState syncState = (SyncState) value;
        v8.m_2.q(syncState, "p0");
        InstantBdixServerListActivity instantBdixServerListActivity = (InstantBdixServerListActivity) this.t;
        InstantBdixServerListBinding binding = instantBdixServerListActivity.binding;
        if (binding != null) {
            AwesomeMiniProgressBar awesomeMiniProgressBar = binding.progressBar;
            v8.m_2.p(awesomeMiniProgressBar, "onSyncStateUpdated$lambda$1");
            // 0 is View.VISIBLE and 8 is View.GONE, so the bar takes no space when idle.
            awesomeMiniProgressBar.setVisibility(syncState.isSyncing() ? 0 : 8);
            if (syncState.isSyncing()) {
                // The text is set only while syncing; when hidden, the bar keeps whatever text it
                // last had.
                awesomeMiniProgressBar.getTextView().setText(instantBdixServerListActivity.getString(R.string.updating_msg));
            }
            return v8.o_2.a;
        }
        // With no binding yet, v8.m_2.i0 is called with the name and null is thrown, so this must
        // not run before the binding is assigned.
        v8.m_2.i0("binding");
        throw null;
    }
}
