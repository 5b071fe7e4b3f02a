/*
 * ViewModelProvider factory that holds a context, repository and network monitor, and builds a new
 * WifiSettingsViewModel from them on each create call.
 */
package app.tester;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.NetworkMonitor;

import app.pages.PageRepository;

import kotlin.jvm.internal.Intrinsics;

import server.ServerRepositoryDelegate;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class WifiViewModelFactory implements ViewModelProvider.Factory {
    public final Context appContext;
    public final ServerRepositoryDelegate repository;

    public final NetworkMonitor networkHelper;

    /**
     * Only the context is null-checked here; a null repository or monitor fails later, when create
     * builds the view model.
     */
    public WifiViewModelFactory(Context context, ServerRepositoryDelegate serverRepositoryDelegate, PageRepository pageRepository, NetworkMonitor networkMonitor) {
        Intrinsics.checkNotNullParameter(context, "app");
        this.appContext = context;
        this.repository = serverRepositoryDelegate;

        this.networkHelper = networkMonitor;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return new WifiSettingsViewModel(this.appContext, this.repository, this.networkHelper);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The extras are ignored, so both create paths build identical view models.
        return create(modelClass);
    }
}
