/*
 * Exposes one Flow of ProgressDispatchInfo values for callers to collect.
 */
package provider;

import kotlinx.coroutines.flow.Flow;

public interface ContentProvider {
    Flow<progress.ProgressDispatchInfo> getContent();
}
