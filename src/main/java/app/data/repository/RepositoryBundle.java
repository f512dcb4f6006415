/*
 * Groups a SessionRepository, an AuthLoader and an AuthEventNotifier into one object whose final
 * fields are set once by the constructor and read directly.
 */
package app.data.repository;

import app.auth.SessionRepository;

import authlisteners.AuthEventNotifier;

import gateway.AuthLoader;

public final class RepositoryBundle {
    public final SessionRepository dataSource;
    public final AuthLoader repository;
    public final AuthEventNotifier cache;

    public RepositoryBundle(final SessionRepository dataSource, final AuthLoader repository, final AuthEventNotifier cache) {
        this.dataSource = dataSource;
        this.repository = repository;
        this.cache = cache;
    }
}
