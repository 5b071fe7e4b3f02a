/*
 * Turns bottom-navigation choices in the server viewer into view pager pages and plays the search
 * bar animations. On each choice, the hide animation starts first if the search layout is visible
 * and the choice is not search. The item is then mapped to a page index, with search also starting
 * the show animation, and the pager moves to that index. The fragment's binding must be non-null
 * for the whole call, since each read is checked.
 */
package app.serverlist;

import android.view.MenuItem;
import android.view.animation.Animation;

import androidx.viewbinding.ViewBinding;

import bindings.ServerViewerBinding;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.internal.Intrinsics;

import com.valtavex.roy.midelin.serverListViewer.R;
import com.jalmerel.serverlistviewer.view.ServerViewerFragment;

public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final ServerViewerFragment fragment;

    public NavigationListener(ServerViewerFragment serverViewerFragment) {
        this.fragment = serverViewerFragment;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int i;
        int itemId = menuItem.getItemId();
        ViewBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Hides the search bar when another page is chosen
        if (((ServerViewerBinding) binding).searchLayout.getVisibility() == 0 && itemId != R.id.search_item) {
            ViewBinding hideBinding = this.fragment.binding;
            Intrinsics.checkNotNull(hideBinding);
            ServerViewerBinding serverViewerBinding = (ServerViewerBinding) hideBinding;
            serverViewerBinding.searchLayout.startAnimation(this.fragment.getHideSearchAnimation());
        }
        // Page indices are tv 1, ftp 2, movie 3 and search 4. Any other id, the all item included,
        // goes to page 0.
        switch (itemId) {
            case R.id.ftp_item:
                i = 2;
                break;
            case R.id.movie_item:
                i = 3;
                break;
            case R.id.search_item:
                ViewBinding showBinding = this.fragment.binding;
                Intrinsics.checkNotNull(showBinding);
                ServerViewerBinding searchBinding = (ServerViewerBinding) showBinding;
                // The show animation starts on every search choice, even when the bar is already
                // visible.
                searchBinding.searchLayout.startAnimation(this.fragment.getShowSearchAnimation());
                i = 4;
                break;
            case R.id.tv_item:
                i = 1;
                break;
            default:
                i = 0;
                break;
        }
        ViewBinding pagerBinding = this.fragment.binding;
        Intrinsics.checkNotNull(pagerBinding);
        ((ServerViewerBinding) pagerBinding).viewPager.setCurrentItem(i);
        // The tab moves only when the listener reports the choice as handled.
        return true;
    }
}
