package app.repository

import app.artwork.background.AppInitializer

/**
 * The application initializers that BeatApplication runs at start, in the order the component adds
 * them; BeatApplication sorts them by priority before running them.
 */
class BannerRepository(val entries: Set<AppInitializer>)
