/*
 * Returns a fresh dd-MM-yyyy SimpleDateFormat on each invoke, so callers never share one mutable
 * formatter; dateFormat is the shared factory instance.
 */
package server;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DateFormatFactory extends Lambda implements Function0 {
    public static final DateFormatFactory dateFormat = new DateFormatFactory(0);

    public DateFormatFactory(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return new SimpleDateFormat("dd-MM-yyyy");
    }
}
