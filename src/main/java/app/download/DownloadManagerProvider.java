package app.download;

import dagger.internal.Factory;

public final class DownloadManagerProvider implements Factory {

    public static final class InstanceHolder {
        public static final DownloadManagerProvider INSTANCE = new DownloadManagerProvider();
    }

    @Override
    public Object get() {
        // Each call builds a new download store; only the provider is shared.
        return new ReadingSystem();
    }
}
