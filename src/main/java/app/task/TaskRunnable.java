/*
 * Runnable that performs one of three fixed actions chosen by index, with first and then as its
 * two operands. Their expected types differ per case, so a mismatched pair fails with
 * ClassCastException only when run is called.
 */
package app.task;

import tasks2.i_2;

import ja.i_2$a;

import java.util.concurrent.Callable;

import mb.v_2;

import q8.j_2;

public final class TaskRunnable implements Runnable {
    /**
     * The values 1 and 2 pick their own cases; any other value, including 0, runs the default
     * case.
     */
    public final int index;
    public final Object first;
    public final Object then;

    public TaskRunnable(final int index, final Object first, final Object then) {
        this.index = index;
        this.first = first;
        this.then = then;
    }

    @Override
    public final void run() {
        final Object then = this.then;
        final Object first = this.first;
        switch (this.index) {
            case 1: {
                final i_2.a_2 entry = (i_2.a_2) first;
                ((i_2) then).V(entry.a, entry.b);
                return;
            }
            case 2: {
                final Callable callable = (Callable) first;
                final ja.i_2.b_2 completer = (ja.i_2.b_2) then;
                // Any Exception from call goes to the completer's a instead of escaping run;
                // Errors are not caught.
                try {
                    final Object value = callable.call();
                    final ja.i_2 future = ((i_2$a) completer).this$0;
                    // A null result is stored as the future's null marker
                    final Object stored = value == null ? y.a_2.l : value;
                    if (y.a_2.k.b(future, null, stored)) {
                        y.a_2.c(future);
                    }
                } catch (Exception e) {
                    ((i_2$a) completer).a(e);
                }
                return;
            }
            default: {
                final v_2 source = (v_2) first;
                final j_2 handler = (j_2) then;
                // An Exception from source.a() or handler.a is passed to handler.a.o, so run does
                // not throw it.
                try {
                    handler.a(source.a());
                } catch (Exception e) {
                    handler.a.o(e);
                }
                return;
            }
        }
    }
}
