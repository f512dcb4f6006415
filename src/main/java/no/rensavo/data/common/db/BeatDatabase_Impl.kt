/*
 * Implements BeatDatabase on Room by declaring one fixed SQLite schema and the DAO objects that
 * work on it. createOpenHelper hands Room a delegate that holds the schema logic. That delegate
 * creates the tables on a new file, drops them for a destructive rebuild, and compares a found
 * file against the expected description before the database is used. The same list of 48 table
 * names is written out in five places: createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. A table added, renamed or reshaped in one of them
 * has to be changed in the other four as well. Each DAO accessor fills its own volatile field
 * once, with a check, then a lock on this database object, then a second check, and every later
 * caller gets that same object.
 */
package no.rensavo.data.common.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.ActionLogDao
import app.data.dao.ActorDao
import app.data.dao.ActorDaoImpl
import app.data.dao.AggregatedRatingDao
import app.data.dao.AggregatedRatingDaoImpl
import app.data.dao.BannerDaoImpl
import app.data.dao.NorleRelDao
import app.data.dao.NorleRelDaoImpl
import app.data.dao.BannerOverlayDao
import app.data.dao.BannerOverlayDao2
import app.data.dao.BookmarkDao
import app.data.dao.BookmarkDaoImpl
import app.data.dao.CollectionDao
import app.data.dao.CollectionDao2
import app.data.dao.DownloadDao
import app.data.dao.GenreDaoImpl
import app.data.dao.ImageDao
import app.data.dao.ImageDaoImpl
import app.data.dao.ItemDao
import app.data.dao.LayoutSectionDao
import app.data.dao.MediaProgressDao
import app.data.dao.MediaProgressDaoImpl
import app.data.dao.MimeTypeDaoImpl
import app.data.dao.PlaybackSpeedDao
import app.data.dao.PlaybackSpeedDaoImpl
import app.data.dao.PriceDaoImpl
import app.data.dao.RatingDao
import app.data.dao.RatingDaoImpl
import app.data.dao.ReaderThemeDaoImpl
import app.data.dao.ReleaseAlternateDao
import app.data.dao.ReleaseAlternateDao_Impl
import app.data.dao.ReleaseCacheDao
import app.data.dao.ReleaseDao
import app.data.dao.ReleaseDao2
import app.data.dao.ReleaseDao3
import app.data.dao.SyncApi
import app.data.dao.ReleaseExternalIdDaoImpl
import app.data.dao.ReleaseFavoriteDao
import app.data.dao.ReleaseFeatureDao
import app.data.dao.ReleaseFeatureDaoImpl
import app.data.dao.ReleaseGroupDao
import app.data.dao.ReleaseGroupDaoImpl
import app.data.ReleaseProtectionDao
import app.data.dao.ReleaseSyncDao
import app.data.ReleaseTechnicalProtectionDao
import app.data.dao.SearchQueryDao
import app.data.dao.SearchReferenceDao
import app.data.dao.SeriesDao
import app.data.dao.SeriesDaoImpl
import app.data.dao.SettingsDao
import app.data.dao.StreamContextDaoImpl
import app.data.dao.TrackDao
import app.data.dao.TrackDao2
import app.data.dao.UserActionDaoImpl
import app.data.dao.UserBaseChangeIdDaoImpl
import app.data.dao.UserFeatureDao
import app.data.dao.UserFeatureDao2
import app.data.dao.UserFeatureDaoImpl
import app.data.dao.UserProfileDao
import app.data.dao.UserProfileDaoImpl
import app.data.migrations.ActorTopReleaseMigration
import app.data.migrations.SeriesAndLayoutMigration
import app.data.migrations.MediaAndProfileMigration
import app.data.migrations.PlaybackSpeedMigration
import app.data.migrations.QuotaMigration
import app.data.migrations.RecentReleaseMigration
import app.data.migrations.ReleaseGroupMigration
import app.data.migrations.SeriesReleaseMigration
import app.data.migrations.FeatureMigration
import app.data.migrations.StreamContextMigration
import app.data.migrations.ThemeAndProtectionMigration
import app.data.migrations.UserBookmarkMigration
import app.data.migrations.UserProfileMigration
import app.data.dao.DownloadQueueDao
import app.data.dao.RenraTroDao
import app.data.schema.ColumnAddMigration
import app.data.schema.ColumnDropMigration
import app.data.schema.IndexCreateMigration
import app.data.schema.TableCopyMigration
import app.data.schema.TableRenameMigration
import app.data.schema.ViewDropMigration
import java.util.Collections

