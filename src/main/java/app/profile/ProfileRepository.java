/*
 * Profile data access that mixes flows with suspending calls. getProfileFlow, getProfileUpdates
 * and observeProfile return streams, and the other methods suspend through their continuation
 * argument. fetch, update and detail update report a Result of Unit, listProfiles reports a Result
 * holding an Avatar list, and clearProfiles reports plain Unit. createUserProfile takes a
 * ContinuationImpl directly, and setProfileVisibility takes a raw Continuation.
 */
package app.profile;

import java.util.List;

import app.meta.ContinuationImpl;
import app.model.Avatar;
import app.session2.UserIdFlow;

import coroutines.Continuation;

import flow.Flow;

import flows.FlowSource;

import result.Result;

import runtime.Unit;

public interface ProfileRepository {
	FlowSource getProfileFlow(String userId);

	Object fetchProfile(String userId, Continuation<? super Result<Unit>> continuation);

	Flow<String> getProfileUpdates();

	FlowSource observeProfile(UserIdFlow user);

	Object updateProfile(String list, Continuation<? super Result<Unit>>  continuation);

	Object createUserProfile(ContinuationImpl continuation);

	Object listProfiles(Continuation<? super Result<? extends List<Avatar>>>  continuation);

	Object clearProfiles(Continuation<? super Unit>  continuation);

	Object updateProfileDetails( String userId,  String name, String value, Continuation<? super Result<Unit>> continuation);

	Object setProfileVisibility(String userId, boolean b, String id, Continuation continuation);
}
