/*
 * Immutable DataBinder that pairs a PlaybackApi source with a cache; the ErrorMappingCall passed
 * in is stored as the SyncStore.
 */
package app.data2;

import app.network.api.PlaybackApi;
import app.network.api.SyncStore;

import binder.DataBinder;

import network.ErrorMappingCall;

public final class SourceBinding implements DataBinder {

	public final PlaybackApi dataSource;

	public final SyncStore cache;

	public SourceBinding(PlaybackApi source, ErrorMappingCall cache) {
		this.dataSource = source;
		this.cache = cache;
	}
}
