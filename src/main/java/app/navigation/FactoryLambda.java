/*
 * Producer that returns HostViewModel's shared defaultFactory on every call. INSTANCE lets callers
 * reuse one producer object.
 */
package app.navigation;

import f9.Producer;

import g9.k_2;

public final class FactoryLambda extends k_2 implements Producer {
    public static final FactoryLambda INSTANCE = new FactoryLambda(0);

    @Override
    public final Object invoke() {
        return HostViewModel.defaultFactory;
    }

    public FactoryLambda(int i) {
        super(i);
    }
}
