package app.target;

import kotlin.jvm.functions.Function1;
import wg.i0_2;
import y1.a_2;

public final class UndeliveredElementHandler implements a_2 {
    // A failure of the handler is added to the given exception as suppressed,
    // or wrapped in a new one when there is none or it was caused by the same failure.
    public static i0_2 handleUndelivered(Function1 handler, Object element, i0_2 exception) {
        try {
            handler.invoke(element);
            return exception;
        } catch (Throwable e) {
            if (exception != null) {
                if (exception.getCause() != e) {
                    o0.a_2.b(exception, e);
                    return exception;
                }
            }
            return new i0_2("Exception in undelivered element handler for ".concat(String.valueOf(element)), e);
        }
    }
}
