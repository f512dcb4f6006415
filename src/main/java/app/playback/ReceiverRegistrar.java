package app.playback;

import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {

    public static void registerReceiver(Context context, no.rensavo.data.playback.PlaybackReceivers.ActionReceiver receiver, IntentFilter filter) {
        // Only this app and the system can deliver broadcasts to the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
