/*
 * Declares eleven argument-free accessors, each returning a QuerySource; nothing shown
 * distinguishes them beyond their names.
 */
package repository;

import app.session2.QuerySource;

public interface ListingRepository {
    QuerySource denaryQuery();

    QuerySource nonaryQuery();

    QuerySource octonaryQuery();

    QuerySource primaryQuery();

    QuerySource quaternaryQuery();

    QuerySource quinaryQuery();

    QuerySource secondaryQuery();

    QuerySource senaryQuery();

    QuerySource septenaryQuery();

    QuerySource tertiaryQuery();

    QuerySource undenaryQuery();
}
