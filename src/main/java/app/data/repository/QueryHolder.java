/*
 * Mutable holder for one OAuthCredential behind QueryAccessor: getQuery returns what setQuery last
 * stored, or null before any call.
 */
package app.data.repository;

import app.auth.OAuthCredential;

import gateway.QueryAccessor;

public final class QueryHolder implements QueryAccessor {
    public OAuthCredential query;

    @Override
    public final OAuthCredential getQuery() {
        return this.query;
    }

    @Override
    public final void setQuery(final OAuthCredential query) {
        this.query = query;
    }
}
