/*
 * Callback whose h casts the incoming object to Boolean, unboxes it, and then reads
 * TesterFragment.delegatedProperties.
 */
package tester.ui;

import com.valtavex.roy.tester.presentation.view.TesterFragment;

import reflect.PropertyRef;

public final class PermissionResultHandler implements androidx.activity.result.b_2 {
    @Override
    public final void h(Object obj) {
        ((Boolean) obj).booleanValue();
        PropertyRef[] properties = TesterFragment.delegatedProperties;
    }
}
