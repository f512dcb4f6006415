/*
 * Component contract for injecting dependencies into a PlaybackService.
 */
package app.playback;

import no.rensavo.data.playback.PlaybackService;

public interface ServiceInjector {
    void injectService(PlaybackService service);
}
