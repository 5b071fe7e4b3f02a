package app.context.action;

import android.content.Context;

import lambda.LambdaBase;

import checks.Checks;

import values.Empty;

import functions.Fn;

public final class ContextAction extends LambdaBase implements Fn {
    public static final ContextAction INSTANCE = new ContextAction(1);

    // Ignores the given context and always yields the shared empty value.
    @Override
    public final Object invoke(Object obj) {
        // A non-Context argument fails the cast, and a null one fails the parameter check.
        Checks.checkNotNullParameter((Context) obj, "it");
        return Empty.INSTANCE;
    }

    public ContextAction(int i) { super(i); }
}
