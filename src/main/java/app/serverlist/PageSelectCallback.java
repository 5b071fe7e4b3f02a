/*
 * Keeps the bottom navigation in step with the view pager by selecting the menu item for whichever
 * page becomes current.
 */
package app.serverlist;

import androidx.viewpager2.widget.ViewPager2;

import bindings.ServerViewerBinding;

import com.valtavex.roy.midelin.serverListViewer.R;

public final class PageSelectCallback extends ViewPager2.OnPageChangeCallback {
    public final ServerViewerBinding binding;

    public PageSelectCallback(ServerViewerBinding serverViewerBinding) {
        this.binding = serverViewerBinding;
    }

    @Override
    public final void onPageSelected(int i) {
        // Page 0 maps to all, 1 to tv, 2 to ftp, 3 to movie, and any other index, such as 4, to
        // search.
        this.binding.bottomNavigation.setSelectedItemId(i != 0 ? i != 1 ? i != 2 ? i != 3 ? R.id.search_item : R.id.movie_item : R.id.ftp_item : R.id.tv_item : R.id.all_item);
    }
}
