/*
 * Remote profile operations. The observe methods return flows keyed by a user ID flow, while
 * account deletion, password change and password reset suspend and report a Result of Unit through
 * their continuation.
 */
package app.profile;

import app.session2.UserIdFlow;

import coroutines.Continuation;

import flows.FlowSource;

import result.Result;

import runtime.Unit;

public interface ProfileApi {
	FlowSource observeAccount(UserIdFlow user);
	Object deleteAccount(String userId, Continuation<? super Result<Unit>> continuation);
	Object changePassword(String email, String password, Continuation<? super Result<Unit>> continuation);
	FlowSource observeSettings(UserIdFlow user);
	FlowSource observeNotifications(UserIdFlow user);
	FlowSource observeFriends(UserIdFlow user);
	FlowSource observeActivity(UserIdFlow user);
	Object resetPassword(String email, Continuation<? super Result<Unit>> continuation);
	FlowSource observeBlocked(UserIdFlow user);
}
