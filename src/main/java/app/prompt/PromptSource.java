/*
 * Event notifier that can prompt for a permission through a suspend call. The fallbackToSettings
 * flag is passed to the prompt, and the suspend call yields a Boolean result.
 */
package app.prompt;

import com.onesignal.common.events.IEventNotifier;

import kotlin.coroutines.Continuation;

public interface PromptSource extends IEventNotifier {
    boolean getCanRequestPermission();

    @Override
    boolean getHasSubscribers();

    Object prompt(boolean fallbackToSettings, Continuation<? super Boolean> continuation);

    @Override
    void subscribe(Object subscriber);

    @Override
    void unsubscribe(Object subscriber);
}
