/*
 * Receives pointer events and releases with their data, and switches pointer capture on or off,
 * each keyed by an int.
 */
package app.nativebridge.channel;

import com.telnetro.readingsystem.base.MouseEngineEventData;

public interface PointerEventSink {
    void onPointerEvent(int i, MouseEngineEventData mouseEngineEventData);

    void onPointerRelease(int i, MouseEngineEventData mouseEngineEventData);

    void setPointerCapture(int i, boolean z);
}
