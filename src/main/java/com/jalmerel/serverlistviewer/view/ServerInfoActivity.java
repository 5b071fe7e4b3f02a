/*
 * Shows the details of one server on a detail screen. The server comes from the static
 * currentServer field rather than from the launching Intent. onCreate first obtains the repository
 * through a Hilt entry point, then inflates the layout and fills it from that server: address,
 * name, status text, speed and category icon. It also attaches copy and visit-website listeners.
 * Views are looked up through findCachedView, which memoizes findViewById results in a
 * per-activity map.
 */
package com.jalmerel.serverlistviewer.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavex.roy.bdixdatasource.entities.Server;
import com.valtavex.roy.midelin.serverListViewer.R;

import java.util.HashMap;

import di.AppEntryPoint;
import common.Utils;
import base.BaseActivity;
import server.ServerRepository;
import dagger.hilt.android.EntryPointAccessors;
import app.serverlist.ServerInfoClickListener;
import serverinfo.ServerInfoHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ServerInfoActivity extends BaseActivity {
  /**
   * Shared across all instances and read once in onCreate, so it must be assigned before this
   * activity is created for the screen to show any data.
   */
  public static Server currentServer;

  public ServerRepository repository;
  /**
   * Created lazily on the first findCachedView call and keyed by the boxed view id.
   */
  public HashMap _$_findViewCache;

  @Override
  public void onBackPressed() {
    // The dispatcher runs first, then the shared Utils back-press handling runs with this
    // activity.
    getOnBackPressedDispatcher().onBackPressed();
    Utils.handleBackPress(ServerInfoActivity.this);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // The repository is assigned before super.onCreate, so the field is already set when the
    // superclass's creation code runs.
    Intrinsics.checkParameterIsNotNull(ServerInfoActivity.this, "$this$inject");
    AppEntryPoint entryPoint = EntryPointAccessors.fromApplication(
            ((Activity) ServerInfoActivity.this).getApplicationContext(),
            AppEntryPoint.class
    );
    Intrinsics.checkExpressionValueIsNotNull(entryPoint, "EntryPointAccessors.from…:class.java\n            )");
    ServerRepository injectedRepository = entryPoint.repository();
    repository = injectedRepository;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_server_info);
    Server currentServer = ServerInfoActivity.currentServer;
    // With no current server, the layout is still inflated but no view is filled and neither
    // button gets a listener.
    if (currentServer != null) {
      Server server = currentServer;
      TextView tv_web_address = (TextView) ServerInfoActivity.this.findCachedView(R.id.tv_web_address);
      Intrinsics.checkExpressionValueIsNotNull(tv_web_address, "tv_web_address");
      tv_web_address.setText(server.getIp());

      TextView tv_name = (TextView) ServerInfoActivity.this.findCachedView(R.id.tv_name);
      Intrinsics.checkExpressionValueIsNotNull(tv_name, "tv_name");
      tv_name.setText(server.getName());

      int availabilityStatus = server.getWorking();
      TextView tv_status = (TextView) ServerInfoActivity.this.findCachedView(R.id.tv_status);
      Intrinsics.checkExpressionValueIsNotNull(tv_status, "tv_status");
      String string;
      // Working status 0 and 1 each pick their own string resource, and every other value falls
      // through to a third one.
      switch (availabilityStatus) {
        case 0:
          string = ServerInfoActivity.this.getString(2131755111);
          break;
        case 1:
          string = ServerInfoActivity.this.getString(2131755163);
          break;
        default:
          string = ServerInfoActivity.this.getString(2131755110);
      }

      tv_status.setText(string);
      String speed = server.getDownloadLink();
      // Visibility depends on the download link, not on the speed. INVISIBLE keeps the view's
      // layout space. When a link is present, the speed shown is, for example, the formatted speed
      // followed by " MBPS".
      if (speed == null || speed.length() == 0) {
        TextView tv_speed_text = (TextView) ServerInfoActivity.this.findCachedView(R.id.tv_speed_text);
        Intrinsics.checkExpressionValueIsNotNull(tv_speed_text, "tv_speed_text");
        tv_speed_text.setVisibility(View.INVISIBLE);
      } else {
        TextView tv_speed_text = (TextView) ServerInfoActivity.this.findCachedView(R.id.tv_speed_text);
        Intrinsics.checkExpressionValueIsNotNull(tv_speed_text, "tv_speed_text");
        tv_speed_text.setText(Utils.formatSpeed(server.getSpeed()) + " MBPS");
        TextView tv_speed_text2 = (TextView) ServerInfoActivity.this.findCachedView(R.id.tv_speed_text);
        Intrinsics.checkExpressionValueIsNotNull(tv_speed_text2, "tv_speed_text");
        tv_speed_text2.setVisibility(View.VISIBLE);
      }

      ImageView iv_category_icon = (ImageView) findCachedView(R.id.iv_category);
      String category = server.getCategory();
      // The ftp icon is the fallback for a null category and for any category other than "TV" or
      // "Movie".
      int iconResource = R.drawable.ftp;
      if (category != null) {
        // The hash only narrows the candidates; the equals check confirms the match, so a
        // different string with the same hash keeps the fallback icon.
        switch (category.hashCode()) {
          case 2690: {
            if (category.equals("TV")) {
              iconResource = R.drawable.tv;
            }
            break;
          }
          case 74534672: {
            if (category.equals("Movie")) {
              iconResource = R.drawable.movie;
            }
            break;
          }
          default: {
            iconResource = R.drawable.ftp;
          }
        }
      }
      iv_category_icon.setImageResource(iconResource);

      Button bt_copy = (Button) findCachedView(R.id.bt_copy);
      // Both buttons share one listener type, each with a fresh helper and the same server. The
      // integer 0 here and 1 below selects which action the listener performs.
      bt_copy.setOnClickListener(new ServerInfoClickListener(new ServerInfoHelper(this), server, 0));

      Button bt_visit_website = (Button) findCachedView(R.id.bt_visit_website);
      bt_visit_website.setOnClickListener(new ServerInfoClickListener(new ServerInfoHelper(this), server, 1));
    }
  }

  // Looks up a view by id, caching the result for later calls.
  public View findCachedView(int viewId) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View cachedView = (View) _$_findViewCache.get(viewId);
    // A null result is also stored, so an id missing from the layout misses the cache and is
    // looked up again on every call.
    if (cachedView == null) {
      View target = findViewById(viewId);
      _$_findViewCache.put(viewId, target);
      return target;
    } else {
      return cachedView;
    }
  }
}
