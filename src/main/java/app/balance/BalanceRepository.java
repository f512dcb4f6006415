/*
 * Loads a user's credits through a suspend call returning a Result of Unit, and streams the stored
 * balances as a Flow of lists.
 */
package app.balance;

import java.util.List;

import app.model.Balance;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import result.Result;

import kotlin.coroutines.Continuation;

public interface BalanceRepository {
    Object fetchUserCredits(String userId, Continuation<? super Result<Unit>> continuation);

    Flow<List<Balance>> observeCredits();
}
