/*
 * Suspend contract taking an Activity and an Intent; implementations complete with Unit through
 * the supplied continuation.
 */
package notifications;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface HmsNotificationIntentHandler {
    Object handleHMSNotificationOpenIntent(Activity activity, Intent intent, Continuation<? super Unit> continuation);
}
