/*
 * Location source that notifies subscribed handlers. start and stop suspend through a
 * continuation, and getLastLocation returns the last known location.
 */
package app.location;

import android.location.Location;

import com.onesignal.common.events.IEventNotifier;

import coroutines.Continuation;

import runtime.Unit;

public interface LocationController extends IEventNotifier {
	@Override
	boolean getHasSubscribers();

	@Override
	void subscribe(Object handler);

	@Override
	void unsubscribe(Object handler);

	Object start(Continuation<? super Boolean> continuation);

	Object stop(Continuation<? super Unit> continuation);

	Location getLastLocation();
}
