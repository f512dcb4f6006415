/*
 * Subtype of SelectClauseData that adds a type parameter Q and no members.
 */
package app.coroutine.dispatch;

public interface SelectClause<Q> extends SelectClauseData {}
