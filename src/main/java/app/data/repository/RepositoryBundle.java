package app.data.repository;

import cache.AuthCache;

import gateway.AuthLoader;

import remote.AuthDataSource;

/**
 * Keeps the auth source, loader and cache together. All three are fixed at construction.
 */
public final class RepositoryBundle {
    public final AuthDataSource dataSource;
    public final AuthLoader repository;
    public final AuthCache cache;

    public RepositoryBundle(final AuthDataSource dataSource, final AuthLoader repository, final AuthCache cache) {
        this.dataSource = dataSource;
        this.repository = repository;
        this.cache = cache;
    }
}
