package no.rensavo.data.common.db

import android.content.Context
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
import app.data.dao.ReleaseDaoImpl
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
import app.data.migrations.FeatureMigration
import app.data.migrations.MediaAndProfileMigration
import app.data.migrations.PlaybackSpeedMigration
import app.data.migrations.QuotaMigration
import app.data.migrations.RecentReleaseMigration
import app.data.migrations.ReleaseGroupMigration
import app.data.migrations.SeriesReleaseMigration
import app.data.migrations.StepMigration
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
 * types. UNCHECKED_CAST covers the casts of g to List<x1.x_2.b_2>? in b, c and d.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class BeatDatabase_Impl : BeatDatabase() {
  @Volatile
  @JvmField
  public var _actorDaoImpl: ActorDaoImpl? = null

  @Volatile
  @JvmField
  public var _releaseDaoImpl: ReleaseDaoImpl? = null

  @Volatile
  @JvmField
  public var _releaseGroupDaoImpl: ReleaseGroupDaoImpl? = null

  @Volatile
  @JvmField
  public var _bannerDaoImpl: BannerDaoImpl? = null

  @Volatile
  @JvmField
  public var _norleRelDaoImpl: NorleRelDaoImpl? = null

  @Volatile
  @JvmField
  public var _imageDaoImpl: ImageDaoImpl? = null

  @Volatile
  @JvmField
  public var _seriesDaoImpl: SeriesDaoImpl? = null

  @Volatile
  @JvmField
  public var _aggregatedRatingDaoImpl: AggregatedRatingDaoImpl? = null

  @Volatile
  @JvmField
  public var _bookmarkDaoImpl: BookmarkDaoImpl? = null

  @Volatile
  @JvmField
  public var _trackDao: TrackDao? = null

  @Volatile
  @JvmField
  public var _mimeTypeDaoImpl: MimeTypeDaoImpl? = null

  @Volatile
  @JvmField
  public var _mediaProgressDaoImpl: MediaProgressDaoImpl? = null

  @Volatile
  @JvmField
  public var _searchReferenceDao: SearchReferenceDao? = null

  @Volatile
  @JvmField
  public var _ratingDaoImpl: RatingDaoImpl? = null

  @Volatile
  @JvmField
  public var _downloadDao: DownloadDao? = null

  @Volatile
  @JvmField
  public var _renraTroDao: RenraTroDao? = null

  @Volatile
  @JvmField
  public var _priceDaoImpl: PriceDaoImpl? = null

  @Volatile
  @JvmField
  public var _genreDaoImpl: GenreDaoImpl? = null

  @Volatile
  @JvmField
  public var _releaseExternalIdDaoImpl: ReleaseExternalIdDaoImpl? = null

  @Volatile
  @JvmField
  public var _releaseAlternateDaoImpl: ReleaseAlternateDao_Impl? = null

  @Volatile
  @JvmField
  public var _releaseCacheDao: ReleaseCacheDao? = null

  @Volatile
  @JvmField
  public var _bannerOverlayDao2: BannerOverlayDao2? = null

  @Volatile
  @JvmField
  public var _readerThemeDaoImpl: ReaderThemeDaoImpl? = null

  @Volatile
  @JvmField
  public var _releaseFeatureDaoImpl: ReleaseFeatureDaoImpl? = null

  @Volatile
  @JvmField
  public var _userFeatureDaoImpl: UserFeatureDaoImpl? = null

  @Volatile
  @JvmField
  public var _releaseProtectionDao: ReleaseProtectionDao? = null

  @Volatile
  @JvmField
  public var _userProfileDaoImpl: UserProfileDaoImpl? = null

  @Volatile
  @JvmField
  public var _streamContextDaoImpl: StreamContextDaoImpl? = null

  @Volatile
  @JvmField
  public var _playbackSpeedDaoImpl: PlaybackSpeedDaoImpl? = null

  @Volatile
  @JvmField
  public var _userBaseChangeIdDaoImpl: UserBaseChangeIdDaoImpl? = null

  @Volatile
  @JvmField
  public var _userActionDaoImpl: UserActionDaoImpl? = null

  public override fun f(config: x1.g_2): b2.c_2 {
    // The string passed right after this callback object must be the same text as the
    // identity_hash written by the INSERT into room_master_table in a. If one changes, the other
    // has to change with it. The second string is a different value and is passed separately.
    val _openCallback: x1.a0_2 = x1.a0_2(config, object : x1.a0_2.a_2(35) {
      // Every statement uses IF NOT EXISTS, so a table or index that already exists is left as it
      // is and the statement does not fail. Each CREATE UNIQUE INDEX comes after the CREATE TABLE
      // it names, because the index needs its table in place first.
      public override fun a(db: c2.c_2) {
        db.k("CREATE TABLE IF NOT EXISTS `actor` (`actor_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sort_name` TEXT, `bio_summary` TEXT, `bio_content` TEXT, PRIMARY KEY(`actor_id`))")
        // series_id and release_number are nullable, so a release can exist without a series.
        // Nothing here ties series_id to the series table.
        db.k("CREATE TABLE IF NOT EXISTS `release` (`release_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `copyright` TEXT, `description` TEXT, `language` TEXT, `original_title` TEXT, `release_date` TEXT, `media_available_from` TEXT, `url` TEXT, `series_id` TEXT, `release_number` INTEGER, PRIMARY KEY(`release_id`))")
        // reference_id is the row key. Uniqueness of the link comes from the index on (release_id,
        // actor_id, role). One actor can therefore appear twice for one release with two different
        // roles, but not twice with the same role.
        db.k("CREATE TABLE IF NOT EXISTS `release_actor` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `actor_id` TEXT NOT NULL, `role` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_actor_release_id_actor_id_role` ON `release_actor` (`release_id`, `actor_id`, `role`)")
        // reference_id is the row key, while the unique index on release_group_id allows at most
        // one row per group id.
        db.k("CREATE TABLE IF NOT EXISTS `release_group` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_group_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_group_release_group_id` ON `release_group` (`release_group_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `banner` (`banner_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `subtitle` TEXT, `title` TEXT, PRIMARY KEY(`banner_id`))")
        // banner_group follows the same pattern as release_group: an autoincrement row key plus a
        // unique banner_group_id.
        db.k("CREATE TABLE IF NOT EXISTS `banner_group` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_group_id` TEXT NOT NULL, `name` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_banner_group_banner_group_id` ON `banner_group` (`banner_group_id`)")
        // Each (banner_group_id, banner_id) pair may appear once, so a banner can belong to
        // several groups but cannot appear twice in one group.
        db.k("CREATE TABLE IF NOT EXISTS `banner_group_banner` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_group_id` TEXT NOT NULL, `banner_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_banner_group_banner_banner_group_id_banner_id` ON `banner_group_banner` (`banner_group_id`, `banner_id`)")
        // Key (entity_id, entity_type, width): there is one url per width for an entity. The same
        // entity at another width is a separate row, and the same id under another entity_type is
        // also separate.
        db.k("CREATE TABLE IF NOT EXISTS `image` (`entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `width` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`entity_id`, `entity_type`, `width`))")
        db.k("CREATE TABLE IF NOT EXISTS `actor_top_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `actor_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_actor_top_release_release_id_actor_id` ON `actor_top_release` (`release_id`, `actor_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `series` (`series_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`series_id`))")
        // This table and the other per-user release lists (purchased, borrowed, finished,
        // reviewed, wishlist, favorite) allow one row per (release_id, user_id) through their
        // unique index. Adding the same release for the same user a second time breaks that index.
        // reference_id is only the row key.
        db.k("CREATE TABLE IF NOT EXISTS `recent_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_release_release_id_user_id` ON `recent_release` (`release_id`, `user_id`)")
        // is_purchased is a NOT NULL INTEGER. Because of the unique (release_id, user_id) index, a
        // user holds at most one such flag per release, so changing it means updating that row.
        db.k("CREATE TABLE IF NOT EXISTS `purchased_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_purchased` INTEGER NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchased_release_release_id_user_id` ON `purchased_release` (`release_id`, `user_id`)")
        // is_borrowed follows the same one-flag-per-user-per-release rule as is_purchased.
        db.k("CREATE TABLE IF NOT EXISTS `borrowed_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_borrowed` INTEGER NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_borrowed_release_release_id_user_id` ON `borrowed_release` (`release_id`, `user_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `finished_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_finished_release_release_id_user_id` ON `finished_release` (`release_id`, `user_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `reviewed_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_reviewed_release_release_id_user_id` ON `reviewed_release` (`release_id`, `user_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `release_group_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_group_id` TEXT NOT NULL, `release_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_release_group_release_release_group_id_release_id` ON `release_group_release` (`release_group_id`, `release_id`)")
        // aggregated_rating_value is NOT NULL while aggregated_rating_total may be null, so a row
        // can carry a value with no count.
        db.k("CREATE TABLE IF NOT EXISTS `aggregated_rating` (`release_id` TEXT NOT NULL, `aggregated_rating_value` REAL NOT NULL, `aggregated_rating_total` INTEGER, PRIMARY KEY(`release_id`))")
        // Every position column in bookmark is nullable, and so are note and added. A bookmark
        // needs only its id, entity_type and entity_id.
        db.k("CREATE TABLE IF NOT EXISTS `bookmark` (`bookmark_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `note` TEXT, `added` TEXT, `position_type` TEXT, `position` INTEGER, `reader_position_selector` TEXT, `reader_position_ratio` REAL, PRIMARY KEY(`bookmark_id`))")
        // Each bookmark_id can be linked to a given user once, through the unique (bookmark_id,
        // user_id) index.
        db.k("CREATE TABLE IF NOT EXISTS `user_bookmark` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookmark_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_bookmark_bookmark_id_user_id` ON `user_bookmark` (`bookmark_id`, `user_id`)")
        // The unique (release_id, track_id) index allows one row per track within a release. The
        // same track_id under another release_id is a separate row.
        db.k("CREATE TABLE IF NOT EXISTS `track` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `title` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_track_release_id_track_id` ON `track` (`release_id`, `track_id`)")
        // entity_id alone is the key, so there is at most one row per id whatever its entity_type.
        db.k("CREATE TABLE IF NOT EXISTS `mime_type` (`entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `mime_type` TEXT NOT NULL, PRIMARY KEY(`entity_id`))")
        // One row per (user_id, entity_id, entity_type). Local and remote positions are kept side
        // by side, each with its own changed_at, selector and ratio, and all of them are nullable.
        db.k("CREATE TABLE IF NOT EXISTS `media_progress` (`user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `position_type` TEXT, `local_position_changed_at` TEXT, `remote_position_changed_at` TEXT, `local_position` INTEGER, `remote_position` INTEGER, `local_position_selector` TEXT, `local_position_ratio` REAL, `remote_position_selector` TEXT, `remote_position_ratio` REAL, PRIMARY KEY(`user_id`, `entity_id`, `entity_type`))")
        db.k("CREATE TABLE IF NOT EXISTS `search_query` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        // The unique (query, user_id) index keeps one row per query text per user, so repeating a
        // search cannot add a second row through a plain insert.
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_query_query_user_id` ON `search_query` (`query`, `user_id`)")
        // rating has no user column. The tie to a user is in user_release_rating, which allows
        // each rating_id once per user.
        db.k("CREATE TABLE IF NOT EXISTS `rating` (`rating_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `value` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`rating_id`))")
        db.k("CREATE TABLE IF NOT EXISTS `user_release_rating` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rating_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_release_rating_rating_id_user_id` ON `user_release_rating` (`rating_id`, `user_id`)")
        // Key (release_id, track_id, user_id): there is one download row per track per user. An
        // INSERT that leaves out download_attempt stores 0. g checks that same default as the text
        // "0".
        db.k("CREATE TABLE IF NOT EXISTS `download` (`release_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `url` TEXT, `target_file_path` TEXT NOT NULL, `status` TEXT NOT NULL, `failure_reason` TEXT, `download_attempt` INTEGER NOT NULL DEFAULT 0, `added_at` TEXT NOT NULL, PRIMARY KEY(`release_id`, `track_id`, `user_id`))")
        db.k("CREATE TABLE IF NOT EXISTS `related_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `related_release_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_related_release_release_id_related_release_id` ON `related_release` (`release_id`, `related_release_id`)")
        // Key (user_id, postponed_action): one row per user per action name, with action_info
        // optional.
        db.k("CREATE TABLE IF NOT EXISTS `postponed_action` (`user_id` TEXT NOT NULL, `postponed_action` TEXT NOT NULL, `action_info` TEXT, PRIMARY KEY(`user_id`, `postponed_action`))")
        // Key (release_id, currency): one price per release per currency, stored as REAL.
        db.k("CREATE TABLE IF NOT EXISTS `price` (`release_id` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`release_id`, `currency`))")
        db.k("CREATE TABLE IF NOT EXISTS `wishlist_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_wishlist_release_release_id_user_id` ON `wishlist_release` (`release_id`, `user_id`)")
        // Both columns form the key, so only an exact repeat of a release and genre pair is
        // rejected.
        db.k("CREATE TABLE IF NOT EXISTS `release_genre` (`release_id` TEXT NOT NULL, `genre` TEXT NOT NULL, PRIMARY KEY(`release_id`, `genre`))")
        // All three columns form the key, so one release can have several ids of the same type as
        // long as the id text differs.
        db.k("CREATE TABLE IF NOT EXISTS `release_external_id` (`release_id` TEXT NOT NULL, `release_external_id` TEXT NOT NULL, `release_external_id_type` TEXT NOT NULL, PRIMARY KEY(`release_id`, `release_external_id`, `release_external_id_type`))")
        // Key (alternate_release_id, source_release_id): each pair holds exactly one type, because
        // type is outside the key.
        db.k("CREATE TABLE IF NOT EXISTS `release_alternate` (`alternate_release_id` TEXT NOT NULL, `type` TEXT NOT NULL, `source_release_id` TEXT NOT NULL, PRIMARY KEY(`alternate_release_id`, `source_release_id`))")
        // layout_section has no unique index, so identical rows can coexist. user_id may be null
        // here.
        db.k("CREATE TABLE IF NOT EXISTS `layout_section` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_group_id` TEXT NOT NULL, `link_value` TEXT, `link_type` TEXT, `style` TEXT, `user_id` TEXT)")
        // banner_overlay has no unique index, so a banner can have any number of overlays,
        // duplicates included.
        db.k("CREATE TABLE IF NOT EXISTS `banner_overlay` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_id` TEXT NOT NULL, `overlay_type` TEXT NOT NULL, `overlay_value` TEXT NOT NULL)")
        // One row per user_id, and every theme setting is NOT NULL, so a stored theme is always
        // complete.
        db.k("CREATE TABLE IF NOT EXISTS `reader_theme` (`user_id` TEXT NOT NULL, `font_scale_factor` REAL NOT NULL, `line_interval` TEXT NOT NULL, `palette` TEXT NOT NULL, `font` TEXT NOT NULL, PRIMARY KEY(`user_id`))")
        // Each release_group_id can be linked to a given user once, through the unique
        // (release_group_id, user_id) index.
        db.k("CREATE TABLE IF NOT EXISTS `user_release_group` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_group_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_release_group_release_group_id_user_id` ON `user_release_group` (`release_group_id`, `user_id`)")
        // All three columns form the key, so the same release can be pending removal from several
        // groups of one user.
        db.k("CREATE TABLE IF NOT EXISTS `pending_removal_user_group_release` (`user_id` TEXT NOT NULL, `user_release_group_id` TEXT NOT NULL, `release_id` TEXT NOT NULL, PRIMARY KEY(`user_id`, `user_release_group_id`, `release_id`))")
        // release_feature and user_feature have no unique index on name, and their user_id may be
        // null. The same feature name can therefore be stored more than once.
        db.k("CREATE TABLE IF NOT EXISTS `release_feature` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `entity_id` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `raw_properties` TEXT)")
        db.k("CREATE TABLE IF NOT EXISTS `user_feature` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `raw_properties` TEXT)")
        db.k("CREATE TABLE IF NOT EXISTS `favorite_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_release_release_id_user_id` ON `favorite_release` (`release_id`, `user_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `release_technical_protection` (`release_id` TEXT NOT NULL, `protection` TEXT NOT NULL, PRIMARY KEY(`release_id`, `protection`))")
        // reference_id is the row key, and the unique index on user_id allows one profile per
        // user. profile_type and master_user_id are required; the name, contact and avatar fields
        // are not.
        db.k("CREATE TABLE IF NOT EXISTS `user_profile` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `username` TEXT, `profile_type` TEXT NOT NULL, `master_user_id` TEXT NOT NULL, `avatar_id` TEXT, `email` TEXT, `msisdn` TEXT)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_profile_user_id` ON `user_profile` (`user_id`)")
        db.k("CREATE TABLE IF NOT EXISTS `series_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `series_id` TEXT NOT NULL, `release_id` TEXT NOT NULL)")
        db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_series_release_series_id_release_id` ON `series_release` (`series_id`, `release_id`)")
        // Key (user_id, track_id): one context text per track per user.
        db.k("CREATE TABLE IF NOT EXISTS `stream_context` (`user_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `context` TEXT NOT NULL, PRIMARY KEY(`user_id`, `track_id`))")
        // playback_speed has no uniqueness on user_id, and user_id may be null. Several speed rows
        // can exist for one user.
        db.k("CREATE TABLE IF NOT EXISTS `playback_speed` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `speed` REAL NOT NULL)")
        // One change_id per user_id.
        db.k("CREATE TABLE IF NOT EXISTS `user_base_change_id` (`user_id` TEXT NOT NULL, `change_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
        // Key (user_id, entity_id, action_type): there is one timestamp per combination. Recording
        // the same action for the same entity again has to replace or update the row, because a
        // second plain insert would break the key.
        db.k("CREATE TABLE IF NOT EXISTS `user_action` (`user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `action_type` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`user_id`, `entity_id`, `action_type`))")
        // room_master_table is created here but is not in b's drop list.
        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id overwrites the single row instead of adding a second
        // one. The hash text here must match the string passed alongside this callback in f.
        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ad804ad86f440104d7a8bc42b9d0998')")
      }

      // b drops the same 48 tables that a creates, with IF EXISTS so absent tables are skipped.
      // room_master_table is not among them. All drops run before the callback list is walked.
      public override fun b(db: c2.c_2) {
        db.k("DROP TABLE IF EXISTS `actor`")
        db.k("DROP TABLE IF EXISTS `release`")
        db.k("DROP TABLE IF EXISTS `release_actor`")
        db.k("DROP TABLE IF EXISTS `release_group`")
        db.k("DROP TABLE IF EXISTS `banner`")
        db.k("DROP TABLE IF EXISTS `banner_group`")
        db.k("DROP TABLE IF EXISTS `banner_group_banner`")
        db.k("DROP TABLE IF EXISTS `image`")
        db.k("DROP TABLE IF EXISTS `actor_top_release`")
        db.k("DROP TABLE IF EXISTS `series`")
        db.k("DROP TABLE IF EXISTS `recent_release`")
        db.k("DROP TABLE IF EXISTS `purchased_release`")
        db.k("DROP TABLE IF EXISTS `borrowed_release`")
        db.k("DROP TABLE IF EXISTS `finished_release`")
        db.k("DROP TABLE IF EXISTS `reviewed_release`")
        db.k("DROP TABLE IF EXISTS `release_group_release`")
        db.k("DROP TABLE IF EXISTS `aggregated_rating`")
        db.k("DROP TABLE IF EXISTS `bookmark`")
        db.k("DROP TABLE IF EXISTS `user_bookmark`")
        db.k("DROP TABLE IF EXISTS `track`")
        db.k("DROP TABLE IF EXISTS `mime_type`")
        db.k("DROP TABLE IF EXISTS `media_progress`")
        db.k("DROP TABLE IF EXISTS `search_query`")
        db.k("DROP TABLE IF EXISTS `rating`")
        db.k("DROP TABLE IF EXISTS `user_release_rating`")
        db.k("DROP TABLE IF EXISTS `download`")
        db.k("DROP TABLE IF EXISTS `related_release`")
        db.k("DROP TABLE IF EXISTS `postponed_action`")
        db.k("DROP TABLE IF EXISTS `price`")
        db.k("DROP TABLE IF EXISTS `wishlist_release`")
        db.k("DROP TABLE IF EXISTS `release_genre`")
        db.k("DROP TABLE IF EXISTS `release_external_id`")
        db.k("DROP TABLE IF EXISTS `release_alternate`")
        db.k("DROP TABLE IF EXISTS `layout_section`")
        db.k("DROP TABLE IF EXISTS `banner_overlay`")
        db.k("DROP TABLE IF EXISTS `reader_theme`")
        db.k("DROP TABLE IF EXISTS `user_release_group`")
        db.k("DROP TABLE IF EXISTS `pending_removal_user_group_release`")
        db.k("DROP TABLE IF EXISTS `release_feature`")
        db.k("DROP TABLE IF EXISTS `user_feature`")
        db.k("DROP TABLE IF EXISTS `favorite_release`")
        db.k("DROP TABLE IF EXISTS `release_technical_protection`")
        db.k("DROP TABLE IF EXISTS `user_profile`")
        db.k("DROP TABLE IF EXISTS `series_release`")
        db.k("DROP TABLE IF EXISTS `stream_context`")
        db.k("DROP TABLE IF EXISTS `playback_speed`")
        db.k("DROP TABLE IF EXISTS `user_base_change_id`")
        db.k("DROP TABLE IF EXISTS `user_action`")
        val _callbacks: List<x1.x_2.b_2>? = this@BeatDatabase_Impl.g as List<x1.x_2.b_2>?
        if (_callbacks != null) {
          for (_callback: x1.x_2.b_2 in _callbacks) {
            // only checks that each registered callback is non-null
            _callback.javaClass
          }
        }
      }

      // db is not used here; only the callback list is walked.
      public override fun c(db: c2.c_2) {
        val _callbacks: List<x1.x_2.b_2>? = this@BeatDatabase_Impl.g as List<x1.x_2.b_2>?
        if (_callbacks != null) {
          for (_callback: x1.x_2.b_2 in _callbacks) {
            // only checks that each registered callback is non-null
            _callback.javaClass
          }
        }
      }

      // a is assigned before l(db) runs and before any callback gets db. Anything that reads a
      // during those calls therefore sees this db and not an earlier value. Callbacks run in list
      // order, and a null g skips them.
      public override fun d(db: c2.c_2) {
        this@BeatDatabase_Impl.a = db
        this@BeatDatabase_Impl.l(db)
        val _callbacks: List<x1.x_2.b_2>? = this@BeatDatabase_Impl.g as List<x1.x_2.b_2>?
        if (_callbacks != null) {
          for (_callback: x1.x_2.b_2 in _callbacks) {
            _callback.a(db)
          }
        }
      }

      public override fun f(db: c2.c_2) {
        z1.b_2.a(db)
      }

      public override fun e() {
      }

      // This checks the 48 tables one at a time, in the same order that a creates them. It returns
      // at the first table whose expected description is not equal to what z1.d_2.a returns for
      // that table. The message then names only that one table, giving the expected value first
      // and the found value after it. Tables after the mismatch are not looked at.
      public override fun g(db: c2.c_2): x1.a0_2.b_2 {
        // The HashMap capacity equals the column count, 5 here for actor. It is only a sizing
        // hint, but it is kept matched in every table.
        val _columnsActor: HashMap<String, z1.d_2.a_2> = HashMap(5)
        // In every table below, the first number follows the column's place in the CREATE
        // statement's primary key. A single-column key gets 1, a composite key gets 1, 2, 3 in key
        // order, and a column outside the key gets 0. The last boolean matches NOT NULL. The fifth
        // argument is null except where the CREATE gives a DEFAULT.
        _columnsActor.put("actor_id", z1.d_2.a_2(1, 1, "actor_id", "TEXT", null, true))
        _columnsActor.put("name", z1.d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsActor.put("sort_name", z1.d_2.a_2(0, 1, "sort_name", "TEXT", null, false))
        _columnsActor.put("bio_summary", z1.d_2.a_2(0, 1, "bio_summary", "TEXT", null, false))
        _columnsActor.put("bio_content", z1.d_2.a_2(0, 1, "bio_content", "TEXT", null, false))
        // No table in this schema declares a foreign key, so every foreign-key set here is empty
        // and typed HashSet<Nothing>. Links between tables rest only on matching id text such as
        // release_id or user_id.
        val _foreignKeysActor: HashSet<Nothing> = HashSet(0)
        // The index set must list what a creates for this table. actor has no index, so it starts
        // at capacity 0.
        val _indicesActor: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoActor: z1.d_2 = z1.d_2("actor", _columnsActor, _foreignKeysActor,
            _indicesActor)
        val _existingActor: z1.d_2 = z1.d_2.a(db, "actor")
        // Returning here leaves every later table unchecked.
        if (!_infoActor.equals(_existingActor)) {
          return x1.a0_2.b_2(false, """
              |actor(no.rensavo.data.common.model.db.ActorEntity).
              | Expected:
              |""".trimMargin() + _infoActor + """
              |
              | Found:
              |""".trimMargin() + _existingActor)
        }
        // release has 12 columns, so the capacity is 12. Only release_id is in the key, and only
        // release_id, title and type are NOT NULL.
        val _columnsRelease: HashMap<String, z1.d_2.a_2> = HashMap(12)
        _columnsRelease.put("release_id", z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsRelease.put("title", z1.d_2.a_2(0, 1, "title", "TEXT", null, true))
        _columnsRelease.put("type", z1.d_2.a_2(0, 1, "type", "TEXT", null, true))
        _columnsRelease.put("copyright", z1.d_2.a_2(0, 1, "copyright", "TEXT", null, false))
        _columnsRelease.put("description", z1.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsRelease.put("language", z1.d_2.a_2(0, 1, "language", "TEXT", null, false))
        _columnsRelease.put("original_title", z1.d_2.a_2(0, 1, "original_title", "TEXT", null, false))
        _columnsRelease.put("release_date", z1.d_2.a_2(0, 1, "release_date", "TEXT", null, false))
        _columnsRelease.put("media_available_from",
            z1.d_2.a_2(0, 1, "media_available_from", "TEXT", null, false))
        _columnsRelease.put("url", z1.d_2.a_2(0, 1, "url", "TEXT", null, false))
        _columnsRelease.put("series_id", z1.d_2.a_2(0, 1, "series_id", "TEXT", null, false))
        _columnsRelease.put("release_number",
            z1.d_2.a_2(0, 1, "release_number", "INTEGER", null, false))
        val _foreignKeysRelease: HashSet<Nothing> = HashSet(0)
        val _indicesRelease: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoRelease: z1.d_2 = z1.d_2("release", _columnsRelease, _foreignKeysRelease,
            _indicesRelease)
        val _existingRelease: z1.d_2 = z1.d_2.a(db, "release")
        if (!_infoRelease.equals(_existingRelease)) {
          return x1.a0_2.b_2(false, """
              |release(no.rensavo.data.common.model.db.ReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoRelease + """
              |
              | Found:
              |""".trimMargin() + _existingRelease)
        }
        // This is one unique index over release_id, actor_id and role, in that order and each ASC,
        // the same as the CREATE UNIQUE INDEX in a.
        val _columnsReleaseActor: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsReleaseActor.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsReleaseActor.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsReleaseActor.put("actor_id", z1.d_2.a_2(0, 1, "actor_id", "TEXT", null, true))
        _columnsReleaseActor.put("role", z1.d_2.a_2(0, 1, "role", "TEXT", null, true))
        val _foreignKeysReleaseActor: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseActor: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesReleaseActor.add(z1.d_2.d_3("index_release_actor_release_id_actor_id_role", true,
            listOf("release_id", "actor_id", "role"), listOf("ASC", "ASC", "ASC")))
        val _infoReleaseActor: z1.d_2 = z1.d_2("release_actor", _columnsReleaseActor,
            _foreignKeysReleaseActor, _indicesReleaseActor)
        val _existingReleaseActor: z1.d_2 = z1.d_2.a(db, "release_actor")
        if (!_infoReleaseActor.equals(_existingReleaseActor)) {
          return x1.a0_2.b_2(false, """
              |release_actor(no.rensavo.data.common.model.db.ReleaseActorEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseActor + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseActor)
        }
        val _columnsReleaseGroup: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsReleaseGroup.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsReleaseGroup.put("release_group_id",
            z1.d_2.a_2(0, 1, "release_group_id", "TEXT", null, true))
        _columnsReleaseGroup.put("name", z1.d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsReleaseGroup.put("description", z1.d_2.a_2(0, 1, "description", "TEXT", null, false))
        val _foreignKeysReleaseGroup: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseGroup: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesReleaseGroup.add(z1.d_2.d_3("index_release_group_release_group_id", true,
            listOf("release_group_id"), listOf("ASC")))
        val _infoReleaseGroup: z1.d_2 = z1.d_2("release_group", _columnsReleaseGroup,
            _foreignKeysReleaseGroup, _indicesReleaseGroup)
        val _existingReleaseGroup: z1.d_2 = z1.d_2.a(db, "release_group")
        if (!_infoReleaseGroup.equals(_existingReleaseGroup)) {
          return x1.a0_2.b_2(false, """
              |release_group(no.rensavo.data.common.model.db.ReleaseGroupEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseGroup + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseGroup)
        }
        val _columnsBanner: HashMap<String, z1.d_2.a_2> = HashMap(5)
        _columnsBanner.put("banner_id", z1.d_2.a_2(1, 1, "banner_id", "TEXT", null, true))
        _columnsBanner.put("entity_id", z1.d_2.a_2(0, 1, "entity_id", "TEXT", null, true))
        _columnsBanner.put("entity_type", z1.d_2.a_2(0, 1, "entity_type", "TEXT", null, true))
        _columnsBanner.put("subtitle", z1.d_2.a_2(0, 1, "subtitle", "TEXT", null, false))
        _columnsBanner.put("title", z1.d_2.a_2(0, 1, "title", "TEXT", null, false))
        val _foreignKeysBanner: HashSet<Nothing> = HashSet(0)
        val _indicesBanner: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoBanner: z1.d_2 = z1.d_2("banner", _columnsBanner, _foreignKeysBanner,
            _indicesBanner)
        val _existingBanner: z1.d_2 = z1.d_2.a(db, "banner")
        if (!_infoBanner.equals(_existingBanner)) {
          return x1.a0_2.b_2(false, """
              |banner(no.rensavo.data.common.model.db.BannerEntity).
              | Expected:
              |""".trimMargin() + _infoBanner + """
              |
              | Found:
              |""".trimMargin() + _existingBanner)
        }
        val _columnsNorleRel: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsNorleRel.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsNorleRel.put("banner_group_id",
            z1.d_2.a_2(0, 1, "banner_group_id", "TEXT", null, true))
        _columnsNorleRel.put("name", z1.d_2.a_2(0, 1, "name", "TEXT", null, true))
        val _foreignKeysNorleRel: HashSet<Nothing> = HashSet(0)
        val _indicesNorleRel: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesNorleRel.add(z1.d_2.d_3("index_banner_group_banner_group_id", true,
            listOf("banner_group_id"), listOf("ASC")))
        val _infoNorleRel: z1.d_2 = z1.d_2("banner_group", _columnsNorleRel,
            _foreignKeysNorleRel, _indicesNorleRel)
        val _existingNorleRel: z1.d_2 = z1.d_2.a(db, "banner_group")
        if (!_infoNorleRel.equals(_existingNorleRel)) {
          return x1.a0_2.b_2(false, """
              |banner_group(no.rensavo.data.common.model.db.NorleRelEntity).
              | Expected:
              |""".trimMargin() + _infoNorleRel + """
              |
              | Found:
              |""".trimMargin() + _existingNorleRel)
        }
        val _columnsNorleRelBanner: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsNorleRelBanner.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsNorleRelBanner.put("banner_group_id",
            z1.d_2.a_2(0, 1, "banner_group_id", "TEXT", null, true))
        _columnsNorleRelBanner.put("banner_id", z1.d_2.a_2(0, 1, "banner_id", "TEXT", null, true))
        val _foreignKeysNorleRelBanner: HashSet<Nothing> = HashSet(0)
        val _indicesNorleRelBanner: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesNorleRelBanner.add(z1.d_2.d_3("index_banner_group_banner_banner_group_id_banner_id",
            true, listOf("banner_group_id", "banner_id"), listOf("ASC", "ASC")))
        val _infoNorleRelBanner: z1.d_2 = z1.d_2("banner_group_banner",
            _columnsNorleRelBanner, _foreignKeysNorleRelBanner, _indicesNorleRelBanner)
        val _existingNorleRelBanner: z1.d_2 = z1.d_2.a(db, "banner_group_banner")
        if (!_infoNorleRelBanner.equals(_existingNorleRelBanner)) {
          return x1.a0_2.b_2(false, """
              |banner_group_banner(no.rensavo.data.common.model.db.NorleRelBannerEntity).
              | Expected:
              |""".trimMargin() + _infoNorleRelBanner + """
              |
              | Found:
              |""".trimMargin() + _existingNorleRelBanner)
        }
        // entity_id 1, entity_type 2 and width 3 mirror PRIMARY KEY(entity_id, entity_type,
        // width). url is outside the key, so it gets 0.
        val _columnsImage: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsImage.put("entity_id", z1.d_2.a_2(1, 1, "entity_id", "TEXT", null, true))
        _columnsImage.put("entity_type", z1.d_2.a_2(2, 1, "entity_type", "TEXT", null, true))
        _columnsImage.put("width", z1.d_2.a_2(3, 1, "width", "INTEGER", null, true))
        _columnsImage.put("url", z1.d_2.a_2(0, 1, "url", "TEXT", null, true))
        val _foreignKeysImage: HashSet<Nothing> = HashSet(0)
        val _indicesImage: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoImage: z1.d_2 = z1.d_2("image", _columnsImage, _foreignKeysImage,
            _indicesImage)
        val _existingImage: z1.d_2 = z1.d_2.a(db, "image")
        if (!_infoImage.equals(_existingImage)) {
          return x1.a0_2.b_2(false, """
              |image(no.rensavo.data.common.model.db.ImageEntity).
              | Expected:
              |""".trimMargin() + _infoImage + """
              |
              | Found:
              |""".trimMargin() + _existingImage)
        }
        val _columnsActorTopRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsActorTopRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsActorTopRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsActorTopRelease.put("actor_id", z1.d_2.a_2(0, 1, "actor_id", "TEXT", null, true))
        val _foreignKeysActorTopRelease: HashSet<Nothing> = HashSet(0)
        val _indicesActorTopRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesActorTopRelease.add(z1.d_2.d_3("index_actor_top_release_release_id_actor_id", true,
            listOf("release_id", "actor_id"), listOf("ASC", "ASC")))
        val _infoActorTopRelease: z1.d_2 = z1.d_2("actor_top_release",
            _columnsActorTopRelease, _foreignKeysActorTopRelease, _indicesActorTopRelease)
        val _existingActorTopRelease: z1.d_2 = z1.d_2.a(db, "actor_top_release")
        if (!_infoActorTopRelease.equals(_existingActorTopRelease)) {
          return x1.a0_2.b_2(false, """
              |actor_top_release(no.rensavo.data.common.model.db.ActorTopReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoActorTopRelease + """
              |
              | Found:
              |""".trimMargin() + _existingActorTopRelease)
        }
        val _columnsSeries: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsSeries.put("series_id", z1.d_2.a_2(1, 1, "series_id", "TEXT", null, true))
        _columnsSeries.put("name", z1.d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsSeries.put("description", z1.d_2.a_2(0, 1, "description", "TEXT", null, false))
        val _foreignKeysSeries: HashSet<Nothing> = HashSet(0)
        val _indicesSeries: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoSeries: z1.d_2 = z1.d_2("series", _columnsSeries, _foreignKeysSeries,
            _indicesSeries)
        val _existingSeries: z1.d_2 = z1.d_2.a(db, "series")
        if (!_infoSeries.equals(_existingSeries)) {
          return x1.a0_2.b_2(false, """
              |series(no.rensavo.data.common.model.db.SeriesEntity).
              | Expected:
              |""".trimMargin() + _infoSeries + """
              |
              | Found:
              |""".trimMargin() + _existingSeries)
        }
        val _columnsRecentRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsRecentRelease.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsRecentRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsRecentRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysRecentRelease: HashSet<Nothing> = HashSet(0)
        val _indicesRecentRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesRecentRelease.add(z1.d_2.d_3("index_recent_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoRecentRelease: z1.d_2 = z1.d_2("recent_release", _columnsRecentRelease,
            _foreignKeysRecentRelease, _indicesRecentRelease)
        val _existingRecentRelease: z1.d_2 = z1.d_2.a(db, "recent_release")
        if (!_infoRecentRelease.equals(_existingRecentRelease)) {
          return x1.a0_2.b_2(false, """
              |recent_release(no.rensavo.data.common.model.db.RecentReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoRecentRelease + """
              |
              | Found:
              |""".trimMargin() + _existingRecentRelease)
        }
        val _columnsPurchasedRelease: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsPurchasedRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsPurchasedRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsPurchasedRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        _columnsPurchasedRelease.put("is_purchased", z1.d_2.a_2(0, 1, "is_purchased", "INTEGER", null, true))
        val _foreignKeysPurchasedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesPurchasedRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesPurchasedRelease.add(z1.d_2.d_3("index_purchased_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoPurchasedRelease: z1.d_2 = z1.d_2("purchased_release",
            _columnsPurchasedRelease, _foreignKeysPurchasedRelease, _indicesPurchasedRelease)
        val _existingPurchasedRelease: z1.d_2 = z1.d_2.a(db, "purchased_release")
        if (!_infoPurchasedRelease.equals(_existingPurchasedRelease)) {
          return x1.a0_2.b_2(false, """
              |purchased_release(no.rensavo.data.common.model.db.PurchasedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoPurchasedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingPurchasedRelease)
        }
        val _columnsBorrowedRelease: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsBorrowedRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsBorrowedRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsBorrowedRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        _columnsBorrowedRelease.put("is_borrowed", z1.d_2.a_2(0, 1, "is_borrowed", "INTEGER", null, true))
        val _foreignKeysBorrowedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesBorrowedRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesBorrowedRelease.add(z1.d_2.d_3("index_borrowed_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoBorrowedRelease: z1.d_2 = z1.d_2("borrowed_release",
            _columnsBorrowedRelease, _foreignKeysBorrowedRelease, _indicesBorrowedRelease)
        val _existingBorrowedRelease: z1.d_2 = z1.d_2.a(db, "borrowed_release")
        if (!_infoBorrowedRelease.equals(_existingBorrowedRelease)) {
          return x1.a0_2.b_2(false, """
              |borrowed_release(no.rensavo.data.common.model.db.BorrowedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoBorrowedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingBorrowedRelease)
        }
        val _columnsFinishedRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsFinishedRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsFinishedRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsFinishedRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysFinishedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesFinishedRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesFinishedRelease.add(z1.d_2.d_3("index_finished_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoFinishedRelease: z1.d_2 = z1.d_2("finished_release",
            _columnsFinishedRelease, _foreignKeysFinishedRelease, _indicesFinishedRelease)
        val _existingFinishedRelease: z1.d_2 = z1.d_2.a(db, "finished_release")
        if (!_infoFinishedRelease.equals(_existingFinishedRelease)) {
          return x1.a0_2.b_2(false, """
              |finished_release(no.rensavo.data.common.model.db.FinishedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoFinishedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingFinishedRelease)
        }
        val _columnsReviewedRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsReviewedRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsReviewedRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsReviewedRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysReviewedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesReviewedRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesReviewedRelease.add(z1.d_2.d_3("index_reviewed_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoReviewedRelease: z1.d_2 = z1.d_2("reviewed_release",
            _columnsReviewedRelease, _foreignKeysReviewedRelease, _indicesReviewedRelease)
        val _existingReviewedRelease: z1.d_2 = z1.d_2.a(db, "reviewed_release")
        if (!_infoReviewedRelease.equals(_existingReviewedRelease)) {
          return x1.a0_2.b_2(false, """
              |reviewed_release(no.rensavo.data.common.model.db.ReviewedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoReviewedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingReviewedRelease)
        }
        val _columnsReleaseGroupRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsReleaseGroupRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsReleaseGroupRelease.put("release_group_id",
            z1.d_2.a_2(0, 1, "release_group_id", "TEXT", null, true))
        _columnsReleaseGroupRelease.put("release_id",
            z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        val _foreignKeysReleaseGroupRelease: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseGroupRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesReleaseGroupRelease.add(z1.d_2.d_3("index_release_group_release_release_group_id_release_id",
            true, listOf("release_group_id", "release_id"), listOf("ASC", "ASC")))
        val _infoReleaseGroupRelease: z1.d_2 = z1.d_2("release_group_release",
            _columnsReleaseGroupRelease, _foreignKeysReleaseGroupRelease,
            _indicesReleaseGroupRelease)
        val _existingReleaseGroupRelease: z1.d_2 = z1.d_2.a(db, "release_group_release")
        if (!_infoReleaseGroupRelease.equals(_existingReleaseGroupRelease)) {
          return x1.a0_2.b_2(false, """
              |release_group_release(no.rensavo.data.common.model.db.ReleaseGroupReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseGroupRelease + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseGroupRelease)
        }
        val _columnsAggregatedRating: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsAggregatedRating.put("release_id", z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsAggregatedRating.put("aggregated_rating_value",
            z1.d_2.a_2(0, 1, "aggregated_rating_value", "REAL", null, true))
        _columnsAggregatedRating.put("aggregated_rating_total",
            z1.d_2.a_2(0, 1, "aggregated_rating_total", "INTEGER", null, false))
        val _foreignKeysAggregatedRating: HashSet<Nothing> = HashSet(0)
        val _indicesAggregatedRating: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoAggregatedRating: z1.d_2 = z1.d_2("aggregated_rating",
            _columnsAggregatedRating, _foreignKeysAggregatedRating, _indicesAggregatedRating)
        val _existingAggregatedRating: z1.d_2 = z1.d_2.a(db, "aggregated_rating")
        if (!_infoAggregatedRating.equals(_existingAggregatedRating)) {
          return x1.a0_2.b_2(false, """
              |aggregated_rating(no.rensavo.data.common.model.db.AggregatedRatingEntity).
              | Expected:
              |""".trimMargin() + _infoAggregatedRating + """
              |
              | Found:
              |""".trimMargin() + _existingAggregatedRating)
        }
        val _columnsBookmark: HashMap<String, z1.d_2.a_2> = HashMap(9)
        _columnsBookmark.put("bookmark_id", z1.d_2.a_2(1, 1, "bookmark_id", "TEXT", null, true))
        _columnsBookmark.put("entity_type", z1.d_2.a_2(0, 1, "entity_type", "TEXT", null, true))
        _columnsBookmark.put("entity_id", z1.d_2.a_2(0, 1, "entity_id", "TEXT", null, true))
        _columnsBookmark.put("note", z1.d_2.a_2(0, 1, "note", "TEXT", null, false))
        _columnsBookmark.put("added", z1.d_2.a_2(0, 1, "added", "TEXT", null, false))
        _columnsBookmark.put("position_type", z1.d_2.a_2(0, 1, "position_type", "TEXT", null, false))
        _columnsBookmark.put("position", z1.d_2.a_2(0, 1, "position", "INTEGER", null, false))
        _columnsBookmark.put("reader_position_selector",
            z1.d_2.a_2(0, 1, "reader_position_selector", "TEXT", null, false))
        _columnsBookmark.put("reader_position_ratio",
            z1.d_2.a_2(0, 1, "reader_position_ratio", "REAL", null, false))
        val _foreignKeysBookmark: HashSet<Nothing> = HashSet(0)
        val _indicesBookmark: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoBookmark: z1.d_2 = z1.d_2("bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: z1.d_2 = z1.d_2.a(db, "bookmark")
        if (!_infoBookmark.equals(_existingBookmark)) {
          return x1.a0_2.b_2(false, """
              |bookmark(no.rensavo.data.common.model.db.BookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingBookmark)
        }
        val _columnsUserBookmark: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsUserBookmark.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsUserBookmark.put("bookmark_id", z1.d_2.a_2(0, 1, "bookmark_id", "TEXT", null, true))
        _columnsUserBookmark.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysUserBookmark: HashSet<Nothing> = HashSet(0)
        val _indicesUserBookmark: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesUserBookmark.add(z1.d_2.d_3("index_user_bookmark_bookmark_id_user_id", true,
            listOf("bookmark_id", "user_id"), listOf("ASC", "ASC")))
        val _infoUserBookmark: z1.d_2 = z1.d_2("user_bookmark", _columnsUserBookmark,
            _foreignKeysUserBookmark, _indicesUserBookmark)
        val _existingUserBookmark: z1.d_2 = z1.d_2.a(db, "user_bookmark")
        if (!_infoUserBookmark.equals(_existingUserBookmark)) {
          return x1.a0_2.b_2(false, """
              |user_bookmark(no.rensavo.data.common.model.db.UserBookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoUserBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingUserBookmark)
        }
        val _columnsTrack: HashMap<String, z1.d_2.a_2> = HashMap(5)
        _columnsTrack.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsTrack.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsTrack.put("track_id", z1.d_2.a_2(0, 1, "track_id", "TEXT", null, true))
        _columnsTrack.put("duration", z1.d_2.a_2(0, 1, "duration", "INTEGER", null, true))
        _columnsTrack.put("title", z1.d_2.a_2(0, 1, "title", "TEXT", null, true))
        val _foreignKeysTrack: HashSet<Nothing> = HashSet(0)
        val _indicesTrack: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesTrack.add(z1.d_2.d_3("index_track_release_id_track_id", true, listOf("release_id",
            "track_id"), listOf("ASC", "ASC")))
        val _infoTrack: z1.d_2 = z1.d_2("track", _columnsTrack, _foreignKeysTrack,
            _indicesTrack)
        val _existingTrack: z1.d_2 = z1.d_2.a(db, "track")
        if (!_infoTrack.equals(_existingTrack)) {
          return x1.a0_2.b_2(false, """
              |track(no.rensavo.data.common.model.db.TrackEntity).
              | Expected:
              |""".trimMargin() + _infoTrack + """
              |
              | Found:
              |""".trimMargin() + _existingTrack)
        }
        val _columnsMimeType: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsMimeType.put("entity_id", z1.d_2.a_2(1, 1, "entity_id", "TEXT", null, true))
        _columnsMimeType.put("entity_type", z1.d_2.a_2(0, 1, "entity_type", "TEXT", null, true))
        _columnsMimeType.put("mime_type", z1.d_2.a_2(0, 1, "mime_type", "TEXT", null, true))
        val _foreignKeysMimeType: HashSet<Nothing> = HashSet(0)
        val _indicesMimeType: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoMimeType: z1.d_2 = z1.d_2("mime_type", _columnsMimeType,
            _foreignKeysMimeType, _indicesMimeType)
        val _existingMimeType: z1.d_2 = z1.d_2.a(db, "mime_type")
        if (!_infoMimeType.equals(_existingMimeType)) {
          return x1.a0_2.b_2(false, """
              |mime_type(no.rensavo.data.common.model.db.MimeTypeEntity).
              | Expected:
              |""".trimMargin() + _infoMimeType + """
              |
              | Found:
              |""".trimMargin() + _existingMimeType)
        }
        // media_progress has 12 columns. The three key columns get 1, 2 and 3 in the order of
        // PRIMARY KEY(user_id, entity_id, entity_type).
        val _columnsMediaProgress: HashMap<String, z1.d_2.a_2> = HashMap(12)
        _columnsMediaProgress.put("user_id", z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsMediaProgress.put("entity_id", z1.d_2.a_2(2, 1, "entity_id", "TEXT", null, true))
        _columnsMediaProgress.put("entity_type", z1.d_2.a_2(3, 1, "entity_type", "TEXT", null, true))
        _columnsMediaProgress.put("position_type", z1.d_2.a_2(0, 1, "position_type", "TEXT", null, false))
        _columnsMediaProgress.put("local_position_changed_at",
            z1.d_2.a_2(0, 1, "local_position_changed_at", "TEXT", null, false))
        _columnsMediaProgress.put("remote_position_changed_at",
            z1.d_2.a_2(0, 1, "remote_position_changed_at", "TEXT", null, false))
        _columnsMediaProgress.put("local_position",
            z1.d_2.a_2(0, 1, "local_position", "INTEGER", null, false))
        _columnsMediaProgress.put("remote_position",
            z1.d_2.a_2(0, 1, "remote_position", "INTEGER", null, false))
        _columnsMediaProgress.put("local_position_selector",
            z1.d_2.a_2(0, 1, "local_position_selector", "TEXT", null, false))
        _columnsMediaProgress.put("local_position_ratio",
            z1.d_2.a_2(0, 1, "local_position_ratio", "REAL", null, false))
        _columnsMediaProgress.put("remote_position_selector",
            z1.d_2.a_2(0, 1, "remote_position_selector", "TEXT", null, false))
        _columnsMediaProgress.put("remote_position_ratio",
            z1.d_2.a_2(0, 1, "remote_position_ratio", "REAL", null, false))
        val _foreignKeysMediaProgress: HashSet<Nothing> = HashSet(0)
        val _indicesMediaProgress: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoMediaProgress: z1.d_2 = z1.d_2("media_progress", _columnsMediaProgress,
            _foreignKeysMediaProgress, _indicesMediaProgress)
        val _existingMediaProgress: z1.d_2 = z1.d_2.a(db, "media_progress")
        if (!_infoMediaProgress.equals(_existingMediaProgress)) {
          return x1.a0_2.b_2(false, """
              |media_progress(no.rensavo.data.common.model.db.MediaProgressEntity).
              | Expected:
              |""".trimMargin() + _infoMediaProgress + """
              |
              | Found:
              |""".trimMargin() + _existingMediaProgress)
        }
        val _columnsSearchQuery: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsSearchQuery.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsSearchQuery.put("query", z1.d_2.a_2(0, 1, "query", "TEXT", null, true))
        _columnsSearchQuery.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysSearchQuery: HashSet<Nothing> = HashSet(0)
        val _indicesSearchQuery: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesSearchQuery.add(z1.d_2.d_3("index_search_query_query_user_id", true,
            listOf("query", "user_id"), listOf("ASC", "ASC")))
        val _infoSearchQuery: z1.d_2 = z1.d_2("search_query", _columnsSearchQuery,
            _foreignKeysSearchQuery, _indicesSearchQuery)
        val _existingSearchQuery: z1.d_2 = z1.d_2.a(db, "search_query")
        if (!_infoSearchQuery.equals(_existingSearchQuery)) {
          return x1.a0_2.b_2(false, """
              |search_query(no.rensavo.data.common.model.db.SearchQueryEntity).
              | Expected:
              |""".trimMargin() + _infoSearchQuery + """
              |
              | Found:
              |""".trimMargin() + _existingSearchQuery)
        }
        val _columnsRating: HashMap<String, z1.d_2.a_2> = HashMap(5)
        _columnsRating.put("rating_id", z1.d_2.a_2(1, 1, "rating_id", "TEXT", null, true))
        _columnsRating.put("entity_id", z1.d_2.a_2(0, 1, "entity_id", "TEXT", null, true))
        _columnsRating.put("entity_type", z1.d_2.a_2(0, 1, "entity_type", "TEXT", null, true))
        _columnsRating.put("value", z1.d_2.a_2(0, 1, "value", "INTEGER", null, true))
        _columnsRating.put("note", z1.d_2.a_2(0, 1, "note", "TEXT", null, false))
        val _foreignKeysRating: HashSet<Nothing> = HashSet(0)
        val _indicesRating: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoRating: z1.d_2 = z1.d_2("rating", _columnsRating, _foreignKeysRating,
            _indicesRating)
        val _existingRating: z1.d_2 = z1.d_2.a(db, "rating")
        if (!_infoRating.equals(_existingRating)) {
          return x1.a0_2.b_2(false, """
              |rating(no.rensavo.data.common.model.db.RatingEntity).
              | Expected:
              |""".trimMargin() + _infoRating + """
              |
              | Found:
              |""".trimMargin() + _existingRating)
        }
        val _columnsUserReleaseRating: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsUserReleaseRating.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsUserReleaseRating.put("rating_id", z1.d_2.a_2(0, 1, "rating_id", "TEXT", null, true))
        _columnsUserReleaseRating.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysUserReleaseRating: HashSet<Nothing> = HashSet(0)
        val _indicesUserReleaseRating: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesUserReleaseRating.add(z1.d_2.d_3("index_user_release_rating_rating_id_user_id", true,
            listOf("rating_id", "user_id"), listOf("ASC", "ASC")))
        val _infoUserReleaseRating: z1.d_2 = z1.d_2("user_release_rating",
            _columnsUserReleaseRating, _foreignKeysUserReleaseRating, _indicesUserReleaseRating)
        val _existingUserReleaseRating: z1.d_2 = z1.d_2.a(db, "user_release_rating")
        if (!_infoUserReleaseRating.equals(_existingUserReleaseRating)) {
          return x1.a0_2.b_2(false, """
              |user_release_rating(no.rensavo.data.common.model.db.UserReleaseRatingEntity).
              | Expected:
              |""".trimMargin() + _infoUserReleaseRating + """
              |
              | Found:
              |""".trimMargin() + _existingUserReleaseRating)
        }
        // The three key columns are numbered 1, 2, 3 to match PRIMARY KEY(release_id, track_id,
        // user_id). url and failure_reason are the only nullable columns.
        val _columnsDownload: HashMap<String, z1.d_2.a_2> = HashMap(9)
        _columnsDownload.put("release_id", z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsDownload.put("track_id", z1.d_2.a_2(2, 1, "track_id", "TEXT", null, true))
        _columnsDownload.put("user_id", z1.d_2.a_2(3, 1, "user_id", "TEXT", null, true))
        _columnsDownload.put("url", z1.d_2.a_2(0, 1, "url", "TEXT", null, false))
        _columnsDownload.put("target_file_path", z1.d_2.a_2(0, 1, "target_file_path", "TEXT", null, true))
        _columnsDownload.put("status", z1.d_2.a_2(0, 1, "status", "TEXT", null, true))
        _columnsDownload.put("failure_reason", z1.d_2.a_2(0, 1, "failure_reason", "TEXT", null, false))
        // The "0" default text mirrors DEFAULT 0 on download_attempt in a. No other column in the
        // schema declares a default, so they all pass null in this position.
        _columnsDownload.put("download_attempt",
            z1.d_2.a_2(0, 1, "download_attempt", "INTEGER", "0", true))
        _columnsDownload.put("added_at", z1.d_2.a_2(0, 1, "added_at", "TEXT", null, true))
        val _foreignKeysDownload: HashSet<Nothing> = HashSet(0)
        val _indicesDownload: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoDownload: z1.d_2 = z1.d_2("download", _columnsDownload, _foreignKeysDownload,
            _indicesDownload)
        val _existingDownload: z1.d_2 = z1.d_2.a(db, "download")
        if (!_infoDownload.equals(_existingDownload)) {
          return x1.a0_2.b_2(false, """
              |download(no.rensavo.data.common.model.db.DownloadItemEntity).
              | Expected:
              |""".trimMargin() + _infoDownload + """
              |
              | Found:
              |""".trimMargin() + _existingDownload)
        }
        val _columnsRelatedRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsRelatedRelease.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsRelatedRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsRelatedRelease.put("related_release_id",
            z1.d_2.a_2(0, 1, "related_release_id", "TEXT", null, true))
        val _foreignKeysRelatedRelease: HashSet<Nothing> = HashSet(0)
        val _indicesRelatedRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesRelatedRelease.add(z1.d_2.d_3("index_related_release_release_id_related_release_id", true,
            listOf("release_id", "related_release_id"), listOf("ASC", "ASC")))
        val _infoRelatedRelease: z1.d_2 = z1.d_2("related_release", _columnsRelatedRelease,
            _foreignKeysRelatedRelease, _indicesRelatedRelease)
        val _existingRelatedRelease: z1.d_2 = z1.d_2.a(db, "related_release")
        if (!_infoRelatedRelease.equals(_existingRelatedRelease)) {
          return x1.a0_2.b_2(false, """
              |related_release(no.rensavo.data.common.model.db.RelatedReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoRelatedRelease + """
              |
              | Found:
              |""".trimMargin() + _existingRelatedRelease)
        }
        // user_id 1 and postponed_action 2 follow the two-column key. action_info is outside it.
        val _columnsRenraTro: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsRenraTro.put("user_id", z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsRenraTro.put("postponed_action",
            z1.d_2.a_2(2, 1, "postponed_action", "TEXT", null, true))
        _columnsRenraTro.put("action_info", z1.d_2.a_2(0, 1, "action_info", "TEXT", null, false))
        val _foreignKeysRenraTro: HashSet<Nothing> = HashSet(0)
        val _indicesRenraTro: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoRenraTro: z1.d_2 = z1.d_2("postponed_action",
            _columnsRenraTro, _foreignKeysRenraTro, _indicesRenraTro)
        val _existingRenraTro: z1.d_2 = z1.d_2.a(db, "postponed_action")
        if (!_infoRenraTro.equals(_existingRenraTro)) {
          return x1.a0_2.b_2(false, """
              |postponed_action(no.rensavo.data.common.model.db.RenraTroEntity).
              | Expected:
              |""".trimMargin() + _infoRenraTro + """
              |
              | Found:
              |""".trimMargin() + _existingRenraTro)
        }
        val _columnsPrice: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsPrice.put("release_id", z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsPrice.put("currency", z1.d_2.a_2(2, 1, "currency", "TEXT", null, true))
        _columnsPrice.put("price", z1.d_2.a_2(0, 1, "price", "REAL", null, true))
        val _foreignKeysPrice: HashSet<Nothing> = HashSet(0)
        val _indicesPrice: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoPrice: z1.d_2 = z1.d_2("price", _columnsPrice, _foreignKeysPrice,
            _indicesPrice)
        val _existingPrice: z1.d_2 = z1.d_2.a(db, "price")
        if (!_infoPrice.equals(_existingPrice)) {
          return x1.a0_2.b_2(false, """
              |price(no.rensavo.data.common.model.db.PriceEntity).
              | Expected:
              |""".trimMargin() + _infoPrice + """
              |
              | Found:
              |""".trimMargin() + _existingPrice)
        }
        val _columnsWishlistRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsWishlistRelease.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsWishlistRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsWishlistRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysWishlistRelease: HashSet<Nothing> = HashSet(0)
        val _indicesWishlistRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesWishlistRelease.add(z1.d_2.d_3("index_wishlist_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoWishlistRelease: z1.d_2 = z1.d_2("wishlist_release", _columnsWishlistRelease,
            _foreignKeysWishlistRelease, _indicesWishlistRelease)
        val _existingWishlistRelease: z1.d_2 = z1.d_2.a(db, "wishlist_release")
        if (!_infoWishlistRelease.equals(_existingWishlistRelease)) {
          return x1.a0_2.b_2(false, """
              |wishlist_release(no.rensavo.data.common.model.db.WishlistReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoWishlistRelease + """
              |
              | Found:
              |""".trimMargin() + _existingWishlistRelease)
        }
        val _columnsReleaseGenre: HashMap<String, z1.d_2.a_2> = HashMap(2)
        _columnsReleaseGenre.put("release_id", z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsReleaseGenre.put("genre", z1.d_2.a_2(2, 1, "genre", "TEXT", null, true))
        val _foreignKeysReleaseGenre: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseGenre: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoReleaseGenre: z1.d_2 = z1.d_2("release_genre", _columnsReleaseGenre,
            _foreignKeysReleaseGenre, _indicesReleaseGenre)
        val _existingReleaseGenre: z1.d_2 = z1.d_2.a(db, "release_genre")
        if (!_infoReleaseGenre.equals(_existingReleaseGenre)) {
          return x1.a0_2.b_2(false, """
              |release_genre(no.rensavo.data.common.model.db.ReleaseGenreEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseGenre + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseGenre)
        }
        val _columnsReleaseExternalId: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsReleaseExternalId.put("release_id", z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsReleaseExternalId.put("release_external_id",
            z1.d_2.a_2(2, 1, "release_external_id", "TEXT", null, true))
        _columnsReleaseExternalId.put("release_external_id_type",
            z1.d_2.a_2(3, 1, "release_external_id_type", "TEXT", null, true))
        val _foreignKeysReleaseExternalId: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseExternalId: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoReleaseExternalId: z1.d_2 = z1.d_2("release_external_id",
            _columnsReleaseExternalId, _foreignKeysReleaseExternalId, _indicesReleaseExternalId)
        val _existingReleaseExternalId: z1.d_2 = z1.d_2.a(db, "release_external_id")
        if (!_infoReleaseExternalId.equals(_existingReleaseExternalId)) {
          return x1.a0_2.b_2(false, """
              |release_external_id(no.rensavo.data.common.model.db.ReleaseExternalIdEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseExternalId + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseExternalId)
        }
        // In the CREATE statement, type sits between the two key columns. It still gets 0, and
        // source_release_id gets 2, because the number follows the order inside PRIMARY
        // KEY(alternate_release_id, source_release_id), not the column order.
        val _columnsReleaseAlternate: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsReleaseAlternate.put("alternate_release_id",
            z1.d_2.a_2(1, 1, "alternate_release_id", "TEXT", null, true))
        _columnsReleaseAlternate.put("type", z1.d_2.a_2(0, 1, "type", "TEXT", null, true))
        _columnsReleaseAlternate.put("source_release_id",
            z1.d_2.a_2(2, 1, "source_release_id", "TEXT", null, true))
        val _foreignKeysReleaseAlternate: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseAlternate: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoReleaseAlternate: z1.d_2 = z1.d_2("release_alternate",
            _columnsReleaseAlternate, _foreignKeysReleaseAlternate, _indicesReleaseAlternate)
        val _existingReleaseAlternate: z1.d_2 = z1.d_2.a(db, "release_alternate")
        if (!_infoReleaseAlternate.equals(_existingReleaseAlternate)) {
          return x1.a0_2.b_2(false, """
              |release_alternate(no.rensavo.data.common.model.db.ReleaseAlternateEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseAlternate + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseAlternate)
        }
        val _columnsLayoutSection: HashMap<String, z1.d_2.a_2> = HashMap(6)
        _columnsLayoutSection.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsLayoutSection.put("banner_group_id",
            z1.d_2.a_2(0, 1, "banner_group_id", "TEXT", null, true))
        _columnsLayoutSection.put("link_value", z1.d_2.a_2(0, 1, "link_value", "TEXT", null, false))
        _columnsLayoutSection.put("link_type", z1.d_2.a_2(0, 1, "link_type", "TEXT", null, false))
        _columnsLayoutSection.put("style", z1.d_2.a_2(0, 1, "style", "TEXT", null, false))
        _columnsLayoutSection.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, false))
        val _foreignKeysLayoutSection: HashSet<Nothing> = HashSet(0)
        val _indicesLayoutSection: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoLayoutSection: z1.d_2 = z1.d_2("layout_section", _columnsLayoutSection,
            _foreignKeysLayoutSection, _indicesLayoutSection)
        val _existingLayoutSection: z1.d_2 = z1.d_2.a(db, "layout_section")
        if (!_infoLayoutSection.equals(_existingLayoutSection)) {
          return x1.a0_2.b_2(false, """
              |layout_section(no.rensavo.data.common.model.db.LayoutSectionEntity).
              | Expected:
              |""".trimMargin() + _infoLayoutSection + """
              |
              | Found:
              |""".trimMargin() + _existingLayoutSection)
        }
        val _columnsBannerOverlay: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsBannerOverlay.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsBannerOverlay.put("banner_id", z1.d_2.a_2(0, 1, "banner_id", "TEXT", null, true))
        _columnsBannerOverlay.put("overlay_type",
            z1.d_2.a_2(0, 1, "overlay_type", "TEXT", null, true))
        _columnsBannerOverlay.put("overlay_value",
            z1.d_2.a_2(0, 1, "overlay_value", "TEXT", null, true))
        val _foreignKeysBannerOverlay: HashSet<Nothing> = HashSet(0)
        val _indicesBannerOverlay: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoBannerOverlay: z1.d_2 = z1.d_2("banner_overlay", _columnsBannerOverlay,
            _foreignKeysBannerOverlay, _indicesBannerOverlay)
        val _existingBannerOverlay: z1.d_2 = z1.d_2.a(db, "banner_overlay")
        if (!_infoBannerOverlay.equals(_existingBannerOverlay)) {
          return x1.a0_2.b_2(false, """
              |banner_overlay(no.rensavo.data.common.model.db.BannerOverlayEntity).
              | Expected:
              |""".trimMargin() + _infoBannerOverlay + """
              |
              | Found:
              |""".trimMargin() + _existingBannerOverlay)
        }
        val _columnsReaderTheme: HashMap<String, z1.d_2.a_2> = HashMap(5)
        _columnsReaderTheme.put("user_id", z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsReaderTheme.put("font_scale_factor",
            z1.d_2.a_2(0, 1, "font_scale_factor", "REAL", null, true))
        _columnsReaderTheme.put("line_interval",
            z1.d_2.a_2(0, 1, "line_interval", "TEXT", null, true))
        _columnsReaderTheme.put("palette", z1.d_2.a_2(0, 1, "palette", "TEXT", null, true))
        _columnsReaderTheme.put("font", z1.d_2.a_2(0, 1, "font", "TEXT", null, true))
        val _foreignKeysReaderTheme: HashSet<Nothing> = HashSet(0)
        val _indicesReaderTheme: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoReaderTheme: z1.d_2 = z1.d_2("reader_theme", _columnsReaderTheme,
            _foreignKeysReaderTheme, _indicesReaderTheme)
        val _existingReaderTheme: z1.d_2 = z1.d_2.a(db, "reader_theme")
        if (!_infoReaderTheme.equals(_existingReaderTheme)) {
          return x1.a0_2.b_2(false, """
              |reader_theme(no.rensavo.data.common.model.db.ReaderThemeEntity).
              | Expected:
              |""".trimMargin() + _infoReaderTheme + """
              |
              | Found:
              |""".trimMargin() + _existingReaderTheme)
        }
        val _columnsUserReleaseGroup: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsUserReleaseGroup.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsUserReleaseGroup.put("release_group_id",
            z1.d_2.a_2(0, 1, "release_group_id", "TEXT", null, true))
        _columnsUserReleaseGroup.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysUserReleaseGroup: HashSet<Nothing> = HashSet(0)
        val _indicesUserReleaseGroup: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesUserReleaseGroup.add(z1.d_2.d_3("index_user_release_group_release_group_id_user_id",
            true, listOf("release_group_id", "user_id"), listOf("ASC", "ASC")))
        val _infoUserReleaseGroup: z1.d_2 = z1.d_2("user_release_group",
            _columnsUserReleaseGroup, _foreignKeysUserReleaseGroup, _indicesUserReleaseGroup)
        val _existingUserReleaseGroup: z1.d_2 = z1.d_2.a(db, "user_release_group")
        if (!_infoUserReleaseGroup.equals(_existingUserReleaseGroup)) {
          return x1.a0_2.b_2(false, """
              |user_release_group(no.rensavo.data.common.model.db.UserReleaseGroupEntity).
              | Expected:
              |""".trimMargin() + _infoUserReleaseGroup + """
              |
              | Found:
              |""".trimMargin() + _existingUserReleaseGroup)
        }
        // All three columns are key columns, numbered in the order of the PRIMARY KEY clause in a.
        val _columnsPendingRemovalUserGroupRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsPendingRemovalUserGroupRelease.put("user_id",
            z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsPendingRemovalUserGroupRelease.put("user_release_group_id",
            z1.d_2.a_2(2, 1, "user_release_group_id", "TEXT", null, true))
        _columnsPendingRemovalUserGroupRelease.put("release_id",
            z1.d_2.a_2(3, 1, "release_id", "TEXT", null, true))
        val _foreignKeysPendingRemovalUserGroupRelease: HashSet<Nothing> = HashSet(0)
        val _indicesPendingRemovalUserGroupRelease: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoPendingRemovalUserGroupRelease: z1.d_2 = z1.d_2("pending_removal_user_group_release",
            _columnsPendingRemovalUserGroupRelease, _foreignKeysPendingRemovalUserGroupRelease,
            _indicesPendingRemovalUserGroupRelease)
        val _existingPendingRemovalUserGroupRelease: z1.d_2 = z1.d_2.a(db,
            "pending_removal_user_group_release")
        if (!_infoPendingRemovalUserGroupRelease.equals(_existingPendingRemovalUserGroupRelease)) {
          return x1.a0_2.b_2(false, """
              |pending_removal_user_group_release(no.rensavo.data.common.model.db.PendingRemovalUserGroupReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoPendingRemovalUserGroupRelease + """
              |
              | Found:
              |""".trimMargin() + _existingPendingRemovalUserGroupRelease)
        }
        val _columnsReleaseFeature: HashMap<String, z1.d_2.a_2> = HashMap(7)
        _columnsReleaseFeature.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        // user_id is nullable (false) in release_feature, user_feature, playback_speed and
        // layout_section, matching CREATE statements without NOT NULL. In every other table that
        // has a user_id, it is NOT NULL and passes true.
        _columnsReleaseFeature.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, false))
        _columnsReleaseFeature.put("entity_id", z1.d_2.a_2(0, 1, "entity_id", "TEXT", null, true))
        _columnsReleaseFeature.put("entity_type", z1.d_2.a_2(0, 1, "entity_type", "TEXT", null, true))
        _columnsReleaseFeature.put("name", z1.d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsReleaseFeature.put("enabled", z1.d_2.a_2(0, 1, "enabled", "INTEGER", null, true))
        _columnsReleaseFeature.put("raw_properties", z1.d_2.a_2(0, 1, "raw_properties", "TEXT", null, false))
        val _foreignKeysReleaseFeature: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseFeature: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoReleaseFeature: z1.d_2 = z1.d_2("release_feature", _columnsReleaseFeature,
            _foreignKeysReleaseFeature, _indicesReleaseFeature)
        val _existingReleaseFeature: z1.d_2 = z1.d_2.a(db, "release_feature")
        if (!_infoReleaseFeature.equals(_existingReleaseFeature)) {
          return x1.a0_2.b_2(false, """
              |release_feature(no.rensavo.data.common.model.db.ReleaseFeatureEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseFeature + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseFeature)
        }
        val _columnsUserFeature: HashMap<String, z1.d_2.a_2> = HashMap(5)
        _columnsUserFeature.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsUserFeature.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, false))
        _columnsUserFeature.put("name", z1.d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsUserFeature.put("enabled", z1.d_2.a_2(0, 1, "enabled", "INTEGER", null, true))
        _columnsUserFeature.put("raw_properties", z1.d_2.a_2(0, 1, "raw_properties", "TEXT", null, false))
        val _foreignKeysUserFeature: HashSet<Nothing> = HashSet(0)
        val _indicesUserFeature: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoUserFeature: z1.d_2 = z1.d_2("user_feature", _columnsUserFeature,
            _foreignKeysUserFeature, _indicesUserFeature)
        val _existingUserFeature: z1.d_2 = z1.d_2.a(db, "user_feature")
        if (!_infoUserFeature.equals(_existingUserFeature)) {
          return x1.a0_2.b_2(false, """
              |user_feature(no.rensavo.data.common.model.db.UserFeatureEntity).
              | Expected:
              |""".trimMargin() + _infoUserFeature + """
              |
              | Found:
              |""".trimMargin() + _existingUserFeature)
        }
        val _columnsFavoriteRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsFavoriteRelease.put("reference_id",
            z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsFavoriteRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        _columnsFavoriteRelease.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        val _foreignKeysFavoriteRelease: HashSet<Nothing> = HashSet(0)
        val _indicesFavoriteRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesFavoriteRelease.add(z1.d_2.d_3("index_favorite_release_release_id_user_id", true,
            listOf("release_id", "user_id"), listOf("ASC", "ASC")))
        val _infoFavoriteRelease: z1.d_2 = z1.d_2("favorite_release",
            _columnsFavoriteRelease, _foreignKeysFavoriteRelease, _indicesFavoriteRelease)
        val _existingFavoriteRelease: z1.d_2 = z1.d_2.a(db, "favorite_release")
        if (!_infoFavoriteRelease.equals(_existingFavoriteRelease)) {
          return x1.a0_2.b_2(false, """
              |favorite_release(no.rensavo.data.common.model.db.FavoriteReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteRelease + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteRelease)
        }
        val _columnsReleaseTechnicalProtection: HashMap<String, z1.d_2.a_2> = HashMap(2)
        _columnsReleaseTechnicalProtection.put("release_id",
            z1.d_2.a_2(1, 1, "release_id", "TEXT", null, true))
        _columnsReleaseTechnicalProtection.put("protection",
            z1.d_2.a_2(2, 1, "protection", "TEXT", null, true))
        val _foreignKeysReleaseTechnicalProtection: HashSet<Nothing> = HashSet(0)
        val _indicesReleaseTechnicalProtection: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoReleaseTechnicalProtection: z1.d_2 =
            z1.d_2("release_technical_protection", _columnsReleaseTechnicalProtection,
            _foreignKeysReleaseTechnicalProtection, _indicesReleaseTechnicalProtection)
        val _existingReleaseTechnicalProtection: z1.d_2 = z1.d_2.a(db,
            "release_technical_protection")
        if (!_infoReleaseTechnicalProtection.equals(_existingReleaseTechnicalProtection)) {
          return x1.a0_2.b_2(false, """
              |release_technical_protection(no.rensavo.data.common.model.db.ReleaseTechnicalProtectionEntity).
              | Expected:
              |""".trimMargin() + _infoReleaseTechnicalProtection + """
              |
              | Found:
              |""".trimMargin() + _existingReleaseTechnicalProtection)
        }
        // user_profile has 10 columns. Its single index is unique on user_id alone, as created in
        // a.
        val _columnsUserProfile: HashMap<String, z1.d_2.a_2> = HashMap(10)
        _columnsUserProfile.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsUserProfile.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, true))
        _columnsUserProfile.put("first_name", z1.d_2.a_2(0, 1, "first_name", "TEXT", null, false))
        _columnsUserProfile.put("last_name", z1.d_2.a_2(0, 1, "last_name", "TEXT", null, false))
        _columnsUserProfile.put("username", z1.d_2.a_2(0, 1, "username", "TEXT", null, false))
        _columnsUserProfile.put("profile_type", z1.d_2.a_2(0, 1, "profile_type", "TEXT", null, true))
        _columnsUserProfile.put("master_user_id",
            z1.d_2.a_2(0, 1, "master_user_id", "TEXT", null, true))
        _columnsUserProfile.put("avatar_id", z1.d_2.a_2(0, 1, "avatar_id", "TEXT", null, false))
        _columnsUserProfile.put("email", z1.d_2.a_2(0, 1, "email", "TEXT", null, false))
        _columnsUserProfile.put("msisdn", z1.d_2.a_2(0, 1, "msisdn", "TEXT", null, false))
        val _foreignKeysUserProfile: HashSet<Nothing> = HashSet(0)
        val _indicesUserProfile: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesUserProfile.add(z1.d_2.d_3("index_user_profile_user_id", true, listOf("user_id"),
            listOf("ASC")))
        val _infoUserProfile: z1.d_2 = z1.d_2("user_profile", _columnsUserProfile,
            _foreignKeysUserProfile, _indicesUserProfile)
        val _existingUserProfile: z1.d_2 = z1.d_2.a(db, "user_profile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return x1.a0_2.b_2(false, """
              |user_profile(no.rensavo.data.common.model.db.UserProfileEntity).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        val _columnsSeriesRelease: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsSeriesRelease.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsSeriesRelease.put("series_id", z1.d_2.a_2(0, 1, "series_id", "TEXT", null, true))
        _columnsSeriesRelease.put("release_id", z1.d_2.a_2(0, 1, "release_id", "TEXT", null, true))
        val _foreignKeysSeriesRelease: HashSet<Nothing> = HashSet(0)
        val _indicesSeriesRelease: HashSet<z1.d_2.d_3> = HashSet(1)
        _indicesSeriesRelease.add(z1.d_2.d_3("index_series_release_series_id_release_id", true,
            listOf("series_id", "release_id"), listOf("ASC", "ASC")))
        val _infoSeriesRelease: z1.d_2 = z1.d_2("series_release", _columnsSeriesRelease,
            _foreignKeysSeriesRelease, _indicesSeriesRelease)
        val _existingSeriesRelease: z1.d_2 = z1.d_2.a(db, "series_release")
        if (!_infoSeriesRelease.equals(_existingSeriesRelease)) {
          return x1.a0_2.b_2(false, """
              |series_release(no.rensavo.data.common.model.db.SeriesReleaseEntity).
              | Expected:
              |""".trimMargin() + _infoSeriesRelease + """
              |
              | Found:
              |""".trimMargin() + _existingSeriesRelease)
        }
        val _columnsStreamContext: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsStreamContext.put("user_id", z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsStreamContext.put("track_id", z1.d_2.a_2(2, 1, "track_id", "TEXT", null, true))
        _columnsStreamContext.put("context", z1.d_2.a_2(0, 1, "context", "TEXT", null, true))
        val _foreignKeysStreamContext: HashSet<Nothing> = HashSet(0)
        val _indicesStreamContext: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoStreamContext: z1.d_2 = z1.d_2("stream_context", _columnsStreamContext,
            _foreignKeysStreamContext, _indicesStreamContext)
        val _existingStreamContext: z1.d_2 = z1.d_2.a(db, "stream_context")
        if (!_infoStreamContext.equals(_existingStreamContext)) {
          return x1.a0_2.b_2(false, """
              |stream_context(no.rensavo.data.common.model.db.StreamContextEntity).
              | Expected:
              |""".trimMargin() + _infoStreamContext + """
              |
              | Found:
              |""".trimMargin() + _existingStreamContext)
        }
        val _columnsPlaybackSpeed: HashMap<String, z1.d_2.a_2> = HashMap(3)
        _columnsPlaybackSpeed.put("reference_id", z1.d_2.a_2(1, 1, "reference_id", "INTEGER", null, true))
        _columnsPlaybackSpeed.put("user_id", z1.d_2.a_2(0, 1, "user_id", "TEXT", null, false))
        _columnsPlaybackSpeed.put("speed", z1.d_2.a_2(0, 1, "speed", "REAL", null, true))
        val _foreignKeysPlaybackSpeed: HashSet<Nothing> = HashSet(0)
        val _indicesPlaybackSpeed: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoPlaybackSpeed: z1.d_2 = z1.d_2("playback_speed", _columnsPlaybackSpeed,
            _foreignKeysPlaybackSpeed, _indicesPlaybackSpeed)
        val _existingPlaybackSpeed: z1.d_2 = z1.d_2.a(db, "playback_speed")
        if (!_infoPlaybackSpeed.equals(_existingPlaybackSpeed)) {
          return x1.a0_2.b_2(false, """
              |playback_speed(no.rensavo.data.common.model.db.PlaybackSpeedEntity).
              | Expected:
              |""".trimMargin() + _infoPlaybackSpeed + """
              |
              | Found:
              |""".trimMargin() + _existingPlaybackSpeed)
        }
        val _columnsUserBaseChangeId: HashMap<String, z1.d_2.a_2> = HashMap(2)
        _columnsUserBaseChangeId.put("user_id", z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsUserBaseChangeId.put("change_id", z1.d_2.a_2(0, 1, "change_id", "INTEGER", null, true))
        val _foreignKeysUserBaseChangeId: HashSet<Nothing> = HashSet(0)
        val _indicesUserBaseChangeId: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoUserBaseChangeId: z1.d_2 = z1.d_2("user_base_change_id",
            _columnsUserBaseChangeId, _foreignKeysUserBaseChangeId, _indicesUserBaseChangeId)
        val _existingUserBaseChangeId: z1.d_2 = z1.d_2.a(db, "user_base_change_id")
        if (!_infoUserBaseChangeId.equals(_existingUserBaseChangeId)) {
          return x1.a0_2.b_2(false, """
              |user_base_change_id(no.rensavo.data.common.model.db.UserBaseChangeIdEntity).
              | Expected:
              |""".trimMargin() + _infoUserBaseChangeId + """
              |
              | Found:
              |""".trimMargin() + _existingUserBaseChangeId)
        }
        val _columnsUserAction: HashMap<String, z1.d_2.a_2> = HashMap(4)
        _columnsUserAction.put("user_id", z1.d_2.a_2(1, 1, "user_id", "TEXT", null, true))
        _columnsUserAction.put("entity_id", z1.d_2.a_2(2, 1, "entity_id", "TEXT", null, true))
        _columnsUserAction.put("action_type", z1.d_2.a_2(3, 1, "action_type", "TEXT", null, true))
        _columnsUserAction.put("timestamp", z1.d_2.a_2(0, 1, "timestamp", "TEXT", null, true))
        val _foreignKeysUserAction: HashSet<Nothing> = HashSet(0)
        val _indicesUserAction: HashSet<z1.d_2.d_3> = HashSet(0)
        val _infoUserAction: z1.d_2 = z1.d_2("user_action", _columnsUserAction,
            _foreignKeysUserAction, _indicesUserAction)
        val _existingUserAction: z1.d_2 = z1.d_2.a(db, "user_action")
        if (!_infoUserAction.equals(_existingUserAction)) {
          return x1.a0_2.b_2(false, """
              |user_action(no.rensavo.data.common.model.db.UserActionEntity).
              | Expected:
              |""".trimMargin() + _infoUserAction + """
              |
              | Found:
              |""".trimMargin() + _existingUserAction)
        }
        // Reached only after all 48 tables matched.
        return x1.a0_2.b_2(true, null)
      }
    }, "3ad804ad86f440104d7a8bc42b9d0998", "187ff607cd2cb533c40f5a099c127a61")
    // The open callback is built first because it goes into the configuration below, together with
    // config.a as the Context and config.b as a name that may be null.
    val _context: Context = config.a
    val _name: String? = config.b
    val _sqliteConfig: b2.c_2.b_2 = b2.c_2.b_2(_context, _name, _openCallback, false, false)
    // config.c makes the helper from that configuration, and it is returned with no further setup.
    val _helper: b2.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * The table names here are the same 48, in the same order, as a creates them, so a table added
   * to a needs adding here as well. Both maps are empty, and a creates no views.
   */
  public override fun e(): x1.k_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return x1.k_2(this, _shadowTablesMap, _viewTables, "actor", "release",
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
   * The argument is not read. Each call returns 24 migration objects in a new mutable list. Some
   * classes appear twice with different constructor arguments, such as ColumnAddMigration() and
   * ColumnAddMigration(1), and each counts as its own entry.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> =
      mutableListOf(ColumnAddMigration(), ThemeAndProtectionMigration(1), ViewDropMigration(),
      FeatureMigration(1), MediaAndProfileMigration(0), RecentReleaseMigration(),
      IndexCreateMigration(1), StepMigration(14, 15), TableCopyMigration(1), ColumnDropMigration(1),
      ColumnAddMigration(1), ThemeAndProtectionMigration(0), UserProfileMigration(21, 22),
      FeatureMigration(0), SeriesReleaseMigration(23, 24), ReleaseGroupMigration(24, 25),
      StreamContextMigration(25, 26), QuotaMigration(26, 27), MediaAndProfileMigration(1),
      PlaybackSpeedMigration(28, 29), ActorTopReleaseMigration(), TableRenameMigration(1), TableCopyMigration(), UserBookmarkMigration())

  /**
   * Each of 31 DAO interface types is mapped to an empty list, so none is paired with any class
   * here. The keys are interface types such as ActorDao, not the Impl classes, and a new map is
   * built on each call.
   */
  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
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
   * This returns a new empty set on every call, so adding to the result changes nothing kept by
   * this class.
   */
  public override fun i(): MutableSet<Class<out y1.a_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out y1.a_2>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * This is double-checked lazy creation. Once the instance exists, the first read skips the lock.
   * The second null check inside synchronized(this) stops two threads that both saw null from each
   * creating an ActorDaoImpl. Every getter locks on the same object, so first-time creation of
   * different DAOs is also done one at a time.
   */
  public override fun actorDao(): ActorDao {
    if (_actorDaoImpl != null) {
      return _actorDaoImpl!!
    } else {
      synchronized(this) {
        if(_actorDaoImpl == null) {
          _actorDaoImpl = ActorDaoImpl(this)
        }
        // This reads the field again while still holding the lock, so every caller gets the
        // instance stored there, whether this call or an earlier one created it.
        return _actorDaoImpl!!
      }
    }
  }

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
   * This returns a single shared BannerDaoImpl, cached in _bannerDaoImpl, as a CollectionDao2.
   * Locking is the same as in actorDao.
   */
  public override fun collectionDao(): CollectionDao2 {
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
   * This returns a single shared BannerOverlayDao2, cached in _bannerOverlayDao2, as a
   * BannerOverlayDao.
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
   * This returns a single shared DownloadDao, cached in _downloadDao, as a ReleaseDao3.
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
   * This returns a single shared GenreDaoImpl, cached in _genreDaoImpl, as a UserFeatureDao2.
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
   * This returns a single shared MimeTypeDaoImpl, cached in _mimeTypeDaoImpl, as an ItemDao.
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
   * This returns a single shared SearchReferenceDao, cached in _searchReferenceDao, as a
   * SearchQueryDao.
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
   * This returns a single shared PriceDaoImpl, cached in _priceDaoImpl, as a ReleaseFavoriteDao.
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
   * This returns a single shared ReleaseExternalIdDaoImpl, cached in _releaseExternalIdDaoImpl, as
   * a ReleaseDao2.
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
   * The cached instance is a ReleaseAlternateDao_Impl kept in _releaseAlternateDaoImpl, with the
   * same locking as actorDao.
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
   * This returns a single shared ReleaseCacheDao, cached in _releaseCacheDao, as a
   * LayoutSectionDao.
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
   * This returns a single shared ReaderThemeDaoImpl, cached in _readerThemeDaoImpl, as a
   * SettingsDao.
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

  public override fun releaseDao(): ReleaseDao {
    if (_releaseDaoImpl != null) {
      return _releaseDaoImpl!!
    } else {
      synchronized(this) {
        if(_releaseDaoImpl == null) {
          _releaseDaoImpl = ReleaseDaoImpl(this)
        }
        return _releaseDaoImpl!!
      }
    }
  }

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
   * This returns a single shared ReleaseProtectionDao, cached in _releaseProtectionDao, as a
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
   * This returns a single shared StreamContextDaoImpl, cached in _streamContextDaoImpl, as a
   * ReleaseSyncDao.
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
   * This returns a single shared TrackDao, cached in _trackDao, as a TrackDao2.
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
   * This returns a single shared UserBaseChangeIdDaoImpl, cached in _userBaseChangeIdDaoImpl, as
   * an ActionLogDao.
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
   * This returns a single shared UserActionDaoImpl, cached in _userActionDaoImpl, as a
   * CollectionDao. collectionDao is the getter that returns a CollectionDao2.
   */
  public override fun collectionDao2(): CollectionDao {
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
