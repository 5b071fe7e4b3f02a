package app.serverlist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bindings.ServerViewerBinding;

import com.jalmerel.serverlistviewer.view.ServerViewerFragment;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.l0_2;

import server.ServerRepository;

import t4.n0_2;

import viewmodel.ServerViewerViewModel;

/**
 * One page per bottom navigation item.
 */
public final class ViewerPagerAdapter extends FragmentStateAdapter {
    public final ServerViewerFragment fragment;

    public ViewerPagerAdapter(ServerViewerFragment serverViewerFragment) {
        super(serverViewerFragment);
        v8.m_2.q(serverViewerFragment, "fragment");
        this.fragment = serverViewerFragment;
    }

    @Override
    public final int a() {
        l9.m_2[] properties = ServerViewerFragment.delegatedProperties;
        d2.a_2 binding = this.fragment.binding;
        v8.m_2.n(binding);
        // The binding must exist whenever the pager asks for its size.
        return ((ServerViewerBinding) binding).bottomNavigation.getMaxItemCount();
    }

    @Override
    public final Fragment m(int i) {
        Object categoryProperties = ServerCategoryFragment.delegatedProperties;
        l9.m_2[] properties = ServerViewerFragment.delegatedProperties;
        ServerViewerViewModel serverViewerViewModel = (ServerViewerViewModel) this.fragment.viewModelDelegate.getValue();
        ServerRepository repository = serverViewerViewModel.repository;
        LiveData liveData;
        Flow flow;
        // Pages 0-3 show stored categories, the last page shows search results
        if (i == 0) {
            // Each stored category gets a new LiveData built from its Flow every time a page
            // fragment is created.
            flow = repository.serverDao.getAllServers();
            liveData = n0_2.a(flow, l0_2.b);
        } else if (i == 1) {
            flow = repository.serverDao.getTvServers();
            liveData = n0_2.a(flow, l0_2.b);
        } else if (i != 2) {
            if (i != 3) {
                // Every index outside 0 to 3 shows searchResults, so page 4 and any higher index
                // share one LiveData.
                liveData = serverViewerViewModel.searchResults;
            } else {
                flow = repository.serverDao.getMovieServers();
                liveData = n0_2.a(flow, l0_2.b);
            }
        } else {
            flow = repository.serverDao.getFtpServers();
            liveData = n0_2.a(flow, l0_2.b);
        }
        // Each page gets its own ServerCategoryFragment around the chosen source.
        return new ServerCategoryFragment(liveData);
    }
}