/**
 * This class keeps one lazily built instance per DAO field. It also builds the open callback that
 * creates, drops and checks the 48 schema tables, and it lists the migration objects and the DAO
 * types. UNCHECKED_CAST covers the casts of g to List<RoomDatabase.Callback>? in b, c and d.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class BeatDatabase_Impl : BeatDatabase() {
  @Volatile
  @JvmField
  public var _actorDaoImpl: ActorDaoImpl? = null

  /**
   * Holds the ReleaseDao built by releaseDao. syncApi returns releaseDao(), so both accessors hand
   * out this one object once it exists.
   */
  @Volatile
  @JvmField
  public var _releaseDaoImpl: ReleaseDao? = null

  /**
   * Filled by releaseGroupDao with a ReleaseGroupDaoImpl. In this class it is written only inside
   * synchronized(this), like every other cache field here.
   */
  @Volatile
  @JvmField
  public var _releaseGroupDaoImpl: ReleaseGroupDaoImpl? = null

  /**
   * Backs collectionDao2, which builds a BannerDaoImpl here and returns it through the
   * CollectionDao2 return type.
   */
  @Volatile
  @JvmField
  public var _bannerDaoImpl: BannerDaoImpl? = null

  /**
   * Backs norleRelDao with a NorleRelDaoImpl built from this database.
   */
  @Volatile
  @JvmField
  public var _norleRelDaoImpl: NorleRelDaoImpl? = null

  /**
   * Backs imageDao. It is null until imageDao first runs, then it keeps the same ImageDaoImpl for
   * the life of this object.
   */
  @Volatile
  @JvmField
  public var _imageDaoImpl: ImageDaoImpl? = null

  /**
   * Backs seriesDao with a SeriesDaoImpl.
   */
  @Volatile
  @JvmField
  public var _seriesDaoImpl: SeriesDaoImpl? = null

  /**
   * Backs aggregatedRatingDao with an AggregatedRatingDaoImpl.
   */
  @Volatile
  @JvmField
  public var _aggregatedRatingDaoImpl: AggregatedRatingDaoImpl? = null

  /**
   * Backs bookmarkDao with a BookmarkDaoImpl.
   */
  @Volatile
  @JvmField
  public var _bookmarkDaoImpl: BookmarkDaoImpl? = null

  /**
   * Holds the TrackDao that trackDao builds and returns through its TrackDao2 return type.
   */
  @Volatile
  @JvmField
  public var _trackDao: TrackDao? = null

  /**
   * Backs itemDao, which stores a MimeTypeDaoImpl here and returns it as an ItemDao.
   */
  @Volatile
  @JvmField
  public var _mimeTypeDaoImpl: MimeTypeDaoImpl? = null

  /**
   * Backs mediaProgressDao with a MediaProgressDaoImpl.
   */
  @Volatile
  @JvmField
  public var _mediaProgressDaoImpl: MediaProgressDaoImpl? = null

  /**
   * Backs searchQueryDao, which builds a SearchReferenceDao and returns it as a SearchQueryDao.
   */
  @Volatile
  @JvmField
  public var _searchReferenceDao: SearchReferenceDao? = null

  /**
   * Backs ratingDao with a RatingDaoImpl.
   */
  @Volatile
  @JvmField
  public var _ratingDaoImpl: RatingDaoImpl? = null

  /**
   * Backs releaseDao3, which stores a DownloadDao here and returns it as a ReleaseDao3.
   */
  @Volatile
  @JvmField
  public var _downloadDao: DownloadDao? = null

  /**
   * Filled by downloadQueueDao on its first call and read without the lock on every later call.
   */
  @Volatile
  @JvmField
  public var _renraTroDao: RenraTroDao? = null

  /**
   * Backs releaseFavoriteDao, which builds a PriceDaoImpl and returns it as a ReleaseFavoriteDao.
   */
  @Volatile
  @JvmField
  public var _priceDaoImpl: PriceDaoImpl? = null

  /**
   * Backs userFeatureDao2, which stores a GenreDaoImpl here.
   */
  @Volatile
  @JvmField
  public var _genreDaoImpl: GenreDaoImpl? = null

  /**
   * Backs releaseDao2, which stores a ReleaseExternalIdDaoImpl here.
   */
  @Volatile
  @JvmField
  public var _releaseExternalIdDaoImpl: ReleaseExternalIdDaoImpl? = null

  /**
   * Backs releaseAlternateDao with a ReleaseAlternateDao_Impl.
   */
  @Volatile
  @JvmField
  public var _releaseAlternateDaoImpl: ReleaseAlternateDao_Impl? = null

  /**
   * Backs layoutSectionDao, which builds a ReleaseCacheDao and returns it as a LayoutSectionDao.
   */
  @Volatile
  @JvmField
  public var _releaseCacheDao: ReleaseCacheDao? = null

  /**
   * Backs bannerOverlayDao, which stores a BannerOverlayDao2 here.
   */
  @Volatile
  @JvmField
  public var _bannerOverlayDao2: BannerOverlayDao2? = null

  /**
   * Backs settingsDao, which builds a ReaderThemeDaoImpl and returns it as a SettingsDao.
   */
  @Volatile
  @JvmField
  public var _readerThemeDaoImpl: ReaderThemeDaoImpl? = null

  /**
   * Backs releaseFeatureDao with a ReleaseFeatureDaoImpl.
   */
  @Volatile
  @JvmField
  public var _releaseFeatureDaoImpl: ReleaseFeatureDaoImpl? = null

  /**
   * Backs userFeatureDao with a UserFeatureDaoImpl. This field is separate from _genreDaoImpl,
   * which backs userFeatureDao2, so the two accessors return different objects.
   */
  @Volatile
  @JvmField
  public var _userFeatureDaoImpl: UserFeatureDaoImpl? = null

  /**
   * Backs releaseTechnicalProtectionDao, which stores a ReleaseProtectionDao here.
   */
  @Volatile
  @JvmField
  public var _releaseProtectionDao: ReleaseProtectionDao? = null

  /**
   * Backs userProfileDao with a UserProfileDaoImpl.
   */
  @Volatile
  @JvmField
  public var _userProfileDaoImpl: UserProfileDaoImpl? = null

  /**
   * Backs releaseSyncDao, which builds a StreamContextDaoImpl and returns it as a ReleaseSyncDao.
   */
  @Volatile
  @JvmField
  public var _streamContextDaoImpl: StreamContextDaoImpl? = null

  /**
   * Backs playbackSpeedDao with a PlaybackSpeedDaoImpl.
   */
  @Volatile
  @JvmField
  public var _playbackSpeedDaoImpl: PlaybackSpeedDaoImpl? = null

  /**
   * Backs actionLogDao, which stores a UserBaseChangeIdDaoImpl here.
   */
  @Volatile
  @JvmField
  public var _userBaseChangeIdDaoImpl: UserBaseChangeIdDaoImpl? = null

  /**
   * Backs collectionDao, which builds a UserActionDaoImpl and returns it as a CollectionDao.
   */
  @Volatile
  @JvmField
  public var _userActionDaoImpl: UserActionDaoImpl? = null

  /**
   * Builds the helper that opens the database file. The anonymous delegate is wrapped in a
   * RoomOpenHelper. That helper becomes the callback of a SupportSQLiteOpenHelper configuration,
   * and the factory taken from config turns the configuration into the returned helper. Nothing in
   * this class calls the delegate's methods; RoomOpenHelper calls them while a connection is being
   * opened, created or migrated.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is built with schema version 35. Two strings follow the delegate in the
    // RoomOpenHelper call: the identity hash and a second hash. RoomOpenHelper compares them with
    // what is stored in room_master_table. The first string is the same value that createAllTables
    // writes there.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(35) {
      // Every statement uses IF NOT EXISTS, so running this over tables that already exist does
      // not throw. The flip side is that a table that exists with a different shape is left as it
      // is, and only onValidateSchema would catch the difference. Each unique index is created
      // right after its table, and room_master_table comes last.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // actor is keyed by its text actor_id. Only actor_id and name are NOT NULL; sort_name and
        // the two bio columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `actor` (`actor_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sort_name` TEXT, `bio_summary` TEXT, `bio_content` TEXT, PRIMARY KEY(`actor_id`))")
        // release is keyed by release_id. series_id is a plain nullable text column with no
        // foreign key, so SQLite does not check it against the series table. release_number is a
        // nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release` (`release_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `copyright` TEXT, `description` TEXT, `language` TEXT, `original_title` TEXT, `release_date` TEXT, `media_available_from` TEXT, `url` TEXT, `series_id` TEXT, `release_number` INTEGER, PRIMARY KEY(`release_id`))")
        // release_actor uses an autoincrement surrogate key. The real uniqueness rule is the index
        // on the next line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_actor` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `actor_id` TEXT NOT NULL, `role` TEXT NOT NULL)")
        // This index is unique over (release_id, actor_id, role). The same actor may appear twice
        // on one release with two different roles, but inserting the same actor with the same role
        // again breaks the index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_actor_release_id_actor_id_role` ON `release_actor` (`release_id`, `actor_id`, `role`)")
        // release_group has a surrogate reference_id as its row key. The text release_group_id is
        // kept unique by the index that follows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_group` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_group_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_group_release_group_id` ON `release_group` (`release_group_id`)")
        // banner is keyed directly by banner_id. entity_id and entity_type are required; title and
        // subtitle may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`banner_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `subtitle` TEXT, `title` TEXT, PRIMARY KEY(`banner_id`))")
        // banner_group uses a surrogate key plus a unique banner_group_id enforced by the next
        // index. The same surrogate-key-plus-unique-index layout is used by release_group.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_group` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_group_id` TEXT NOT NULL, `name` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_banner_group_banner_group_id` ON `banner_group` (`banner_group_id`)")
        // banner_group_banner links groups to banners. Its unique index allows each banner only
        // once per group, while a banner may still belong to several groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_group_banner` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_group_id` TEXT NOT NULL, `banner_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_banner_group_banner_banner_group_id_banner_id` ON `banner_group_banner` (`banner_group_id`, `banner_id`)")
        // image has a three-column primary key and stores one url per (entity_id, entity_type,
        // width). For example, the same entity at widths 300 and 600 gives two rows, and a second
        // row at width 300 conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `width` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`entity_id`, `entity_type`, `width`))")
        // actor_top_release links releases to actors. The unique index after it allows each pair
        // only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `actor_top_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `actor_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_actor_top_release_release_id_actor_id` ON `actor_top_release` (`release_id`, `actor_id`)")
        // series is keyed by series_id and holds only a required name and an optional description.
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`series_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`series_id`))")
        // recent_release records a release per user. The unique (release_id, user_id) index below
        // allows one row per pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_release_release_id_user_id` ON `recent_release` (`release_id`, `user_id`)")
        // purchased_release stores an explicit is_purchased integer flag that may not be null,
        // alongside the unique (release_id, user_id) pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_purchased` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchased_release_release_id_user_id` ON `purchased_release` (`release_id`, `user_id`)")
        // borrowed_release has the same layout as purchased_release, with is_borrowed as its
        // required flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `borrowed_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_borrowed` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_borrowed_release_release_id_user_id` ON `borrowed_release` (`release_id`, `user_id`)")
        // finished_release holds only the pair, with no flag column; the existence of a row is the
        // record.
        db.execSQL("CREATE TABLE IF NOT EXISTS `finished_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_finished_release_release_id_user_id` ON `finished_release` (`release_id`, `user_id`)")
        // reviewed_release has the same pair-only layout as finished_release, also unique per
        // (release_id, user_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `reviewed_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reviewed_release_release_id_user_id` ON `reviewed_release` (`release_id`, `user_id`)")
        // release_group_release links groups to releases. Its unique index keeps each release once
        // per group.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_group_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_group_id` TEXT NOT NULL, `release_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_group_release_release_group_id_release_id` ON `release_group_release` (`release_group_id`, `release_id`)")
        // aggregated_rating holds at most one row per release because release_id is the primary
        // key. aggregated_rating_value is a required REAL; aggregated_rating_total may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `aggregated_rating` (`release_id` TEXT NOT NULL, `aggregated_rating_value` REAL NOT NULL, `aggregated_rating_total` INTEGER, PRIMARY KEY(`release_id`))")
        // bookmark is keyed by bookmark_id. Apart from the id, entity_type and entity_id, every
        // column is nullable, including both the integer position and the reader selector/ratio
        // pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`bookmark_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `note` TEXT, `added` TEXT, `position_type` TEXT, `position` INTEGER, `reader_position_selector` TEXT, `reader_position_ratio` REAL, PRIMARY KEY(`bookmark_id`))")
        // user_bookmark ties bookmarks to users, unique per (bookmark_id, user_id) through the
        // index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_bookmark` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookmark_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_bookmark_bookmark_id_user_id` ON `user_bookmark` (`bookmark_id`, `user_id`)")
        // track uses a surrogate key. Its unique index on (release_id, track_id) means a track_id
        // may repeat across releases but not within one release. duration and title are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `track` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `title` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_track_release_id_track_id` ON `track` (`release_id`, `track_id`)")
        // The primary key of mime_type is entity_id alone. Two rows with the same entity_id but
        // different entity_type values therefore cannot both exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mime_type` (`entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `mime_type` TEXT NOT NULL, PRIMARY KEY(`entity_id`))")
        // media_progress keeps one row per (user_id, entity_id, entity_type). The local and remote
        // columns are separate nullable sets, each with its own position, selector, ratio and
        // change time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_progress` (`user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `position_type` TEXT, `local_position_changed_at` TEXT, `remote_position_changed_at` TEXT, `local_position` INTEGER, `remote_position` INTEGER, `local_position_selector` TEXT, `local_position_ratio` REAL, `remote_position_selector` TEXT, `remote_position_ratio` REAL, PRIMARY KEY(`user_id`, `entity_id`, `entity_type`))")
        // search_query stores one row per (query, user_id); repeating the same query text for the
        // same user breaks the unique index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_query` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_query_query_user_id` ON `search_query` (`query`, `user_id`)")
        // rating is keyed by rating_id. value is a required INTEGER and note is optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rating` (`rating_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `value` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`rating_id`))")
        // user_release_rating links ratings to users, unique per (rating_id, user_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_release_rating` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rating_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_release_rating_rating_id_user_id` ON `user_release_rating` (`rating_id`, `user_id`)")
        // download is keyed by (release_id, track_id, user_id). download_attempt is declared with
        // DEFAULT 0, and onValidateSchema expects that same default, so the CREATE statement and
        // the validation must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`release_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `url` TEXT, `target_file_path` TEXT NOT NULL, `status` TEXT NOT NULL, `failure_reason` TEXT, `download_attempt` INTEGER NOT NULL DEFAULT 0, `added_at` TEXT NOT NULL, PRIMARY KEY(`release_id`, `track_id`, `user_id`))")
        // related_release stores directed pairs, unique per (release_id, related_release_id). A
        // pair and its reverse are two distinct rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `related_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `related_release_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_related_release_release_id_related_release_id` ON `related_release` (`release_id`, `related_release_id`)")
        // postponed_action keeps one row per (user_id, postponed_action), so a second row with the
        // same action text for the same user conflicts. action_info may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `postponed_action` (`user_id` TEXT NOT NULL, `postponed_action` TEXT NOT NULL, `action_info` TEXT, PRIMARY KEY(`user_id`, `postponed_action`))")
        // price holds one required REAL per (release_id, currency).
        db.execSQL("CREATE TABLE IF NOT EXISTS `price` (`release_id` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`release_id`, `currency`))")
        // wishlist_release has the same pair-only layout as recent_release, unique per
        // (release_id, user_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `wishlist_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_wishlist_release_release_id_user_id` ON `wishlist_release` (`release_id`, `user_id`)")
        // release_genre consists only of its two key columns, so the whole row is the primary key
        // and an exact duplicate row is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_genre` (`release_id` TEXT NOT NULL, `genre` TEXT NOT NULL, PRIMARY KEY(`release_id`, `genre`))")
        // release_external_id also uses all of its columns as the key. The same external id may
        // appear under two different id types for one release.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_external_id` (`release_id` TEXT NOT NULL, `release_external_id` TEXT NOT NULL, `release_external_id_type` TEXT NOT NULL, PRIMARY KEY(`release_id`, `release_external_id`, `release_external_id_type`))")
        // The primary key of release_alternate is (alternate_release_id, source_release_id); type
        // is not part of it. A second row for the same pair with another type therefore conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_alternate` (`alternate_release_id` TEXT NOT NULL, `type` TEXT NOT NULL, `source_release_id` TEXT NOT NULL, PRIMARY KEY(`alternate_release_id`, `source_release_id`))")
        // layout_section has no unique index apart from its surrogate key, so identical rows can
        // be inserted more than once. user_id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `layout_section` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_group_id` TEXT NOT NULL, `link_value` TEXT, `link_type` TEXT, `style` TEXT, `user_id` TEXT)")
        // banner_overlay also has no unique index, so one banner_id can carry any number of
        // overlay rows, including repeats.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_overlay` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_id` TEXT NOT NULL, `overlay_type` TEXT NOT NULL, `overlay_value` TEXT NOT NULL)")
        // reader_theme holds one row per user_id. All four settings columns are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reader_theme` (`user_id` TEXT NOT NULL, `font_scale_factor` REAL NOT NULL, `line_interval` TEXT NOT NULL, `palette` TEXT NOT NULL, `font` TEXT NOT NULL, PRIMARY KEY(`user_id`))")
        // user_release_group links groups to users, unique per (release_group_id, user_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_release_group` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_group_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_release_group_release_group_id_user_id` ON `user_release_group` (`release_group_id`, `user_id`)")
        // pending_removal_user_group_release uses all three of its columns as the key, so the same
        // triple can be recorded only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_removal_user_group_release` (`user_id` TEXT NOT NULL, `user_release_group_id` TEXT NOT NULL, `release_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `user_release_group_id`, `release_id`))")
        // release_feature has a surrogate key and no unique index. user_id is nullable, and
        // raw_properties is free text that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_feature` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `raw_properties` TEXT)")
        // user_feature has the same layout as release_feature but without the entity columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_feature` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `raw_properties` TEXT)")
        // favorite_release is unique per (release_id, user_id) through the index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_release_release_id_user_id` ON `favorite_release` (`release_id`, `user_id`)")
        // release_technical_protection consists only of its two key columns, so each protection
        // value is stored once per release.
        db.execSQL("CREATE TABLE IF NOT EXISTS `release_technical_protection` (`release_id` TEXT NOT NULL, `protection` TEXT NOT NULL, PRIMARY KEY(`release_id`, `protection`))")
        // user_profile has a surrogate key and a separate unique index on user_id. profile_type
        // and master_user_id are required; the name, avatar and contact columns are optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `username` TEXT, `profile_type` TEXT NOT NULL, `master_user_id` TEXT NOT NULL, `avatar_id` TEXT, `email` TEXT, `msisdn` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_profile_user_id` ON `user_profile` (`user_id`)")
        // series_release links series to releases, unique per (series_id, release_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `series_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `series_id` TEXT NOT NULL, `release_id` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_series_release_series_id_release_id` ON `series_release` (`series_id`, `release_id`)")
        // stream_context keeps one required context string per (user_id, track_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `stream_context` (`user_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `context` TEXT NOT NULL, PRIMARY KEY(`user_id`, `track_id`))")
        // playback_speed has a surrogate key and a nullable user_id, with no unique index, so
        // several rows may exist for the same user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playback_speed` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `speed` REAL NOT NULL)")
        // user_base_change_id keeps exactly one integer change_id per user_id, because user_id is
        // the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_base_change_id` (`user_id` TEXT NOT NULL, `change_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
        // user_action keeps one timestamp per (user_id, entity_id, action_type).
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_action` (`user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `action_type` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`user_id`, `entity_id`, `action_type`))")
        // room_master_table is not among the 48 tables: dropAllTables does not drop it,
        // clearAllTables does not clear it, and onValidateSchema does not check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id means this row is overwritten rather than duplicated.
        // The hash written here must stay equal to the first hash string passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ad804ad86f440104d7a8bc42b9d0998')")
      }

      // Drops the same 48 tables that createAllTables makes. room_master_table is left in place.
      // After the drops, each registered callback is told that a destructive migration happened.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Dropping a table also removes its indices. Because the schema declares no foreign keys,
        // the order of the drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `actor`")
        db.execSQL("DROP TABLE IF EXISTS `release`")
        db.execSQL("DROP TABLE IF EXISTS `release_actor`")
        db.execSQL("DROP TABLE IF EXISTS `release_group`")
        db.execSQL("DROP TABLE IF EXISTS `banner`")
        db.execSQL("DROP TABLE IF EXISTS `banner_group`")
        db.execSQL("DROP TABLE IF EXISTS `banner_group_banner`")
        db.execSQL("DROP TABLE IF EXISTS `image`")
        db.execSQL("DROP TABLE IF EXISTS `actor_top_release`")
        db.execSQL("DROP TABLE IF EXISTS `series`")
        db.execSQL("DROP TABLE IF EXISTS `recent_release`")
        db.execSQL("DROP TABLE IF EXISTS `purchased_release`")
        db.execSQL("DROP TABLE IF EXISTS `borrowed_release`")
        db.execSQL("DROP TABLE IF EXISTS `finished_release`")
        db.execSQL("DROP TABLE IF EXISTS `reviewed_release`")
        db.execSQL("DROP TABLE IF EXISTS `release_group_release`")
        db.execSQL("DROP TABLE IF EXISTS `aggregated_rating`")
        db.execSQL("DROP TABLE IF EXISTS `bookmark`")
        db.execSQL("DROP TABLE IF EXISTS `user_bookmark`")
        db.execSQL("DROP TABLE IF EXISTS `track`")
        db.execSQL("DROP TABLE IF EXISTS `mime_type`")
        db.execSQL("DROP TABLE IF EXISTS `media_progress`")
        db.execSQL("DROP TABLE IF EXISTS `search_query`")
        db.execSQL("DROP TABLE IF EXISTS `rating`")
        db.execSQL("DROP TABLE IF EXISTS `user_release_rating`")
        db.execSQL("DROP TABLE IF EXISTS `download`")
        db.execSQL("DROP TABLE IF EXISTS `related_release`")
        db.execSQL("DROP TABLE IF EXISTS `postponed_action`")
        db.execSQL("DROP TABLE IF EXISTS `price`")
        db.execSQL("DROP TABLE IF EXISTS `wishlist_release`")
        db.execSQL("DROP TABLE IF EXISTS `release_genre`")
        db.execSQL("DROP TABLE IF EXISTS `release_external_id`")
        db.execSQL("DROP TABLE IF EXISTS `release_alternate`")
        db.execSQL("DROP TABLE IF EXISTS `layout_section`")
        db.execSQL("DROP TABLE IF EXISTS `banner_overlay`")
        db.execSQL("DROP TABLE IF EXISTS `reader_theme`")
        db.execSQL("DROP TABLE IF EXISTS `user_release_group`")
        db.execSQL("DROP TABLE IF EXISTS `pending_removal_user_group_release`")
        db.execSQL("DROP TABLE IF EXISTS `release_feature`")
        db.execSQL("DROP TABLE IF EXISTS `user_feature`")
        db.execSQL("DROP TABLE IF EXISTS `favorite_release`")
        db.execSQL("DROP TABLE IF EXISTS `release_technical_protection`")
        db.execSQL("DROP TABLE IF EXISTS `user_profile`")
        db.execSQL("DROP TABLE IF EXISTS `series_release`")
        db.execSQL("DROP TABLE IF EXISTS `stream_context`")
        db.execSQL("DROP TABLE IF EXISTS `playback_speed`")
        db.execSQL("DROP TABLE IF EXISTS `user_base_change_id`")
        db.execSQL("DROP TABLE IF EXISTS `user_action`")
        // mCallbacks comes from the base class as an untyped list, hence the unchecked cast. When
        // it is null, the callback loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = this@BeatDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            // Each callback runs after all the drops, so it sees a database with none of the 48
            // tables.
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Only forwards to the registered callbacks. Table creation happens in createAllTables, not
      // here.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@BeatDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs each time a connection is opened, after creation or migration has been handled.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the connection before the tracker is set up and before the callbacks run. Code
        // reached from either step can then use the database through the base class.
        this@BeatDatabase_Impl.mDatabase = db
        // Sets up change tracking on this connection before any callback's onOpen runs. Writes
        // made by a callback are then covered by the tracker.
        this@BeatDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@BeatDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration step and removes FTS sync triggers from db through the Room
      // utility.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing needs to happen after a migration.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // This checks the 48 tables one at a time, in the same order that a creates them. It returns
      // at the first table whose expected description is not equal to what TableInfo.a returns for
      // that table. The message then names only that one table, giving the expected value first
      // and the found value after it. Tables after the mismatch are not looked at.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Expected shape of actor, one Column per column: actor_id is not null with primary key
        // position 1, name is not null, and sort_name and the two bio columns are nullable with
        // position 0. No index is expected.
        val _columnsActor: HashMap<String, TableInfo.Column> = HashMap(5)
        // The Column arguments are: column name, declared type, not-null flag, primary key
        // position (0 when the column is not in the key, otherwise its place in the key), default
        // value as SQL text or null, and the origin of the description.
        _columnsActor.put("actor_id", TableInfo.Column("actor_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActor.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActor.put("sort_name", TableInfo.Column("sort_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActor.put("bio_summary", TableInfo.Column("bio_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActor.put("bio_content", TableInfo.Column("bio_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No block in this validation expects any foreign key, so each foreign key set is empty
        // and typed HashSet<Nothing>.
        val _foreignKeysActor: HashSet<Nothing> = HashSet(0)
        val _indicesActor: HashSet<TableInfo.Index> = HashSet(0)
        // Groups the expected table name, columns, foreign keys and indices into one description
        // to compare against the live table.
        val _infoActor: TableInfo = TableInfo("actor", _columnsActor, _foreignKeysActor,
            _indicesActor)
        // Reads how the actor table actually looks in db, including columns, keys and indices. A
        // table that is absent cannot match the expected description.
        val _existingActor: TableInfo = TableInfo.read(db, "actor")
        // Uses TableInfo equality rather than a string comparison, so the order of columns in the
        // map does not affect the result.
        if (!_infoActor.equals(_existingActor)) {
          // ValidationResult(false, message) stops the check. The message starts with the table
          // name and the entity class. trimMargin strips everything up to each "|" so the text
          // lines up.
          return RoomOpenHelper.ValidationResult(false, """
              |actor(no.rensavo.data.common.model.db.ActorEntity).
              | Expected:
              |""".trimMargin() + _infoActor + """
              |
              | Found:
              |""".trimMargin() + _existingActor)
        }
        // release expects 12 columns. Only release_id (key position 1), title and type are not
        // null. release_number is expected as a nullable INTEGER, and the other eight text columns
        // as nullable TEXT.
        val _columnsRelease: HashMap<String, TableInfo.Column> = HashMap(12)
        _columnsRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("copyright", TableInfo.Column("copyright", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("language", TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("original_title", TableInfo.Column("original_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("release_date", TableInfo.Column("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("media_available_from",
            TableInfo.Column("media_available_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("series_id", TableInfo.Column("series_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelease.put("release_number",
            TableInfo.Column("release_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelease: HashSet<Nothing> = HashSet(0)
        val _indicesRelease: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRelease: TableInfo = TableInfo("release", _columnsRelease, _foreignKeysRelease,
            _indicesRelease)
        val _existingRelease: TableInfo = TableInfo.read(db, "release")
        if (!_infoRelease.equals(_existingRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release(no.rensavo.data.common.model.db.ReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoRelease + """
              |
              | Found:
              |""".trimMargin() + _existingRelease)
        }
        // release_actor expects reference_id as INTEGER at key position 1, three required text
        // columns, and exactly one unique index.
        val _columnsReleaseActor: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsReleaseActor.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseActor.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseActor.put("actor_id", TableInfo.Column("actor_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseActor.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseActor: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseActor: HashSet<TableInfo.Index> = HashSet(1)
        // Index arguments are: name, unique flag, column list and per-column sort order. This name
        // and column order have to match the CREATE UNIQUE INDEX statement for release_actor, or
        // the comparison fails.
        _indicesReleaseActor.add(TableInfo.Index("index_release_actor_release_id_actor_id_role", true,
            listOf("release_id", "actor_id", "role"), listOf("ASC", "ASC", "ASC")))
        val _infoReleaseActor: TableInfo = TableInfo("release_actor", _columnsReleaseActor,
            _foreignKeysReleaseActor, _indicesReleaseActor)
        val _existingReleaseActor: TableInfo = TableInfo.read(db, "release_actor")
        if (!_infoReleaseActor.equals(_existingReleaseActor)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_actor(no.rensavo.data.common.model.db.ReleaseActorEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseActor + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseActor)
        }
        // release_group expects reference_id as key position 1 and a unique single-column index on
        // release_group_id sorted ASC. description is the only nullable column.
        val _columnsReleaseGroup: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsReleaseGroup.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseGroup.put("release_group_id",
            TableInfo.Column("release_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseGroup.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseGroup: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseGroup: HashSet<TableInfo.Index> = HashSet(1)
        _indicesReleaseGroup.add(TableInfo.Index("index_release_group_release_group_id", true,
            listOf("release_group_id"), listOf("ASC")))
        val _infoReleaseGroup: TableInfo = TableInfo("release_group", _columnsReleaseGroup,
            _foreignKeysReleaseGroup, _indicesReleaseGroup)
        val _existingReleaseGroup: TableInfo = TableInfo.read(db, "release_group")
        if (!_infoReleaseGroup.equals(_existingReleaseGroup)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_group(no.rensavo.data.common.model.db.ReleaseGroupEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseGroup + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseGroup)
        }
        // banner expects banner_id as the only key column. entity_id and entity_type are required;
        // title and subtitle are nullable. No indices are expected.
        val _columnsBanner: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsBanner.put("banner_id", TableInfo.Column("banner_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBanner.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBanner: HashSet<Nothing> = HashSet(0)
        val _indicesBanner: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBanner: TableInfo = TableInfo("banner", _columnsBanner, _foreignKeysBanner,
            _indicesBanner)
        val _existingBanner: TableInfo = TableInfo.read(db, "banner")
        if (!_infoBanner.equals(_existingBanner)) {
          return RoomOpenHelper.ValidationResult(false, """
              |banner(no.rensavo.data.common.model.db.BannerEntity).
              | Expected:
              |""".trimMargin() + _infoBanner + """
              |
              | Found:
              |""".trimMargin() + _existingBanner)
        }
        // The locals named NorleRel describe the banner_group table, and the failure message names
        // NorleRelEntity as its class. The expected shape is a surrogate key plus a unique index
        // on banner_group_id.
        val _columnsNorleRel: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsNorleRel.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNorleRel.put("banner_group_id",
            TableInfo.Column("banner_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNorleRel.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNorleRel: HashSet<Nothing> = HashSet(0)
        val _indicesNorleRel: HashSet<TableInfo.Index> = HashSet(1)
        _indicesNorleRel.add(TableInfo.Index("index_banner_group_banner_group_id", true,
            listOf("banner_group_id"), listOf("ASC")))
        val _infoNorleRel: TableInfo = TableInfo("banner_group", _columnsNorleRel,
            _foreignKeysNorleRel, _indicesNorleRel)
        val _existingNorleRel: TableInfo = TableInfo.read(db, "banner_group")
        if (!_infoNorleRel.equals(_existingNorleRel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |banner_group(no.rensavo.data.common.model.db.NorleRelEntity).
              | Expected:
              |""".trimMargin() + _infoNorleRel + """
              |
              | Found:
              |""".trimMargin() + _existingNorleRel)
        }
        // banner_group_banner expects three required columns. Its two-column unique index is
        // listed in the order (banner_group_id, banner_id), the same order as in createAllTables.
        val _columnsNorleRelBanner: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsNorleRelBanner.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNorleRelBanner.put("banner_group_id",
            TableInfo.Column("banner_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNorleRelBanner.put("banner_id", TableInfo.Column("banner_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNorleRelBanner: HashSet<Nothing> = HashSet(0)
        val _indicesNorleRelBanner: HashSet<TableInfo.Index> = HashSet(1)
        _indicesNorleRelBanner.add(TableInfo.Index("index_banner_group_banner_banner_group_id_banner_id",
            true, listOf("banner_group_id", "banner_id"), listOf("ASC", "ASC")))
        val _infoNorleRelBanner: TableInfo = TableInfo("banner_group_banner",
            _columnsNorleRelBanner, _foreignKeysNorleRelBanner, _indicesNorleRelBanner)
        val _existingNorleRelBanner: TableInfo = TableInfo.read(db, "banner_group_banner")
        if (!_infoNorleRelBanner.equals(_existingNorleRelBanner)) {
          return RoomOpenHelper.ValidationResult(false, """
              |banner_group_banner(no.rensavo.data.common.model.db.NorleRelBannerEntity).
              | Expected:
              |""".trimMargin() + _infoNorleRelBanner + """
              |
              | Found:
              |""".trimMargin() + _existingNorleRelBanner)
        }
        // image expects key positions entity_id 1, entity_type 2 and width 3, with url at 0. These
        // numbers follow the order inside PRIMARY KEY(entity_id, entity_type, width); a different
        // order in either place breaks the match.
        val _columnsImage: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsImage.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImage.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImage.put("width", TableInfo.Column("width", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImage.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImage: HashSet<Nothing> = HashSet(0)
        val _indicesImage: HashSet<TableInfo.Index> = HashSet(0)
        val _infoImage: TableInfo = TableInfo("image", _columnsImage, _foreignKeysImage,
            _indicesImage)
        val _existingImage: TableInfo = TableInfo.read(db, "image")
        if (!_infoImage.equals(_existingImage)) {
          return RoomOpenHelper.ValidationResult(false, """
              |image(no.rensavo.data.common.model.db.ImageEntity).
              | Expected:
              |""".trimMargin() + _infoImage + """
              |
              | Found:
              |""".trimMargin() + _existingImage)
        }
        // actor_top_release expects the unique index over release_id then actor_id. Listing the
        // columns the other way round would describe a different index.
        val _columnsActorTopRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsActorTopRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActorTopRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActorTopRelease.put("actor_id", TableInfo.Column("actor_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActorTopRelease: HashSet<Nothing> = HashSet(0)
        val _indicesActorTopRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesActorTopRelease.add(TableInfo.Index("index_actor_top_release_release_id_actor_id", true,
            listOf("release_id", "actor_id"), listOf("ASC", "ASC")))
        val _infoActorTopRelease: TableInfo = TableInfo("actor_top_release",
            _columnsActorTopRelease, _foreignKeysActorTopRelease, _indicesActorTopRelease)
        val _existingActorTopRelease: TableInfo = TableInfo.read(db, "actor_top_release")
        if (!_infoActorTopRelease.equals(_existingActorTopRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |actor_top_release(no.rensavo.data.common.model.db.ActorTopReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoActorTopRelease + """
              |
              | Found:
              |""".trimMargin() + _existingActorTopRelease)
        }
        // series expects series_id at key position 1, a required name and a nullable description,
        // with no indices.
        val _columnsSeries: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsSeries.put("series_id", TableInfo.Column("series_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSeries: HashSet<Nothing> = HashSet(0)
        val _indicesSeries: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSeries: TableInfo = TableInfo("series", _columnsSeries, _foreignKeysSeries,
            _indicesSeries)
        val _existingSeries: TableInfo = TableInfo.read(db, "series")
        if (!_infoSeries.equals(_existingSeries)) {
          return RoomOpenHelper.ValidationResult(false, """
              |series(no.rensavo.data.common.model.db.SeriesEntity).
              | Expected:
              |""".trimMargin() + _infoSeries + """
              |
              | Found:
              |""".trimMargin() + _existingSeries)
        }
        // recent_release expects three required columns and the unique (release_id, user_id)
        // index, each column sorted ASC.
        val _columnsRecentRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsRecentRelease.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentRelease: HashSet<Nothing> = HashSet(0)
        val _indicesRecentRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesRecentRelease.add(TableInfo.Index("index_recent_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoRecentRelease: TableInfo = TableInfo("recent_release", _columnsRecentRelease,
            _foreignKeysRecentRelease, _indicesRecentRelease)
        val _existingRecentRelease: TableInfo = TableInfo.read(db, "recent_release")
        if (!_infoRecentRelease.equals(_existingRecentRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |recent_release(no.rensavo.data.common.model.db.RecentReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoRecentRelease + """
              |
              | Found:
              |""".trimMargin() + _existingRecentRelease)
        }
        // purchased_release matches recent_release apart from one extra required INTEGER column,
        // is_purchased.
        val _columnsPurchasedRelease: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsPurchasedRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchasedRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchasedRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchasedRelease.put("is_purchased", TableInfo.Column("is_purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchasedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesPurchasedRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesPurchasedRelease.add(TableInfo.Index("index_purchased_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoPurchasedRelease: TableInfo = TableInfo("purchased_release",
            _columnsPurchasedRelease, _foreignKeysPurchasedRelease, _indicesPurchasedRelease)
        val _existingPurchasedRelease: TableInfo = TableInfo.read(db, "purchased_release")
        if (!_infoPurchasedRelease.equals(_existingPurchasedRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |purchased_release(no.rensavo.data.common.model.db.PurchasedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoPurchasedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingPurchasedRelease)
        }
        // borrowed_release differs from purchased_release only in the flag's name, is_borrowed,
        // which is expected as a required INTEGER.
        val _columnsBorrowedRelease: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsBorrowedRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBorrowedRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBorrowedRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBorrowedRelease.put("is_borrowed", TableInfo.Column("is_borrowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBorrowedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesBorrowedRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesBorrowedRelease.add(TableInfo.Index("index_borrowed_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoBorrowedRelease: TableInfo = TableInfo("borrowed_release",
            _columnsBorrowedRelease, _foreignKeysBorrowedRelease, _indicesBorrowedRelease)
        val _existingBorrowedRelease: TableInfo = TableInfo.read(db, "borrowed_release")
        if (!_infoBorrowedRelease.equals(_existingBorrowedRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |borrowed_release(no.rensavo.data.common.model.db.BorrowedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoBorrowedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingBorrowedRelease)
        }
        // finished_release expects only the surrogate key and the required pair, plus the unique
        // pair index.
        val _columnsFinishedRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsFinishedRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFinishedRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFinishedRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFinishedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesFinishedRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesFinishedRelease.add(TableInfo.Index("index_finished_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoFinishedRelease: TableInfo = TableInfo("finished_release",
            _columnsFinishedRelease, _foreignKeysFinishedRelease, _indicesFinishedRelease)
        val _existingFinishedRelease: TableInfo = TableInfo.read(db, "finished_release")
        if (!_infoFinishedRelease.equals(_existingFinishedRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |finished_release(no.rensavo.data.common.model.db.FinishedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoFinishedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingFinishedRelease)
        }
        // reviewed_release has the same expected shape as finished_release, with its own index
        // name.
        val _columnsReviewedRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsReviewedRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewedRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReviewedRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReviewedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesReviewedRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesReviewedRelease.add(TableInfo.Index("index_reviewed_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoReviewedRelease: TableInfo = TableInfo("reviewed_release",
            _columnsReviewedRelease, _foreignKeysReviewedRelease, _indicesReviewedRelease)
        val _existingReviewedRelease: TableInfo = TableInfo.read(db, "reviewed_release")
        if (!_infoReviewedRelease.equals(_existingReviewedRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |reviewed_release(no.rensavo.data.common.model.db.ReviewedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoReviewedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingReviewedRelease)
        }
        // release_group_release expects the unique index with release_group_id first and
        // release_id second.
        val _columnsReleaseGroupRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsReleaseGroupRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseGroupRelease.put("release_group_id",
            TableInfo.Column("release_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseGroupRelease.put("release_id",
            TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseGroupRelease: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseGroupRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesReleaseGroupRelease.add(TableInfo.Index("index_release_group_release_release_group_id_release_id",
            true, listOf("release_group_id", "release_id"), listOf("ASC", "ASC")))
        val _infoReleaseGroupRelease: TableInfo = TableInfo("release_group_release",
            _columnsReleaseGroupRelease, _foreignKeysReleaseGroupRelease,
            _indicesReleaseGroupRelease)
        val _existingReleaseGroupRelease: TableInfo = TableInfo.read(db, "release_group_release")
        if (!_infoReleaseGroupRelease.equals(_existingReleaseGroupRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_group_release(no.rensavo.data.common.model.db.ReleaseGroupReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseGroupRelease + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseGroupRelease)
        }
        // aggregated_rating expects release_id at key position 1, aggregated_rating_value as a
        // required REAL and aggregated_rating_total as a nullable INTEGER.
        val _columnsAggregatedRating: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsAggregatedRating.put("release_id", TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAggregatedRating.put("aggregated_rating_value",
            TableInfo.Column("aggregated_rating_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAggregatedRating.put("aggregated_rating_total",
            TableInfo.Column("aggregated_rating_total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAggregatedRating: HashSet<Nothing> = HashSet(0)
        val _indicesAggregatedRating: HashSet<TableInfo.Index> = HashSet(0)
        val _infoAggregatedRating: TableInfo = TableInfo("aggregated_rating",
            _columnsAggregatedRating, _foreignKeysAggregatedRating, _indicesAggregatedRating)
        val _existingAggregatedRating: TableInfo = TableInfo.read(db, "aggregated_rating")
        if (!_infoAggregatedRating.equals(_existingAggregatedRating)) {
          return RoomOpenHelper.ValidationResult(false, """
              |aggregated_rating(no.rensavo.data.common.model.db.AggregatedRatingEntity).
              | Expected:
              |""".trimMargin() + _infoAggregatedRating + """
              |
              | Found:
              |""".trimMargin() + _existingAggregatedRating)
        }
        // bookmark expects nine columns. Only bookmark_id (key position 1), entity_type and
        // entity_id are not null. position is a nullable INTEGER and reader_position_ratio a
        // nullable REAL.
        val _columnsBookmark: HashMap<String, TableInfo.Column> = HashMap(9)
        _columnsBookmark.put("bookmark_id", TableInfo.Column("bookmark_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("added", TableInfo.Column("added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("position_type", TableInfo.Column("position_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("reader_position_selector",
            TableInfo.Column("reader_position_selector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("reader_position_ratio",
            TableInfo.Column("reader_position_ratio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmark: HashSet<Nothing> = HashSet(0)
        val _indicesBookmark: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBookmark: TableInfo = TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: TableInfo = TableInfo.read(db, "bookmark")
        if (!_infoBookmark.equals(_existingBookmark)) {
          return RoomOpenHelper.ValidationResult(false, """
              |bookmark(no.rensavo.data.common.model.db.BookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingBookmark)
        }
        // user_bookmark expects the unique index on (bookmark_id, user_id) and three required
        // columns.
        val _columnsUserBookmark: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsUserBookmark.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBookmark.put("bookmark_id", TableInfo.Column("bookmark_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBookmark.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserBookmark: HashSet<Nothing> = HashSet(0)
        val _indicesUserBookmark: HashSet<TableInfo.Index> = HashSet(1)
        _indicesUserBookmark.add(TableInfo.Index("index_user_bookmark_bookmark_id_user_id", true,
            listOf("bookmark_id", "user_id"), listOf("ASC", "ASC")))
        val _infoUserBookmark: TableInfo = TableInfo("user_bookmark", _columnsUserBookmark,
            _foreignKeysUserBookmark, _indicesUserBookmark)
        val _existingUserBookmark: TableInfo = TableInfo.read(db, "user_bookmark")
        if (!_infoUserBookmark.equals(_existingUserBookmark)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_bookmark(no.rensavo.data.common.model.db.UserBookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoUserBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingUserBookmark)
        }
        // track expects five required columns, with duration as INTEGER, and the unique
        // (release_id, track_id) index.
        val _columnsTrack: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsTrack.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("track_id", TableInfo.Column("track_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrack: HashSet<Nothing> = HashSet(0)
        val _indicesTrack: HashSet<TableInfo.Index> = HashSet(1)
        _indicesTrack.add(TableInfo.Index("index_track_release_id_track_id", true, listOf("release_id",
            "track_id"), listOf("ASC", "ASC")))
        val _infoTrack: TableInfo = TableInfo("track", _columnsTrack, _foreignKeysTrack,
            _indicesTrack)
        val _existingTrack: TableInfo = TableInfo.read(db, "track")
        if (!_infoTrack.equals(_existingTrack)) {
          return RoomOpenHelper.ValidationResult(false, """
              |track(no.rensavo.data.common.model.db.TrackEntity).
              | Expected:
              |""".trimMargin() + _infoTrack + """
              |
              | Found:
              |""".trimMargin() + _existingTrack)
        }
        // mime_type expects entity_id as the only key column (position 1). entity_type and
        // mime_type are required but not part of the key.
        val _columnsMimeType: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsMimeType.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMimeType.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMimeType.put("mime_type", TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMimeType: HashSet<Nothing> = HashSet(0)
        val _indicesMimeType: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMimeType: TableInfo = TableInfo("mime_type", _columnsMimeType,
            _foreignKeysMimeType, _indicesMimeType)
        val _existingMimeType: TableInfo = TableInfo.read(db, "mime_type")
        if (!_infoMimeType.equals(_existingMimeType)) {
          return RoomOpenHelper.ValidationResult(false, """
              |mime_type(no.rensavo.data.common.model.db.MimeTypeEntity).
              | Expected:
              |""".trimMargin() + _infoMimeType + """
              |
              | Found:
              |""".trimMargin() + _existingMimeType)
        }
        // media_progress expects key positions user_id 1, entity_id 2 and entity_type 3. All nine
        // remaining columns are nullable, with INTEGER positions and REAL ratios.
        val _columnsMediaProgress: HashMap<String, TableInfo.Column> = HashMap(12)
        _columnsMediaProgress.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("position_type", TableInfo.Column("position_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("local_position_changed_at",
            TableInfo.Column("local_position_changed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("remote_position_changed_at",
            TableInfo.Column("remote_position_changed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("local_position",
            TableInfo.Column("local_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("remote_position",
            TableInfo.Column("remote_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("local_position_selector",
            TableInfo.Column("local_position_selector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("local_position_ratio",
            TableInfo.Column("local_position_ratio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("remote_position_selector",
            TableInfo.Column("remote_position_selector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaProgress.put("remote_position_ratio",
            TableInfo.Column("remote_position_ratio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaProgress: HashSet<Nothing> = HashSet(0)
        val _indicesMediaProgress: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMediaProgress: TableInfo = TableInfo("media_progress", _columnsMediaProgress,
            _foreignKeysMediaProgress, _indicesMediaProgress)
        val _existingMediaProgress: TableInfo = TableInfo.read(db, "media_progress")
        if (!_infoMediaProgress.equals(_existingMediaProgress)) {
          return RoomOpenHelper.ValidationResult(false, """
              |media_progress(no.rensavo.data.common.model.db.MediaProgressEntity).
              | Expected:
              |""".trimMargin() + _infoMediaProgress + """
              |
              | Found:
              |""".trimMargin() + _existingMediaProgress)
        }
        // search_query expects the unique index over query then user_id.
        val _columnsSearchQuery: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsSearchQuery.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchQuery.put("query", TableInfo.Column("query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchQuery.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchQuery: HashSet<Nothing> = HashSet(0)
        val _indicesSearchQuery: HashSet<TableInfo.Index> = HashSet(1)
        _indicesSearchQuery.add(TableInfo.Index("index_search_query_query_user_id", true,
            listOf("query", "user_id"), listOf("ASC", "ASC")))
        val _infoSearchQuery: TableInfo = TableInfo("search_query", _columnsSearchQuery,
            _foreignKeysSearchQuery, _indicesSearchQuery)
        val _existingSearchQuery: TableInfo = TableInfo.read(db, "search_query")
        if (!_infoSearchQuery.equals(_existingSearchQuery)) {
          return RoomOpenHelper.ValidationResult(false, """
              |search_query(no.rensavo.data.common.model.db.SearchQueryEntity).
              | Expected:
              |""".trimMargin() + _infoSearchQuery + """
              |
              | Found:
              |""".trimMargin() + _existingSearchQuery)
        }
        // rating expects rating_id at key position 1, value as a required INTEGER and note as
        // nullable TEXT.
        val _columnsRating: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsRating.put("rating_id", TableInfo.Column("rating_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRating.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRating.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRating.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRating.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRating: HashSet<Nothing> = HashSet(0)
        val _indicesRating: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRating: TableInfo = TableInfo("rating", _columnsRating, _foreignKeysRating,
            _indicesRating)
        val _existingRating: TableInfo = TableInfo.read(db, "rating")
        if (!_infoRating.equals(_existingRating)) {
          return RoomOpenHelper.ValidationResult(false, """
              |rating(no.rensavo.data.common.model.db.RatingEntity).
              | Expected:
              |""".trimMargin() + _infoRating + """
              |
              | Found:
              |""".trimMargin() + _existingRating)
        }
        // user_release_rating expects three required columns and the unique (rating_id, user_id)
        // index.
        val _columnsUserReleaseRating: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsUserReleaseRating.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReleaseRating.put("rating_id", TableInfo.Column("rating_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReleaseRating.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserReleaseRating: HashSet<Nothing> = HashSet(0)
        val _indicesUserReleaseRating: HashSet<TableInfo.Index> = HashSet(1)
        _indicesUserReleaseRating.add(TableInfo.Index("index_user_release_rating_rating_id_user_id", true,
            listOf("rating_id", "user_id"), listOf("ASC", "ASC")))
        val _infoUserReleaseRating: TableInfo = TableInfo("user_release_rating",
            _columnsUserReleaseRating, _foreignKeysUserReleaseRating, _indicesUserReleaseRating)
        val _existingUserReleaseRating: TableInfo = TableInfo.read(db, "user_release_rating")
        if (!_infoUserReleaseRating.equals(_existingUserReleaseRating)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_release_rating(no.rensavo.data.common.model.db.UserReleaseRatingEntity).
              | Expected:
              |""".trimMargin() + _infoUserReleaseRating + """
              |
              | Found:
              |""".trimMargin() + _existingUserReleaseRating)
        }
        // download expects key positions release_id 1, track_id 2 and user_id 3. url and
        // failure_reason are nullable; the other columns are required.
        val _columnsDownload: HashMap<String, TableInfo.Column> = HashMap(9)
        _columnsDownload.put("release_id", TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("track_id", TableInfo.Column("track_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("user_id", TableInfo.Column("user_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("target_file_path", TableInfo.Column("target_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("failure_reason", TableInfo.Column("failure_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is given as the SQL text "0", which matches DEFAULT 0 in the CREATE
        // statement. A download table created without that default would not match.
        _columnsDownload.put("download_attempt",
            TableInfo.Column("download_attempt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("added_at", TableInfo.Column("added_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownload: HashSet<Nothing> = HashSet(0)
        val _indicesDownload: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDownload: TableInfo = TableInfo("download", _columnsDownload, _foreignKeysDownload,
            _indicesDownload)
        val _existingDownload: TableInfo = TableInfo.read(db, "download")
        if (!_infoDownload.equals(_existingDownload)) {
          return RoomOpenHelper.ValidationResult(false, """
              |download(no.rensavo.data.common.model.db.DownloadItemEntity).
              | Expected:
              |""".trimMargin() + _infoDownload + """
              |
              | Found:
              |""".trimMargin() + _existingDownload)
        }
        // related_release expects the unique index with release_id first and related_release_id
        // second.
        val _columnsRelatedRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsRelatedRelease.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelatedRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRelatedRelease.put("related_release_id",
            TableInfo.Column("related_release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRelatedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesRelatedRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesRelatedRelease.add(TableInfo.Index("index_related_release_release_id_related_release_id", true,
            listOf("release_id", "related_release_id"), listOf("ASC", "ASC")))
        val _infoRelatedRelease: TableInfo = TableInfo("related_release", _columnsRelatedRelease,
            _foreignKeysRelatedRelease, _indicesRelatedRelease)
        val _existingRelatedRelease: TableInfo = TableInfo.read(db, "related_release")
        if (!_infoRelatedRelease.equals(_existingRelatedRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |related_release(no.rensavo.data.common.model.db.RelatedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoRelatedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingRelatedRelease)
        }
        // The locals named RenraTro describe the postponed_action table, and the message names
        // RenraTroEntity. The key positions are user_id 1 and postponed_action 2, with action_info
        // nullable.
        val _columnsRenraTro: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsRenraTro.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRenraTro.put("postponed_action",
            TableInfo.Column("postponed_action", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRenraTro.put("action_info", TableInfo.Column("action_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRenraTro: HashSet<Nothing> = HashSet(0)
        val _indicesRenraTro: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRenraTro: TableInfo = TableInfo("postponed_action",
            _columnsRenraTro, _foreignKeysRenraTro, _indicesRenraTro)
        val _existingRenraTro: TableInfo = TableInfo.read(db, "postponed_action")
        if (!_infoRenraTro.equals(_existingRenraTro)) {
          return RoomOpenHelper.ValidationResult(false, """
              |postponed_action(no.rensavo.data.common.model.db.RenraTroEntity).
              | Expected:
              |""".trimMargin() + _infoRenraTro + """
              |
              | Found:
              |""".trimMargin() + _existingRenraTro)
        }
        // price expects key positions release_id 1 and currency 2, with price as a required REAL.
        val _columnsPrice: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPrice.put("release_id", TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrice.put("currency", TableInfo.Column("currency", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrice.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrice: HashSet<Nothing> = HashSet(0)
        val _indicesPrice: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPrice: TableInfo = TableInfo("price", _columnsPrice, _foreignKeysPrice,
            _indicesPrice)
        val _existingPrice: TableInfo = TableInfo.read(db, "price")
        if (!_infoPrice.equals(_existingPrice)) {
          return RoomOpenHelper.ValidationResult(false, """
              |price(no.rensavo.data.common.model.db.PriceEntity).
              | Expected:
              |""".trimMargin() + _infoPrice + """
              |
              | Found:
              |""".trimMargin() + _existingPrice)
        }
        // wishlist_release expects three required columns and the unique (release_id, user_id)
        // index.
        val _columnsWishlistRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsWishlistRelease.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWishlistRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWishlistRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWishlistRelease: HashSet<Nothing> = HashSet(0)
        val _indicesWishlistRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesWishlistRelease.add(TableInfo.Index("index_wishlist_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoWishlistRelease: TableInfo = TableInfo("wishlist_release", _columnsWishlistRelease,
            _foreignKeysWishlistRelease, _indicesWishlistRelease)
        val _existingWishlistRelease: TableInfo = TableInfo.read(db, "wishlist_release")
        if (!_infoWishlistRelease.equals(_existingWishlistRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |wishlist_release(no.rensavo.data.common.model.db.WishlistReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoWishlistRelease + """
              |
              | Found:
              |""".trimMargin() + _existingWishlistRelease)
        }
        // release_genre expects both of its columns in the key, release_id at position 1 and genre
        // at position 2.
        val _columnsReleaseGenre: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsReleaseGenre.put("release_id", TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseGenre.put("genre", TableInfo.Column("genre", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseGenre: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseGenre: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReleaseGenre: TableInfo = TableInfo("release_genre", _columnsReleaseGenre,
            _foreignKeysReleaseGenre, _indicesReleaseGenre)
        val _existingReleaseGenre: TableInfo = TableInfo.read(db, "release_genre")
        if (!_infoReleaseGenre.equals(_existingReleaseGenre)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_genre(no.rensavo.data.common.model.db.ReleaseGenreEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseGenre + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseGenre)
        }
        // release_external_id expects all three text columns in the key, at positions 1, 2 and 3
        // in declaration order.
        val _columnsReleaseExternalId: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsReleaseExternalId.put("release_id", TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseExternalId.put("release_external_id",
            TableInfo.Column("release_external_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseExternalId.put("release_external_id_type",
            TableInfo.Column("release_external_id_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseExternalId: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseExternalId: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReleaseExternalId: TableInfo = TableInfo("release_external_id",
            _columnsReleaseExternalId, _foreignKeysReleaseExternalId, _indicesReleaseExternalId)
        val _existingReleaseExternalId: TableInfo = TableInfo.read(db, "release_external_id")
        if (!_infoReleaseExternalId.equals(_existingReleaseExternalId)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_external_id(no.rensavo.data.common.model.db.ReleaseExternalIdEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseExternalId + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseExternalId)
        }
        // release_alternate shows that the key position is the order within the key, not the order
        // of the columns. alternate_release_id is 1, type is 0, and source_release_id is 2 even
        // though it is the third column.
        val _columnsReleaseAlternate: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsReleaseAlternate.put("alternate_release_id",
            TableInfo.Column("alternate_release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseAlternate.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseAlternate.put("source_release_id",
            TableInfo.Column("source_release_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseAlternate: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseAlternate: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReleaseAlternate: TableInfo = TableInfo("release_alternate",
            _columnsReleaseAlternate, _foreignKeysReleaseAlternate, _indicesReleaseAlternate)
        val _existingReleaseAlternate: TableInfo = TableInfo.read(db, "release_alternate")
        if (!_infoReleaseAlternate.equals(_existingReleaseAlternate)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_alternate(no.rensavo.data.common.model.db.ReleaseAlternateEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseAlternate + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseAlternate)
        }
        // layout_section expects six columns and no index. Only reference_id and banner_group_id
        // are required.
        val _columnsLayoutSection: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsLayoutSection.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLayoutSection.put("banner_group_id",
            TableInfo.Column("banner_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLayoutSection.put("link_value", TableInfo.Column("link_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLayoutSection.put("link_type", TableInfo.Column("link_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLayoutSection.put("style", TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLayoutSection.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLayoutSection: HashSet<Nothing> = HashSet(0)
        val _indicesLayoutSection: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLayoutSection: TableInfo = TableInfo("layout_section", _columnsLayoutSection,
            _foreignKeysLayoutSection, _indicesLayoutSection)
        val _existingLayoutSection: TableInfo = TableInfo.read(db, "layout_section")
        if (!_infoLayoutSection.equals(_existingLayoutSection)) {
          return RoomOpenHelper.ValidationResult(false, """
              |layout_section(no.rensavo.data.common.model.db.LayoutSectionEntity).
              | Expected:
              |""".trimMargin() + _infoLayoutSection + """
              |
              | Found:
              |""".trimMargin() + _existingLayoutSection)
        }
        // banner_overlay expects four required columns and no index on banner_id.
        val _columnsBannerOverlay: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsBannerOverlay.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerOverlay.put("banner_id", TableInfo.Column("banner_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerOverlay.put("overlay_type",
            TableInfo.Column("overlay_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerOverlay.put("overlay_value",
            TableInfo.Column("overlay_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBannerOverlay: HashSet<Nothing> = HashSet(0)
        val _indicesBannerOverlay: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBannerOverlay: TableInfo = TableInfo("banner_overlay", _columnsBannerOverlay,
            _foreignKeysBannerOverlay, _indicesBannerOverlay)
        val _existingBannerOverlay: TableInfo = TableInfo.read(db, "banner_overlay")
        if (!_infoBannerOverlay.equals(_existingBannerOverlay)) {
          return RoomOpenHelper.ValidationResult(false, """
              |banner_overlay(no.rensavo.data.common.model.db.BannerOverlayEntity).
              | Expected:
              |""".trimMargin() + _infoBannerOverlay + """
              |
              | Found:
              |""".trimMargin() + _existingBannerOverlay)
        }
        // reader_theme expects user_id at key position 1, font_scale_factor as a required REAL,
        // and three required text settings.
        val _columnsReaderTheme: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsReaderTheme.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaderTheme.put("font_scale_factor",
            TableInfo.Column("font_scale_factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaderTheme.put("line_interval",
            TableInfo.Column("line_interval", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaderTheme.put("palette", TableInfo.Column("palette", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReaderTheme.put("font", TableInfo.Column("font", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReaderTheme: HashSet<Nothing> = HashSet(0)
        val _indicesReaderTheme: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReaderTheme: TableInfo = TableInfo("reader_theme", _columnsReaderTheme,
            _foreignKeysReaderTheme, _indicesReaderTheme)
        val _existingReaderTheme: TableInfo = TableInfo.read(db, "reader_theme")
        if (!_infoReaderTheme.equals(_existingReaderTheme)) {
          return RoomOpenHelper.ValidationResult(false, """
              |reader_theme(no.rensavo.data.common.model.db.ReaderThemeEntity).
              | Expected:
              |""".trimMargin() + _infoReaderTheme + """
              |
              | Found:
              |""".trimMargin() + _existingReaderTheme)
        }
        // user_release_group expects the unique index with release_group_id first and user_id
        // second.
        val _columnsUserReleaseGroup: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsUserReleaseGroup.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReleaseGroup.put("release_group_id",
            TableInfo.Column("release_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReleaseGroup.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserReleaseGroup: HashSet<Nothing> = HashSet(0)
        val _indicesUserReleaseGroup: HashSet<TableInfo.Index> = HashSet(1)
        _indicesUserReleaseGroup.add(TableInfo.Index("index_user_release_group_release_group_id_user_id",
            true, listOf("release_group_id", "user_id"), listOf("ASC", "ASC")))
        val _infoUserReleaseGroup: TableInfo = TableInfo("user_release_group",
            _columnsUserReleaseGroup, _foreignKeysUserReleaseGroup, _indicesUserReleaseGroup)
        val _existingUserReleaseGroup: TableInfo = TableInfo.read(db, "user_release_group")
        if (!_infoUserReleaseGroup.equals(_existingUserReleaseGroup)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_release_group(no.rensavo.data.common.model.db.UserReleaseGroupEntity).
              | Expected:
              |""".trimMargin() + _infoUserReleaseGroup + """
              |
              | Found:
              |""".trimMargin() + _existingUserReleaseGroup)
        }
        // pending_removal_user_group_release expects all three columns in the key, at positions 1
        // to 3 in declaration order.
        val _columnsPendingRemovalUserGroupRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPendingRemovalUserGroupRelease.put("user_id",
            TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingRemovalUserGroupRelease.put("user_release_group_id",
            TableInfo.Column("user_release_group_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingRemovalUserGroupRelease.put("release_id",
            TableInfo.Column("release_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingRemovalUserGroupRelease: HashSet<Nothing> = HashSet(0)
        val _indicesPendingRemovalUserGroupRelease: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPendingRemovalUserGroupRelease: TableInfo = TableInfo("pending_removal_user_group_release",
            _columnsPendingRemovalUserGroupRelease, _foreignKeysPendingRemovalUserGroupRelease,
            _indicesPendingRemovalUserGroupRelease)
        val _existingPendingRemovalUserGroupRelease: TableInfo = TableInfo.read(db,
            "pending_removal_user_group_release")
        if (!_infoPendingRemovalUserGroupRelease.equals(_existingPendingRemovalUserGroupRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |pending_removal_user_group_release(no.rensavo.data.common.model.db.PendingRemovalUserGroupReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoPendingRemovalUserGroupRelease + """
              |
              | Found:
              |""".trimMargin() + _existingPendingRemovalUserGroupRelease)
        }
        // release_feature expects seven columns. user_id and raw_properties are nullable, enabled
        // is a required INTEGER, and there is no index.
        val _columnsReleaseFeature: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsReleaseFeature.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseFeature.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseFeature.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseFeature.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseFeature.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseFeature.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseFeature.put("raw_properties", TableInfo.Column("raw_properties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseFeature: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseFeature: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReleaseFeature: TableInfo = TableInfo("release_feature", _columnsReleaseFeature,
            _foreignKeysReleaseFeature, _indicesReleaseFeature)
        val _existingReleaseFeature: TableInfo = TableInfo.read(db, "release_feature")
        if (!_infoReleaseFeature.equals(_existingReleaseFeature)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_feature(no.rensavo.data.common.model.db.ReleaseFeatureEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseFeature + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseFeature)
        }
        // user_feature expects five columns with the same nullability as the matching columns of
        // release_feature.
        val _columnsUserFeature: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsUserFeature.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserFeature.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserFeature.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserFeature.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserFeature.put("raw_properties", TableInfo.Column("raw_properties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserFeature: HashSet<Nothing> = HashSet(0)
        val _indicesUserFeature: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserFeature: TableInfo = TableInfo("user_feature", _columnsUserFeature,
            _foreignKeysUserFeature, _indicesUserFeature)
        val _existingUserFeature: TableInfo = TableInfo.read(db, "user_feature")
        if (!_infoUserFeature.equals(_existingUserFeature)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_feature(no.rensavo.data.common.model.db.UserFeatureEntity).
              | Expected:
              |""".trimMargin() + _infoUserFeature + """
              |
              | Found:
              |""".trimMargin() + _existingUserFeature)
        }
        // favorite_release expects three required columns and the unique (release_id, user_id)
        // index.
        val _columnsFavoriteRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsFavoriteRelease.put("reference_id",
            TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteRelease.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteRelease: HashSet<Nothing> = HashSet(0)
        val _indicesFavoriteRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesFavoriteRelease.add(TableInfo.Index("index_favorite_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoFavoriteRelease: TableInfo = TableInfo("favorite_release",
            _columnsFavoriteRelease, _foreignKeysFavoriteRelease, _indicesFavoriteRelease)
        val _existingFavoriteRelease: TableInfo = TableInfo.read(db, "favorite_release")
        if (!_infoFavoriteRelease.equals(_existingFavoriteRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |favorite_release(no.rensavo.data.common.model.db.FavoriteReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteRelease + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteRelease)
        }
        // release_technical_protection expects release_id at key position 1 and protection at key
        // position 2.
        val _columnsReleaseTechnicalProtection: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsReleaseTechnicalProtection.put("release_id",
            TableInfo.Column("release_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReleaseTechnicalProtection.put("protection",
            TableInfo.Column("protection", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReleaseTechnicalProtection: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseTechnicalProtection: HashSet<TableInfo.Index> = HashSet(0)
        val _infoReleaseTechnicalProtection: TableInfo =
            TableInfo("release_technical_protection", _columnsReleaseTechnicalProtection,
            _foreignKeysReleaseTechnicalProtection, _indicesReleaseTechnicalProtection)
        val _existingReleaseTechnicalProtection: TableInfo = TableInfo.read(db,
            "release_technical_protection")
        if (!_infoReleaseTechnicalProtection.equals(_existingReleaseTechnicalProtection)) {
          return RoomOpenHelper.ValidationResult(false, """
              |release_technical_protection(no.rensavo.data.common.model.db.ReleaseTechnicalProtectionEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseTechnicalProtection + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseTechnicalProtection)
        }
        // user_profile expects ten columns, with reference_id as the key and a separate unique
        // index on user_id alone. Four text columns are required: reference_id, user_id,
        // profile_type and master_user_id.
        val _columnsUserProfile: HashMap<String, TableInfo.Column> = HashMap(10)
        _columnsUserProfile.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("username", TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("profile_type", TableInfo.Column("profile_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("master_user_id",
            TableInfo.Column("master_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("avatar_id", TableInfo.Column("avatar_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("msisdn", TableInfo.Column("msisdn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserProfile: HashSet<Nothing> = HashSet(0)
        val _indicesUserProfile: HashSet<TableInfo.Index> = HashSet(1)
        _indicesUserProfile.add(TableInfo.Index("index_user_profile_user_id", true, listOf("user_id"),
            listOf("ASC")))
        val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile,
            _foreignKeysUserProfile, _indicesUserProfile)
        val _existingUserProfile: TableInfo = TableInfo.read(db, "user_profile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_profile(no.rensavo.data.common.model.db.UserProfileEntity).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        // series_release expects the unique index with series_id first and release_id second.
        val _columnsSeriesRelease: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsSeriesRelease.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeriesRelease.put("series_id", TableInfo.Column("series_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeriesRelease.put("release_id", TableInfo.Column("release_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSeriesRelease: HashSet<Nothing> = HashSet(0)
        val _indicesSeriesRelease: HashSet<TableInfo.Index> = HashSet(1)
        _indicesSeriesRelease.add(TableInfo.Index("index_series_release_series_id_release_id", true,
            listOf("series_id", "release_id"), listOf("ASC", "ASC")))
        val _infoSeriesRelease: TableInfo = TableInfo("series_release", _columnsSeriesRelease,
            _foreignKeysSeriesRelease, _indicesSeriesRelease)
        val _existingSeriesRelease: TableInfo = TableInfo.read(db, "series_release")
        if (!_infoSeriesRelease.equals(_existingSeriesRelease)) {
          return RoomOpenHelper.ValidationResult(false, """
              |series_release(no.rensavo.data.common.model.db.SeriesReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoSeriesRelease + """
              |
              | Found:
              |""".trimMargin() + _existingSeriesRelease)
        }
        // stream_context expects key positions user_id 1 and track_id 2, with context required.
        val _columnsStreamContext: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsStreamContext.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamContext.put("track_id", TableInfo.Column("track_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamContext.put("context", TableInfo.Column("context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStreamContext: HashSet<Nothing> = HashSet(0)
        val _indicesStreamContext: HashSet<TableInfo.Index> = HashSet(0)
        val _infoStreamContext: TableInfo = TableInfo("stream_context", _columnsStreamContext,
            _foreignKeysStreamContext, _indicesStreamContext)
        val _existingStreamContext: TableInfo = TableInfo.read(db, "stream_context")
        if (!_infoStreamContext.equals(_existingStreamContext)) {
          return RoomOpenHelper.ValidationResult(false, """
              |stream_context(no.rensavo.data.common.model.db.StreamContextEntity).
              | Expected:
              |""".trimMargin() + _infoStreamContext + """
              |
              | Found:
              |""".trimMargin() + _existingStreamContext)
        }
        // playback_speed expects a nullable user_id, a required REAL speed and no index.
        val _columnsPlaybackSpeed: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsPlaybackSpeed.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackSpeed.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaybackSpeed.put("speed", TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaybackSpeed: HashSet<Nothing> = HashSet(0)
        val _indicesPlaybackSpeed: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPlaybackSpeed: TableInfo = TableInfo("playback_speed", _columnsPlaybackSpeed,
            _foreignKeysPlaybackSpeed, _indicesPlaybackSpeed)
        val _existingPlaybackSpeed: TableInfo = TableInfo.read(db, "playback_speed")
        if (!_infoPlaybackSpeed.equals(_existingPlaybackSpeed)) {
          return RoomOpenHelper.ValidationResult(false, """
              |playback_speed(no.rensavo.data.common.model.db.PlaybackSpeedEntity).
              | Expected:
              |""".trimMargin() + _infoPlaybackSpeed + """
              |
              | Found:
              |""".trimMargin() + _existingPlaybackSpeed)
        }
        // user_base_change_id expects user_id at key position 1 and change_id as a required
        // INTEGER.
        val _columnsUserBaseChangeId: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsUserBaseChangeId.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserBaseChangeId.put("change_id", TableInfo.Column("change_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserBaseChangeId: HashSet<Nothing> = HashSet(0)
        val _indicesUserBaseChangeId: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserBaseChangeId: TableInfo = TableInfo("user_base_change_id",
            _columnsUserBaseChangeId, _foreignKeysUserBaseChangeId, _indicesUserBaseChangeId)
        val _existingUserBaseChangeId: TableInfo = TableInfo.read(db, "user_base_change_id")
        if (!_infoUserBaseChangeId.equals(_existingUserBaseChangeId)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_base_change_id(no.rensavo.data.common.model.db.UserBaseChangeIdEntity).
              | Expected:
              |""".trimMargin() + _infoUserBaseChangeId + """
              |
              | Found:
              |""".trimMargin() + _existingUserBaseChangeId)
        }
        // user_action is the last table checked. It expects key positions user_id 1, entity_id 2
        // and action_type 3, with timestamp required.
        val _columnsUserAction: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsUserAction.put("user_id", TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAction.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAction.put("action_type", TableInfo.Column("action_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAction.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserAction: HashSet<Nothing> = HashSet(0)
        val _indicesUserAction: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserAction: TableInfo = TableInfo("user_action", _columnsUserAction,
            _foreignKeysUserAction, _indicesUserAction)
        val _existingUserAction: TableInfo = TableInfo.read(db, "user_action")
        if (!_infoUserAction.equals(_existingUserAction)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_action(no.rensavo.data.common.model.db.UserActionEntity).
              | Expected:
              |""".trimMargin() + _infoUserAction + """
              |
              | Found:
              |""".trimMargin() + _existingUserAction)
        }
        // Reached only when all 48 descriptions matched; a successful result carries no message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3ad804ad86f440104d7a8bc42b9d0998", "187ff607cd2cb533c40f5a099c127a61")
    // Context and file name come straight from config. SupportSQLiteOpenHelper treats a null name
    // as an in-memory database.
    val _context: Context = config.context
    val _name: String? = config.name
    // The two false arguments are useNoBackupDirectory and allowDataLossOnRecovery, so the file is
    // not placed in the no-backup directory and data loss is not allowed on recovery.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false)
    // The factory is taken from config, so whichever SQLite implementation the builder chose
    // produces the helper; this class does not pick one.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the tables whose changes observers can follow. The names must match the real table
   * names, or writes to a table go unreported.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because the schema has no tables with shadow tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    // Empty because the schema defines no views.
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // The same 48 names, in the same order as createAllTables. room_master_table is not tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "actor", "release",
        "release_actor", "release_group", "banner", "banner_group", "banner_group_banner", "image",
        "actor_top_release", "series", "recent_release", "purchased_release", "borrowed_release",
        "finished_release", "reviewed_release", "release_group_release", "aggregated_rating",
        "bookmark", "user_bookmark", "track", "mime_type", "media_progress", "search_query",
        "rating", "user_release_rating", "download", "related_release", "postponed_action",
        "price", "wishlist_release", "release_genre", "release_external_id", "release_alternate",
        "layout_section", "banner_overlay", "reader_theme", "user_release_group",
        "pending_removal_user_group_release", "release_feature", "user_feature",
        "favorite_release", "release_technical_protection", "user_profile", "series_release",
        "stream_context", "playback_speed", "user_base_change_id", "user_action")
  }

  /**
   * Empties all 48 tables in one transaction, then checkpoints and vacuums the file. The tables,
   * their indices and room_master_table stay, so the schema check still passes afterwards.
   */
  public override fun clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread()
    // Getting the writable database may itself trigger creation or migration if no connection is
    // open yet.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Goes through the base class rather than _db directly, so the transaction handling of
      // RoomDatabase, including the invalidation tracker, takes part.
      super.beginTransaction()
      // With no foreign keys in the schema, the order of the deletes does not matter. If any
      // delete throws, setTransactionSuccessful is skipped and endTransaction rolls back every
      // delete made so far.
      _db.execSQL("DELETE FROM `actor`")
      _db.execSQL("DELETE FROM `release`")
      _db.execSQL("DELETE FROM `release_actor`")
      _db.execSQL("DELETE FROM `release_group`")
      _db.execSQL("DELETE FROM `banner`")
      _db.execSQL("DELETE FROM `banner_group`")
      _db.execSQL("DELETE FROM `banner_group_banner`")
      _db.execSQL("DELETE FROM `image`")
      _db.execSQL("DELETE FROM `actor_top_release`")
      _db.execSQL("DELETE FROM `series`")
      _db.execSQL("DELETE FROM `recent_release`")
      _db.execSQL("DELETE FROM `purchased_release`")
      _db.execSQL("DELETE FROM `borrowed_release`")
      _db.execSQL("DELETE FROM `finished_release`")
      _db.execSQL("DELETE FROM `reviewed_release`")
      _db.execSQL("DELETE FROM `release_group_release`")
      _db.execSQL("DELETE FROM `aggregated_rating`")
      _db.execSQL("DELETE FROM `bookmark`")
      _db.execSQL("DELETE FROM `user_bookmark`")
      _db.execSQL("DELETE FROM `track`")
      _db.execSQL("DELETE FROM `mime_type`")
      _db.execSQL("DELETE FROM `media_progress`")
      _db.execSQL("DELETE FROM `search_query`")
      _db.execSQL("DELETE FROM `rating`")
      _db.execSQL("DELETE FROM `user_release_rating`")
      _db.execSQL("DELETE FROM `download`")
      _db.execSQL("DELETE FROM `related_release`")
      _db.execSQL("DELETE FROM `postponed_action`")
      _db.execSQL("DELETE FROM `price`")
      _db.execSQL("DELETE FROM `wishlist_release`")
      _db.execSQL("DELETE FROM `release_genre`")
      _db.execSQL("DELETE FROM `release_external_id`")
      _db.execSQL("DELETE FROM `release_alternate`")
      _db.execSQL("DELETE FROM `layout_section`")
      _db.execSQL("DELETE FROM `banner_overlay`")
      _db.execSQL("DELETE FROM `reader_theme`")
      _db.execSQL("DELETE FROM `user_release_group`")
      _db.execSQL("DELETE FROM `pending_removal_user_group_release`")
      _db.execSQL("DELETE FROM `release_feature`")
      _db.execSQL("DELETE FROM `user_feature`")
      _db.execSQL("DELETE FROM `favorite_release`")
      _db.execSQL("DELETE FROM `release_technical_protection`")
      _db.execSQL("DELETE FROM `user_profile`")
      _db.execSQL("DELETE FROM `series_release`")
      _db.execSQL("DELETE FROM `stream_context`")
      _db.execSQL("DELETE FROM `playback_speed`")
      _db.execSQL("DELETE FROM `user_base_change_id`")
      _db.execSQL("DELETE FROM `user_action`")
      // Marks the transaction for commit only after all 48 deletes have succeeded.
      super.setTransactionSuccessful()
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful was reached. It runs
      // even when a delete threw.
      super.endTransaction()
      // A FULL checkpoint writes the write-ahead log into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, endTransaction only closed the inner level, inTransaction stays true, and VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the space freed by the deletes is returned.
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Builds a new list on each call and does not read autoMigrationSpecs. Several classes appear
   * more than once with different arguments, for example ColumnAddMigration() and
   * ColumnAddMigration(1). The two-argument ones are given consecutive numbers, such as 23 and 24,
   * then 24 and 25.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      mutableListOf(ColumnAddMigration(), ThemeAndProtectionMigration(1), ViewDropMigration(),
      SeriesAndLayoutMigration(1), MediaAndProfileMigration(0), RecentReleaseMigration(),
      IndexCreateMigration(1), FeatureMigration(14, 15), TableCopyMigration(1), ColumnDropMigration(1),
      ColumnAddMigration(1), ThemeAndProtectionMigration(0), UserProfileMigration(21, 22),
      SeriesAndLayoutMigration(0), SeriesReleaseMigration(23, 24), ReleaseGroupMigration(24, 25),
      StreamContextMigration(25, 26), QuotaMigration(26, 27), MediaAndProfileMigration(1),
      PlaybackSpeedMigration(28, 29), ActorTopReleaseMigration(), TableRenameMigration(1), TableCopyMigration(), UserBookmarkMigration())

  /**
   * Maps each DAO type to the type converter classes it needs. Every entry is an empty list, so no
   * DAO here declares a required converter.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // The keys are the DAO types, not the implementation classes. ReleaseFeatureDao is listed, for
    // instance, rather than ReleaseFeatureDaoImpl.
    _typeConvertersMap.put(ReleaseFeatureDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserProfileDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RatingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CollectionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseGroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseFavoriteDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseTechnicalProtectionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LayoutSectionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AggregatedRatingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseSyncDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseDao3::class.java, Collections.emptyList())
    _typeConvertersMap.put(TrackDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(BannerOverlayDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BookmarkDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ActionLogDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MediaProgressDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ImageDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ActorDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SeriesDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserFeatureDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(CollectionDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(SearchQueryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DownloadQueueDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PlaybackSpeedDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReleaseAlternateDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(NorleRelDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SettingsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserFeatureDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no AutoMigrationSpec class is required. This matches
   * getAutoMigrations, which never reads the spec map.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns one shared ActorDaoImpl. The first call builds it from this database; every later call
   * returns the stored object. The other DAO accessors below repeat the same check, lock, check
   * steps with their own field.
   */
  public override fun actorDao(): ActorDao {
    // Fast path: once the field is set, callers return without taking the lock.
    if (_actorDaoImpl != null) {
      return _actorDaoImpl!!
    } else {
      // The lock is the database object itself, shared by every DAO accessor, so two different
      // DAOs being built at the same moment wait for each other.
      synchronized(this) {
        // Second check. Another thread may have built the DAO between the unlocked check and
        // entering the lock. Without this check, a second ActorDaoImpl would be built and would
        // replace the first.
        if(_actorDaoImpl == null) {
          _actorDaoImpl = ActorDaoImpl(this)
        }
        return _actorDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached AggregatedRatingDaoImpl, building it once under the lock.
   */
  public override fun aggregatedRatingDao(): AggregatedRatingDao {
    if (_aggregatedRatingDaoImpl != null) {
      return _aggregatedRatingDaoImpl!!
    } else {
      synchronized(this) {
        if(_aggregatedRatingDaoImpl == null) {
          _aggregatedRatingDaoImpl = AggregatedRatingDaoImpl(this)
        }
        return _aggregatedRatingDaoImpl!!
      }
    }
  }

  /**
   * Returns the BannerDaoImpl kept in _bannerDaoImpl, typed as CollectionDao2.
   */
  public override fun collectionDao2(): CollectionDao2 {
    if (_bannerDaoImpl != null) {
      return _bannerDaoImpl!!
    } else {
      synchronized(this) {
        if(_bannerDaoImpl == null) {
          _bannerDaoImpl = BannerDaoImpl(this)
        }
        return _bannerDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached NorleRelDaoImpl, building it on first use.
   */
  public override fun norleRelDao(): NorleRelDao {
    if (_norleRelDaoImpl != null) {
      return _norleRelDaoImpl!!
    } else {
      synchronized(this) {
        if(_norleRelDaoImpl == null) {
          _norleRelDaoImpl = NorleRelDaoImpl(this)
        }
        return _norleRelDaoImpl!!
      }
    }
  }

  /**
   * Returns the BannerOverlayDao2 kept in _bannerOverlayDao2, typed as BannerOverlayDao.
   */
  public override fun bannerOverlayDao(): BannerOverlayDao {
    if (_bannerOverlayDao2 != null) {
      return _bannerOverlayDao2!!
    } else {
      synchronized(this) {
        if(_bannerOverlayDao2 == null) {
          _bannerOverlayDao2 = BannerOverlayDao2(this)
        }
        return _bannerOverlayDao2!!
      }
    }
  }

  /**
   * Returns the cached BookmarkDaoImpl, building it on first use.
   */
  public override fun bookmarkDao(): BookmarkDao {
    if (_bookmarkDaoImpl != null) {
      return _bookmarkDaoImpl!!
    } else {
      synchronized(this) {
        if(_bookmarkDaoImpl == null) {
          _bookmarkDaoImpl = BookmarkDaoImpl(this)
        }
        return _bookmarkDaoImpl!!
      }
    }
  }

  /**
   * Returns the DownloadDao kept in _downloadDao, typed as ReleaseDao3.
   */
  public override fun releaseDao3(): ReleaseDao3 {
    if (_downloadDao != null) {
      return _downloadDao!!
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = DownloadDao(this)
        }
        return _downloadDao!!
      }
    }
  }

  /**
   * Returns the GenreDaoImpl kept in _genreDaoImpl, typed as UserFeatureDao2. It is a different
   * object from the one userFeatureDao returns.
   */
  public override fun userFeatureDao2(): UserFeatureDao2 {
    if (_genreDaoImpl != null) {
      return _genreDaoImpl!!
    } else {
      synchronized(this) {
        if(_genreDaoImpl == null) {
          _genreDaoImpl = GenreDaoImpl(this)
        }
        return _genreDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached ImageDaoImpl, building it on first use.
   */
  public override fun imageDao(): ImageDao {
    if (_imageDaoImpl != null) {
      return _imageDaoImpl!!
    } else {
      synchronized(this) {
        if(_imageDaoImpl == null) {
          _imageDaoImpl = ImageDaoImpl(this)
        }
        return _imageDaoImpl!!
      }
    }
  }

  /**
   * Returns the MimeTypeDaoImpl kept in _mimeTypeDaoImpl, typed as ItemDao.
   */
  public override fun itemDao(): ItemDao {
    if (_mimeTypeDaoImpl != null) {
      return _mimeTypeDaoImpl!!
    } else {
      synchronized(this) {
        if(_mimeTypeDaoImpl == null) {
          _mimeTypeDaoImpl = MimeTypeDaoImpl(this)
        }
        return _mimeTypeDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached MediaProgressDaoImpl, building it on first use.
   */
  public override fun mediaProgressDao(): MediaProgressDao {
    if (_mediaProgressDaoImpl != null) {
      return _mediaProgressDaoImpl!!
    } else {
      synchronized(this) {
        if(_mediaProgressDaoImpl == null) {
          _mediaProgressDaoImpl = MediaProgressDaoImpl(this)
        }
        return _mediaProgressDaoImpl!!
      }
    }
  }

  /**
   * Returns the SearchReferenceDao kept in _searchReferenceDao, typed as SearchQueryDao.
   */
  public override fun searchQueryDao(): SearchQueryDao {
    if (_searchReferenceDao != null) {
      return _searchReferenceDao!!
    } else {
      synchronized(this) {
        if(_searchReferenceDao == null) {
          _searchReferenceDao = SearchReferenceDao(this)
        }
        return _searchReferenceDao!!
      }
    }
  }

  /**
   * Returns the cached RatingDaoImpl, building it on first use.
   */
  public override fun ratingDao(): RatingDao {
    if (_ratingDaoImpl != null) {
      return _ratingDaoImpl!!
    } else {
      synchronized(this) {
        if(_ratingDaoImpl == null) {
          _ratingDaoImpl = RatingDaoImpl(this)
        }
        return _ratingDaoImpl!!
      }
    }
  }

  /**
   * This returns a single shared RenraTroDao, cached in _renraTroDao, as a
   * DownloadQueueDao.
   */
  public override fun downloadQueueDao(): DownloadQueueDao {
    // Unlocked first check; after the first call, this is the only step taken.
    if (_renraTroDao != null) {
      return _renraTroDao!!
    } else {
      synchronized(this) {
        if(_renraTroDao == null) {
          _renraTroDao = RenraTroDao(this)
        }
        return _renraTroDao!!
      }
    }
  }

  /**
   * Returns the PriceDaoImpl kept in _priceDaoImpl, typed as ReleaseFavoriteDao.
   */
  public override fun releaseFavoriteDao(): ReleaseFavoriteDao {
    if (_priceDaoImpl != null) {
      return _priceDaoImpl!!
    } else {
      synchronized(this) {
        if(_priceDaoImpl == null) {
          _priceDaoImpl = PriceDaoImpl(this)
        }
        return _priceDaoImpl!!
      }
    }
  }

  /**
   * Returns the ReleaseExternalIdDaoImpl kept in _releaseExternalIdDaoImpl, typed as ReleaseDao2.
   */
  public override fun releaseDao2(): ReleaseDao2 {
    if (_releaseExternalIdDaoImpl != null) {
      return _releaseExternalIdDaoImpl!!
    } else {
      synchronized(this) {
        if(_releaseExternalIdDaoImpl == null) {
          _releaseExternalIdDaoImpl = ReleaseExternalIdDaoImpl(this)
        }
        return _releaseExternalIdDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached ReleaseAlternateDao_Impl, building it on first use.
   */
  public override fun releaseAlternateDao(): ReleaseAlternateDao {
    if (_releaseAlternateDaoImpl != null) {
      return _releaseAlternateDaoImpl!!
    } else {
      synchronized(this) {
        if(_releaseAlternateDaoImpl == null) {
          _releaseAlternateDaoImpl = ReleaseAlternateDao_Impl(this)
        }
        return _releaseAlternateDaoImpl!!
      }
    }
  }

  /**
   * Returns the ReleaseCacheDao kept in _releaseCacheDao, typed as LayoutSectionDao.
   */
  public override fun layoutSectionDao(): LayoutSectionDao {
    if (_releaseCacheDao != null) {
      return _releaseCacheDao!!
    } else {
      synchronized(this) {
        if(_releaseCacheDao == null) {
          _releaseCacheDao = ReleaseCacheDao(this)
        }
        return _releaseCacheDao!!
      }
    }
  }

  /**
   * Returns the ReaderThemeDaoImpl kept in _readerThemeDaoImpl, typed as SettingsDao.
   */
  public override fun settingsDao(): SettingsDao {
    if (_readerThemeDaoImpl != null) {
      return _readerThemeDaoImpl!!
    } else {
      synchronized(this) {
        if(_readerThemeDaoImpl == null) {
          _readerThemeDaoImpl = ReaderThemeDaoImpl(this)
        }
        return _readerThemeDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached UserFeatureDaoImpl, which is separate from the object behind
   * userFeatureDao2.
   */
  public override fun userFeatureDao(): UserFeatureDao {
    if (_userFeatureDaoImpl != null) {
      return _userFeatureDaoImpl!!
    } else {
      synchronized(this) {
        if(_userFeatureDaoImpl == null) {
          _userFeatureDaoImpl = UserFeatureDaoImpl(this)
        }
        return _userFeatureDaoImpl!!
      }
    }
  }

  /**
   * Has no field of its own and delegates to releaseDao, so it returns the same ReleaseDao object
   * and shares its one-time construction.
   */
  public override fun syncApi(): SyncApi = releaseDao()

  /**
   * Returns the cached ReleaseDao. Calls through syncApi also end up here.
   */
  public override fun releaseDao(): ReleaseDao {
    if (_releaseDaoImpl != null) {
      return _releaseDaoImpl!!
    } else {
      synchronized(this) {
        if(_releaseDaoImpl == null) {
          _releaseDaoImpl = ReleaseDao(this)
        }
        return _releaseDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached PlaybackSpeedDaoImpl, building it on first use.
   */
  public override fun playbackSpeedDao(): PlaybackSpeedDao {
    if (_playbackSpeedDaoImpl != null) {
      return _playbackSpeedDaoImpl!!
    } else {
      synchronized(this) {
        if(_playbackSpeedDaoImpl == null) {
          _playbackSpeedDaoImpl = PlaybackSpeedDaoImpl(this)
        }
        return _playbackSpeedDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached ReleaseGroupDaoImpl, building it on first use.
   */
  public override fun releaseGroupDao(): ReleaseGroupDao {
    if (_releaseGroupDaoImpl != null) {
      return _releaseGroupDaoImpl!!
    } else {
      synchronized(this) {
        if(_releaseGroupDaoImpl == null) {
          _releaseGroupDaoImpl = ReleaseGroupDaoImpl(this)
        }
        return _releaseGroupDaoImpl!!
      }
    }
  }

  /**
   * Returns the ReleaseProtectionDao kept in _releaseProtectionDao, typed as
   * ReleaseTechnicalProtectionDao.
   */
  public override fun releaseTechnicalProtectionDao(): ReleaseTechnicalProtectionDao {
    if (_releaseProtectionDao != null) {
      return _releaseProtectionDao!!
    } else {
      synchronized(this) {
        if(_releaseProtectionDao == null) {
          _releaseProtectionDao = ReleaseProtectionDao(this)
        }
        return _releaseProtectionDao!!
      }
    }
  }

  /**
   * Returns the cached ReleaseFeatureDaoImpl, building it on first use.
   */
  public override fun releaseFeatureDao(): ReleaseFeatureDao {
    if (_releaseFeatureDaoImpl != null) {
      return _releaseFeatureDaoImpl!!
    } else {
      synchronized(this) {
        if(_releaseFeatureDaoImpl == null) {
          _releaseFeatureDaoImpl = ReleaseFeatureDaoImpl(this)
        }
        return _releaseFeatureDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached UserProfileDaoImpl, building it on first use.
   */
  public override fun userProfileDao(): UserProfileDao {
    if (_userProfileDaoImpl != null) {
      return _userProfileDaoImpl!!
    } else {
      synchronized(this) {
        if(_userProfileDaoImpl == null) {
          _userProfileDaoImpl = UserProfileDaoImpl(this)
        }
        return _userProfileDaoImpl!!
      }
    }
  }

  /**
   * Returns the cached SeriesDaoImpl, building it on first use.
   */
  public override fun seriesDao(): SeriesDao {
    if (_seriesDaoImpl != null) {
      return _seriesDaoImpl!!
    } else {
      synchronized(this) {
        if(_seriesDaoImpl == null) {
          _seriesDaoImpl = SeriesDaoImpl(this)
        }
        return _seriesDaoImpl!!
      }
    }
  }

  /**
   * Returns the StreamContextDaoImpl kept in _streamContextDaoImpl, typed as ReleaseSyncDao.
   */
  public override fun releaseSyncDao(): ReleaseSyncDao {
    if (_streamContextDaoImpl != null) {
      return _streamContextDaoImpl!!
    } else {
      synchronized(this) {
        if(_streamContextDaoImpl == null) {
          _streamContextDaoImpl = StreamContextDaoImpl(this)
        }
        return _streamContextDaoImpl!!
      }
    }
  }

  /**
   * Returns the TrackDao kept in _trackDao through the TrackDao2 return type.
   */
  public override fun trackDao(): TrackDao2 {
    if (_trackDao != null) {
      return _trackDao!!
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = TrackDao(this)
        }
        return _trackDao!!
      }
    }
  }

  /**
   * Returns the UserBaseChangeIdDaoImpl kept in _userBaseChangeIdDaoImpl, typed as ActionLogDao.
   */
  public override fun actionLogDao(): ActionLogDao {
    if (_userBaseChangeIdDaoImpl != null) {
      return _userBaseChangeIdDaoImpl!!
    } else {
      synchronized(this) {
        if(_userBaseChangeIdDaoImpl == null) {
          _userBaseChangeIdDaoImpl = UserBaseChangeIdDaoImpl(this)
        }
        return _userBaseChangeIdDaoImpl!!
      }
    }
  }

  /**
   * Returns the UserActionDaoImpl kept in _userActionDaoImpl, typed as CollectionDao. It is a
   * different object from the one collectionDao2 returns.
   */
  public override fun collectionDao(): CollectionDao {
    if (_userActionDaoImpl != null) {
      return _userActionDaoImpl!!
    } else {
      synchronized(this) {
        if(_userActionDaoImpl == null) {
          _userActionDaoImpl = UserActionDaoImpl(this)
        }
        return _userActionDaoImpl!!
      }
    }
  }
}
