/*
 * Suspending remote calls that report a notification as received or as opened, keyed by user,
 * notification, token and device type. Both may throw BackendException, and only the received
 * report also declares JSONException.
 */
package notifications2;

import org.json.JSONException;

import backend.BackendException;

import coroutines.Continuation;

import device.capability.DeviceInfo;

import kotlin.Unit;

/** Remote data source for notifications. */
public interface NotificationRemoteSource {

  Object updateNotificationAsReceived(
      String userId,
      String notificationId,
      String token,
      DeviceInfo.DeviceType deviceType,
      Continuation<? super Unit> $completion)
      throws JSONException, BackendException;

  Object updateNotificationAsOpened(
      String userId,
      String notificationId,
      String token,
      DeviceInfo.DeviceType deviceType,
      Continuation<? super Unit> $completion)
      throws BackendException;
}
