package app.artwork.background

/**
 * Orders the application initializers by ascending priority, so the logger (10 000 000) runs before
 * the initializers that log, and analytics (40 000 000) last. Equal priorities keep the set's order.
 */
class SyncMediaTimelineImpl : Comparator<AppInitializer> {
    override fun compare(a: AppInitializer, b: AppInitializer): Int = a.priority.compareTo(b.priority)
}
