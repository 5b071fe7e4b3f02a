package app.serverlist;

import android.view.MenuItem;
import android.view.animation.Animation;

import bindings.ServerViewerBinding;

import com.valtavex.roy.midelin.serverListViewer.R;
import com.jalmerel.serverlistviewer.view.ServerViewerFragment;

/**
 * Maps bottom navigation choices to pager pages: tv 1, ftp 2, movie 3, search 4. Any other id,
 * such as all_item, goes to page 0.
 */
public final class NavigationListener implements j4.g_2 {
    public final ServerViewerFragment fragment;

    public NavigationListener(ServerViewerFragment serverViewerFragment) {
        this.fragment = serverViewerFragment;
    }

    @Override
    public final void a(MenuItem menuItem) {
        int i;
        l9.m_2[] properties = ServerViewerFragment.delegatedProperties;
        int itemId = menuItem.getItemId();
        d2.a_2 binding = this.fragment.binding;
        v8.m_2.n(binding);
        // Hides the search bar when another page is chosen
        if (((ServerViewerBinding) binding).searchLayout.getVisibility() == 0 && itemId != R.id.search_item) {
            d2.a_2 hideBinding = this.fragment.binding;
            v8.m_2.n(hideBinding);
            ServerViewerBinding serverViewerBinding = (ServerViewerBinding) hideBinding;
            l9.m_2 hideProperty = ServerViewerFragment.delegatedProperties[1];
            serverViewerBinding.searchLayout.startAnimation((Animation) this.fragment.hideSearchAnimation.a(this.fragment, hideProperty));
        }
        switch (itemId) {
            case R.id.ftp_item:
                i = 2;
                break;
            case R.id.movie_item:
                i = 3;
                break;
            case R.id.search_item:
                d2.a_2 showBinding = this.fragment.binding;
                v8.m_2.n(showBinding);
                ServerViewerBinding searchBinding = (ServerViewerBinding) showBinding;
                l9.m_2 showProperty = ServerViewerFragment.delegatedProperties[0];
                // Choosing search starts the show animation even when the bar is already visible.
                searchBinding.searchLayout.startAnimation((Animation) this.fragment.showSearchAnimation.a(this.fragment, showProperty));
                i = 4;
                break;
            case R.id.tv_item:
                i = 1;
                break;
            default:
                i = 0;
                break;
        }
        // These page numbers must match ViewerPagerAdapter and PageSelectCallback, or tabs and
        // pages fall out of step.
        d2.a_2 pagerBinding = this.fragment.binding;
        v8.m_2.n(pagerBinding);
        ((ServerViewerBinding) pagerBinding).viewPager.setCurrentItem(i);
    }
}
