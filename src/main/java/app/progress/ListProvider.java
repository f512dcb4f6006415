/*
 * Factory whose shared SingletonHolder instance returns a new GroupingProgressPipe on every get.
 */
package app.progress;

public final class ListProvider implements dagger.internal.Factory {

    public static final class SingletonHolder {
        public static final ListProvider INSTANCE = new ListProvider();
    }

    @Override
    public Object get() {
        return new GroupingProgressPipe();
    }
}
