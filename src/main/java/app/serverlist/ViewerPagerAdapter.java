/*
 * Supplies the server viewer's pager pages. Each page is a ServerCategoryFragment built around its
 * own LiveData source. Stored categories come from the view model's repository DAO, with each Flow
 * converted to LiveData on the IO dispatcher. The search page reuses the view model's
 * searchResults.
 */
package app.serverlist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bindings.ServerViewerBinding;

import com.jalmerel.serverlistviewer.view.ServerViewerFragment;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import server.ServerRepository;
import server.ServerRepositoryDelegate;


import viewmodel.ServerViewerViewModel;

public final class ViewerPagerAdapter extends FragmentStateAdapter {
    public final ServerViewerFragment fragment;

    public ViewerPagerAdapter(ServerViewerFragment serverViewerFragment) {
        super(serverViewerFragment);
        Intrinsics.checkNotNullParameter(serverViewerFragment, "fragment");
        this.fragment = serverViewerFragment;
    }

    @Override
    public final int getItemCount() {
        // The page count is the bottom navigation's maximum item count, which for a bottom
        // navigation view is 5 and matches indices 0 to 4. The fragment's binding must exist
        // whenever the pager asks.
        ViewBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        return ((ServerViewerBinding) binding).bottomNavigation.getMaxItemCount();
    }

    @Override
    public final Fragment createFragment(int i) {
        Object categoryProperties = ServerCategoryFragment.delegatedProperties;
        ServerViewerViewModel serverViewerViewModel = this.fragment.getViewModel();
        ServerRepositoryDelegate repository = serverViewerViewModel.repository;
        LiveData liveData;
        Flow flow;
        // Pages 0-3 show stored categories, the last page shows search results
        if (i == 0) {
            flow = repository.serverDao.getAllServers();
            // asLiveData collects the flow on the IO dispatcher while the LiveData is observed.
            // Each call builds a new LiveData, so a recreated page gets a fresh one.
            liveData = FlowLiveDataConversions.asLiveData(flow, Dispatchers.getIO());
        } else if (i == 1) {
            flow = repository.serverDao.getTvServers();
            liveData = FlowLiveDataConversions.asLiveData(flow, Dispatchers.getIO());
        } else if (i != 2) {
            if (i != 3) {
                // Index 4 and any higher index share the single searchResults LiveData instead of
                // running a new query.
                liveData = serverViewerViewModel.searchResults;
            } else {
                flow = repository.serverDao.getMovieServers();
                liveData = FlowLiveDataConversions.asLiveData(flow, Dispatchers.getIO());
            }
        } else {
            flow = repository.serverDao.getFtpServers();
            liveData = FlowLiveDataConversions.asLiveData(flow, Dispatchers.getIO());
        }
        // The chosen LiveData is passed to the new page through its constructor.
        return new ServerCategoryFragment(liveData);
    }
}
