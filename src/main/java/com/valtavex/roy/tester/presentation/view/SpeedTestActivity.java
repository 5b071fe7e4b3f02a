/*
 * Builds the speed-test view model from dependencies taken from the application entry point, then
 * inflates the layout and attaches download, upload and ping observers to the view model's three
 * LiveData streams, each observer receiving this activity. Because the observers are bound to the
 * activity as lifecycle owner, updates stop when it is destroyed. Views can be looked up through a
 * lazily created id-to-view cache.
 */
package com.valtavex.roy.tester.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.valtavex.roy.midelin.tester.R;

import java.util.HashMap;

import tester.app.core.data.speedtest.SpeedTestComponent;
import di.AppEntryPoint;
import tester.app.core.di.Injections;
import tester.app.core.ui.network.client.SpeedTestClient;
import tester.app.core.ui.speedtest.observer.DownloadObserver;
import tester.app.core.ui.speedtest.observer.PingObserver;
import tester.app.core.ui.speedtest.observer.UploadObserver;
import tester.app.core.ui.speedtest.viewmodel.SpeedTestViewModel;

public final class SpeedTestActivity extends AppCompatActivity {
    public SpeedTestViewModel viewModel;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Context applicationContext = this.getApplicationContext();
        // Dependencies are pulled from the application-level entry point.
        Object extension = Injections.entryPoint(this.getApplicationContext(), AppEntryPoint.class);
        AppEntryPoint entryPoint = (AppEntryPoint) extension;
        Injections.requireInstance(applicationContext, Context.class);
        Injections.requireInstance(entryPoint, AppEntryPoint.class);

        SpeedTestComponent speedTestComponent = entryPoint.speedTestComponent();
        // The component is checked before it reaches the view model constructor.
        Injections.checkNotNull(speedTestComponent);

        SpeedTestClient speedTestClient = new SpeedTestClient(applicationContext);

        viewModel = new SpeedTestViewModel(applicationContext, speedTestComponent, speedTestClient);

        // The view model is already assigned when the superclass lifecycle work starts.
        super.onCreate(savedInstanceState);

        // Inflated before any observer is registered, so observer callbacks can find the layout's
        // views.
        setContentView(R.layout.activity_speed_test);

        ((LiveData) this.viewModel.downloadLiveData).observe(this, new DownloadObserver<>(this));

        ((LiveData) this.viewModel.uploadLiveData).observe(this, new UploadObserver<>(this));

        ((LiveData) viewModel.pingLiveData).observe(this, new PingObserver<>(this));
    }

    // Looks up a view by id, caching the result.
    public View findCachedViewById(int id) {
        // Created on first lookup, not during onCreate.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key.
        View view = (View) this.viewCache.get(id);
        // A null result is also stored, so an id missing from the layout reads as null and is
        // looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
