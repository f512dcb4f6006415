/*
 * Declares the app's Room database as an abstract RoomDatabase whose only members are abstract
 * accessors, each returning one DAO type. The DAOs cover layout sections, playback progress and
 * speed, downloads, releases, collections, users, ratings, search queries, bookmarks and images.
 * Callers reach every DAO through one instance of this class rather than creating DAOs themselves.
 */
package no.rensavo.data.common.db

import androidx.room.RoomDatabase
import app.data.ReleaseTechnicalProtectionDao
import app.data.dao.ActionLogDao
import app.data.dao.ActorDao
import app.data.dao.AggregatedRatingDao
import app.data.dao.NorleRelDao
import app.data.dao.BannerOverlayDao
import app.data.dao.BookmarkDao
import app.data.dao.CollectionDao
import app.data.dao.CollectionDao2
import app.data.dao.DownloadQueueDao
import app.data.dao.ImageDao
import app.data.dao.ItemDao
import app.data.dao.LayoutSectionDao
import app.data.dao.MediaProgressDao
import app.data.dao.PlaybackSpeedDao
import app.data.dao.RatingDao
import app.data.dao.ReleaseAlternateDao
import app.data.dao.ReleaseDao
import app.data.dao.ReleaseDao2
import app.data.dao.ReleaseDao3
import app.data.dao.ReleaseFavoriteDao
import app.data.dao.ReleaseFeatureDao
import app.data.dao.ReleaseGroupDao
import app.data.dao.ReleaseSyncDao
import app.data.dao.SearchQueryDao
import app.data.dao.SeriesDao
import app.data.dao.SettingsDao
import app.data.dao.SyncApi
import app.data.dao.TrackDao2
import app.data.dao.UserFeatureDao
import app.data.dao.UserFeatureDao2
import app.data.dao.UserProfileDao

/**
 * Each accessor is abstract with no body here; adding a DAO means adding another abstract method
 * that returns that DAO type.
 */
abstract class BeatDatabase : RoomDatabase() {
    abstract fun layoutSectionDao(): LayoutSectionDao
    abstract fun mediaProgressDao(): MediaProgressDao
    abstract fun itemDao(): ItemDao
    abstract fun playbackSpeedDao(): PlaybackSpeedDao
    abstract fun downloadQueueDao(): DownloadQueueDao
    abstract fun releaseFavoriteDao(): ReleaseFavoriteDao
    abstract fun ratingDao(): RatingDao
    abstract fun settingsDao(): SettingsDao
    abstract fun releaseAlternateDao(): ReleaseAlternateDao
    /**
     * The return type is SyncApi from the same DAO package as the other accessors.
     */
    abstract fun syncApi(): SyncApi
    abstract fun releaseDao(): ReleaseDao
    /**
     * releaseDao, releaseDao2 and releaseDao3 return three distinct types, so choose the accessor
     * by the DAO type needed.
     */
    abstract fun releaseDao2(): ReleaseDao2
    abstract fun releaseFeatureDao(): ReleaseFeatureDao
    abstract fun releaseGroupDao(): ReleaseGroupDao
    /**
     * Its type is imported from app.data, while every other DAO type comes from app.data.dao.
     */
    abstract fun releaseTechnicalProtectionDao(): ReleaseTechnicalProtectionDao
    abstract fun searchQueryDao(): SearchQueryDao
    abstract fun seriesDao(): SeriesDao
    abstract fun releaseSyncDao(): ReleaseSyncDao
    /**
     * The accessor is named trackDao but returns TrackDao2; this class has no accessor returning
     * any other track DAO type.
     */
    abstract fun trackDao(): TrackDao2
    abstract fun collectionDao(): CollectionDao
    abstract fun actionLogDao(): ActionLogDao
    abstract fun userFeatureDao(): UserFeatureDao
    abstract fun userProfileDao(): UserProfileDao
    abstract fun actorDao(): ActorDao
    abstract fun aggregatedRatingDao(): AggregatedRatingDao
    /**
     * collectionDao and collectionDao2 return different types, as do userFeatureDao and
     * userFeatureDao2.
     */
    abstract fun collectionDao2(): CollectionDao2
    abstract fun norleRelDao(): NorleRelDao
    abstract fun bannerOverlayDao(): BannerOverlayDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun releaseDao3(): ReleaseDao3
    abstract fun userFeatureDao2(): UserFeatureDao2
    abstract fun imageDao(): ImageDao
}
