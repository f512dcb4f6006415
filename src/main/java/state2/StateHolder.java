/*
 * Nests ViewState, whose two cases, Empty and Initial, are field-less singletons reached through
 * INSTANCE.
 */
package state2;

public final class StateHolder {

    public interface ViewState extends NavContainerState {

        final class Empty implements ViewState {
            public static final Empty INSTANCE = new Empty();
        }

        final class Initial implements ViewState {
            public static final Initial INSTANCE = new Initial();
        }
    }
}
