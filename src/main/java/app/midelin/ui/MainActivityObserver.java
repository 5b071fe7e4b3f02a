package app.midelin.ui;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ActivityMainBinding;
import app.databinding.NavHeaderBinding;
import app.functions.UnaryFunction;
import app.lambda.BaseLambda;
import app.lang.LangChecks;
import app.lang.VoidResult;
import app.messagebar.MessageBar;
import app.messagebar.MessageBarCallback;
import app.messagebar.MessageBarManager;
import app.messagebar.MessageBarRecord;
import app.model.IpInfo;
import app.navigation.ClickHandler;
import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.MainActivity;

/**
 * One observer class for MainActivity, chosen by kind. Kind 0 updates the nav header IP, kind 1
 * handles update availability, and any other kind stores the testing flag.
 */
public final class MainActivityObserver extends BaseLambda
        implements UnaryFunction
{
    public final int kind;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int kind)
    {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Only a value equal to Boolean.TRUE shows the update menu item and the message bar. Any other
     * value hides the item and shows nothing.
     */
    public final void onUpdateAvailableChanged(Boolean s)
    {
        switch (kind)
        {
            case 1:
            {
                ActivityMainBinding binding = activity.binding;
                if (binding == null)
                {
                    LangChecks.throwUninitialized("binding");
                    throw null;
                }
                MenuItem updateItem = binding.navView.getMenu().findItem(R.id.mi_update);
                Boolean updateAvailable = Boolean.TRUE;
                updateItem.setVisible(LangChecks.areEqual(s, updateAvailable));
                if (LangChecks.areEqual(s, updateAvailable))
                {
                    MainActivity mainActivity = activity;
                    ActivityMainBinding mainBinding = mainActivity.binding;
                    if (mainBinding == null)
                    {
                        LangChecks.throwUninitialized("binding");
                        throw null;
                    }
                    String message = mainActivity.getString(R.string.app_update_is_here);
                    ConstraintLayout container = mainBinding.container;
                    MessageBar bar = MessageBar.make(container, message, 0);
                    bar.setAction(
                            mainActivity.getString(R.string.update_now),
                            new ClickHandler(
                                    1,
                                    mainActivity
                            )
                    );

                    // show the bar, using the accessibility-recommended timeout where available
                    MessageBarManager manager = MessageBarManager.getInstance();
                    // A duration of -2 stays -2. Otherwise API 29+ asks accessibility for a
                    // timeout with flags 3 (icons and text), plus 4 (controls) when the bar has an
                    // action, giving 7. Below 29, an action with touch exploration on gives -2,
                    // and anything else keeps the duration.
                    int duration = bar.duration;
                    int timeout = -2;
                    if (duration != -2)
                    {
                        AccessibilityManager accessibilityManager = bar.accessibilityManager;
                        if (Build.VERSION.SDK_INT >= 29)
                        {
                            timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, (bar.hasAction ? 4 : 0) | 3);
                        } else
                        {
                            timeout = bar.hasAction && accessibilityManager.isTouchExplorationEnabled() ? -2 : duration;
                        }
                    }
                    MessageBarCallback callback = bar.managerCallback;
                    // Under the manager lock: if this bar is already current, its duration is
                    // replaced and its timeout rescheduled after clearing its pending messages.
                    synchronized (manager.lock)
                    {
                        if (manager.isCurrent(callback))
                        {
                            MessageBarRecord current = manager.currentRecord;
                            current.duration = timeout;
                            manager.handler.removeCallbacksAndMessages(current);
                            manager.scheduleTimeout(manager.currentRecord);
                        } else
                        {
                            // Otherwise the bar becomes the next record, reusing the existing one
                            // when it holds the same callback. The next record is shown at once
                            // when there is no current record or cancelling the current one with
                            // reason 4 returns false.
                            MessageBarRecord next = manager.nextRecord;
                            if (next != null && callback != null && next.callbackRef.get() == callback)
                            {
                                manager.nextRecord.duration = timeout;
                            } else
                            {
                                manager.nextRecord = new MessageBarRecord(timeout, callback);
                            }
                            MessageBarRecord current = manager.currentRecord;
                            if (current == null || !manager.cancel(current, 4))
                            {
                                manager.currentRecord = null;
                                manager.showNext();
                            }
                        }
                    }
                }
                return;
            }
            default:
                // Unboxing requires a non-null value here.
                boolean testing = s;
                activity.testing = testing;
                return;
        }
    }

    @Override
    public final Object invoke(Object p1)
    {
        VoidResult unit = VoidResult.INSTANCE;
        switch (kind)
        {
            case 0:
            {
                IpInfo info = (IpInfo) p1;
                // A null IpInfo leaves the header untouched.
                if (info != null)
                {
                    int length = info.ip.length();
                    MainActivity mainActivity = activity;
                    View ipView;
                    int visibility;
                    // A non-empty ip is shown (0 is View.VISIBLE) with the ip in bold after the
                    // label. An empty ip hides the text (8 is View.GONE).
                    if (length > 0)
                    {
                        NavHeaderBinding header = mainActivity.bindingNavHeader;
                        if (header == null)
                        {
                            LangChecks.throwUninitialized("bindingNavHeader");
                            throw null;
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(mainActivity.getString(R.string.ip_addrs));
                        StyleSpan span = new StyleSpan(1);
                        int start = builder.length();
                        builder.append(info.ip);
                        builder.setSpan(span, start, builder.length(), 17);
                        SpannedString text = new SpannedString(builder);
                        header.ipAddressText.setText(text);
                        NavHeaderBinding currentHeader = mainActivity.bindingNavHeader;
                        if (currentHeader == null)
                        {
                            LangChecks.throwUninitialized("bindingNavHeader");
                            throw null;
                        }
                        ipView = currentHeader.ipAddressText;
                        visibility = 0;
                    } else
                    {
                        NavHeaderBinding header = mainActivity.bindingNavHeader;
                        if (header == null)
                        {
                            LangChecks.throwUninitialized("bindingNavHeader");
                            throw null;
                        }
                        ipView = header.ipAddressText;
                        visibility = 8;
                    }
                    ipView.setVisibility(visibility);
                }
                return unit;
            }
            case 1:
                onUpdateAvailableChanged((Boolean) p1);
                return unit;
            default:
                onUpdateAvailableChanged((Boolean) p1);
                return unit;
        }
    }
}
