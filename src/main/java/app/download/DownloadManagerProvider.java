package app.download;

import app.inject2.c_2;

public final class DownloadManagerProvider implements c_2 {

    public static final class InstanceHolder {
        public static final DownloadManagerProvider INSTANCE = new DownloadManagerProvider();
    }

    @Override
    public Object get() {
        // Each call builds a new ResourceCache; only the provider is shared.
        return new ResourceCache();
    }
}
