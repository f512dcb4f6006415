/*
 * Models a result over NavContainerState types: Success carries one final value, while Loading is
 * a single shared instance without one.
 */
package state2;

public abstract class Result<T extends NavContainerState> {

    public static final class Success<T extends NavContainerState> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Loading extends Result {
        public static final Loading INSTANCE = new Loading();
    }
}
