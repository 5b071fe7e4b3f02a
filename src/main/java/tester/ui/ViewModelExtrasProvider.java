/*
 * Supplies ViewModelExtras on demand, with the expected type of source fixed by index. For index
 * 0, source is a z_2 and the extras come from source.R().g(). For any other index, source is a
 * LazyValue holding an e2_2. That owner's g() supplies the extras when it is also an s_2, and
 * EmptyExtras.INSTANCE is used otherwise. Both branches of invoke return getExtras().
 */
package tester.ui;

import androidx.fragment.app.z_2;
import androidx.lifecycle.e2_2;
import androidx.lifecycle.s_2;

import app.extras.EmptyExtras;
import app.extras.ViewModelExtras;

import functions.Func0;
import lambdas.ArityLambda;
import runtime.LazyValue;

public final class ViewModelExtrasProvider extends ArityLambda implements Func0 {
    public final int index;
    public final Object source;

    public ViewModelExtrasProvider(Object source, int index) {
        super(0);
        this.index = index;
        this.source = source;
    }

    public final ViewModelExtras getExtras() {
        ViewModelExtras res = null;
        switch(index) {
            case 0:
                res = ((z_2) source).R().g();
                break;
            default:
                e2_2 owner = (e2_2) ((LazyValue) source).getValue();
                // An owner that is not an s_2 still yields a non-null result,
                // EmptyExtras.INSTANCE.
                boolean x = owner instanceof s_2;
                if (!x) {
                    res = EmptyExtras.INSTANCE;
                } else {
                     res = ((s_2) owner).g();
                }
                break;
        }
        return res;
    }

    @Override
    public final Object invoke() {

        switch(index) {
            case 0: {
                ViewModelExtras extra = getExtras();
                return extra;
            }
            default: {
                ViewModelExtras extra = getExtras();
                return extra;
            }
        }

    }
}
