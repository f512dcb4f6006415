/*
 * Defines every analytics event as a variant of one sealed interface, each pairing a constant
 * event name with a payload whose keys come from its @Json annotations. Calling toMap on most
 * variants hands the event and a caller-supplied Moshi to EventSerializer. EventSerializer finds
 * the adapter generated for that variant's runtime class and converts the instance into an
 * in-memory JSON object rather than a JSON string. SuppressProfileSelector returns an empty map
 * directly and never reaches Moshi. The Moshi passed in must be able to adapt every field type
 * used here, including BigDecimal.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.math.BigDecimal

/**
 * Analytics events. Each event has a name and converts its fields to a map through its Moshi adapter.
 */
sealed interface Event {
    /**
     * Each variant sets this to a fixed string that does not depend on its field values, so two
     * instances of the same variant always share a name. The string often differs from the class
     * name, as with AddToFavorites.
     */
    val name: String

    fun toMap(moshi: Moshi): Map<String, *>

    @JsonClass(generateAdapter = true)
    data class AddBookmark(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "add_bookmark"
        // Passes this instance to the serializer, which picks the adapter by runtime class, so
        // this call yields AddBookmark's fields and not those of some other variant.
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the same ten-field release payload as AddBookmark; only the event name tells the two
     * apart.
     */
    @JsonClass(generateAdapter = true)
    data class AddToBookshelf(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "add_to_bookshelf"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the same release payload as AddBookmark under a different event name.
     */
    @JsonClass(generateAdapter = true)
    data class AddToFavorites(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        /**
         * The name uses the spelling "favourite" and does not follow the class name, so anything
         * that matches on this event's name has to use this exact string.
         */
        override val name: String = "favourite"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the same release payload as AddBookmark; the name spells wish list as "wish_list".
     */
    @JsonClass(generateAdapter = true)
    data class AddToWishlist(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "add_to_wish_list"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    @JsonClass(generateAdapter = true)
    data class AdjustSpeed(
        @Json(name = "playback_rate") val playbackRate: BigDecimal,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
    ) : Event {
        override val name: String = "adjust_speed"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries only the profile type as a required string. It shares this one-field shape with
     * CreateProfile, DeleteProfile and UpdateProfile.
     */
    @JsonClass(generateAdapter = true)
    data class ChangeProfile(
        @Json(name = "profile_type") val profileType: String,
    ) : Event {
        /**
         * The name here is "profile_changed", a different pattern from the "create_profile" and
         * "delete_profile" names of its sibling events.
         */
        override val name: String = "profile_changed"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    @JsonClass(generateAdapter = true)
    data class CreateProfile(
        @Json(name = "profile_type") val profileType: String,
    ) : Event {
        override val name: String = "create_profile"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    @JsonClass(generateAdapter = true)
    data class DeleteProfile(
        @Json(name = "profile_type") val profileType: String,
    ) : Event {
        override val name: String = "delete_profile"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the same release payload as AddBookmark under the name "download".
     */
    @JsonClass(generateAdapter = true)
    data class Download(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "download"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    sealed class SuppressProfileSelector : Event {
        final override val name: String = "suppress_profile_selector"

        // Carries no properties.
        final override fun toMap(moshi: Moshi): Map<String, *> = emptyMap<String, Any>()

        /**
         * A singleton, so every use refers to the same instance. It inherits the fixed name and
         * the empty map from its parent.
         */
        object Default : SuppressProfileSelector()
    }

    /**
     * Carries the release payload plus a required playback_rate.
     */
    @JsonClass(generateAdapter = true)
    data class Finish(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "playback_rate") val playbackRate: BigDecimal,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "finish"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Value is a required Int and note is optional. The other fields form the usual release
     * payload.
     */
    @JsonClass(generateAdapter = true)
    data class LeaveRating(
        @Json(name = "value") val value: Int,
        @Json(name = "note") val note: String?,
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "leave_rating"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * The banner id and title may be null, but the linked item id and type are required, so the
     * item the banner opens is always known.
     */
    @JsonClass(generateAdapter = true)
    data class OpenBanner(
        @Json(name = "banner_id") val bannerId: String?,
        @Json(name = "banner_title") val bannerTitle: String?,
        @Json(name = "linked_item_id") val linkedItemId: String,
        @Json(name = "linked_item_type") val linkedItemType: String,
    ) : Event {
        override val name: String = "open_banner"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Every field is nullable, so a notification with no linked item can still be recorded.
     */
    @JsonClass(generateAdapter = true)
    data class OpenPushNotification(
        @Json(name = "linked_item_id") val linkedItemId: String?,
        @Json(name = "linked_item_type") val linkedItemType: String?,
    ) : Event {
        override val name: String = "open_push_notification"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * The index is declared as a String, so it enters the map as text; for example, the third slot
     * would appear as "3" and not as the number 3.
     */
    @JsonClass(generateAdapter = true)
    data class OpenReleaseFromEndOfReleaseScreen(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "index_in_collection") val indexInCollection: String,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        /**
         * This is the longest event name here. Its wording ("recommended") does not follow the
         * class name.
         */
        override val name: String = "open_recommended_release_from_end_of_release_screen"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * The only field is a required tab type, stored under the plain key "type".
     */
    @JsonClass(generateAdapter = true)
    data class OpenTab(
        @Json(name = "type") val type: String,
    ) : Event {
        override val name: String = "open_tab"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * playbackTrigger is nullable here but non-null in PlaySample. A Play event can therefore omit
     * the trigger, while a sample play must always state it.
     */
    @JsonClass(generateAdapter = true)
    data class Play(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "playback_rate") val playbackRate: BigDecimal,
        @Json(name = "playback_trigger") val playbackTrigger: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "play"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Same fields as Play, except that playback_trigger is required.
     */
    @JsonClass(generateAdapter = true)
    data class PlaySample(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "playback_rate") val playbackRate: BigDecimal,
        @Json(name = "playback_trigger") val playbackTrigger: String,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "play_sample"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the same release payload as AddBookmark under the name "purchase_book".
     */
    @JsonClass(generateAdapter = true)
    data class PurchaseBook(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "purchase_book"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * All five fields are nullable, so a problem can be reported when nothing is playing. The two
     * progress fields are Ints, and their unit is not fixed here.
     */
    @JsonClass(generateAdapter = true)
    data class ReportProblem(
        @Json(name = "now_playing_release_id") val nowPlayingReleaseId: String?,
        @Json(name = "now_playing_release_progress") val nowPlayingReleaseProgress: Int?,
        @Json(name = "now_playing_release_title") val nowPlayingReleaseTitle: String?,
        @Json(name = "now_playing_track_id") val nowPlayingTrackId: String?,
        @Json(name = "now_playing_track_progress") val nowPlayingTrackProgress: Int?,
    ) : Event {
        override val name: String = "report_problem"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Stores the query text as given under "search_query".
     */
    @JsonClass(generateAdapter = true)
    data class Search(
        @Json(name = "search_query") val searchQuery: String,
    ) : Event {
        override val name: String = "search"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the release payload plus an optional medium.
     */
    @JsonClass(generateAdapter = true)
    data class ShareRelease(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
        @Json(name = "medium") val medium: String?,
    ) : Event {
        override val name: String = "share_release"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries a required Int interval, a release payload without series fields, and no playback
     * rate.
     */
    @JsonClass(generateAdapter = true)
    data class SnoozeTimer(
        @Json(name = "time_interval") val timeInterval: Int,
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "snooze_timer"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Carries the same fields as Finish, including the required playback_rate, under the name
     * "start_book".
     */
    @JsonClass(generateAdapter = true)
    data class StartBook(
        @Json(name = "author_id") val authorId: String?,
        @Json(name = "author_name") val authorName: String?,
        @Json(name = "narrator_id") val narratorId: String?,
        @Json(name = "narrator_name") val narratorName: String?,
        @Json(name = "release_id") val releaseId: String,
        @Json(name = "release_title") val releaseTitle: String,
        @Json(name = "series_id") val seriesId: String?,
        @Json(name = "series_title") val seriesTitle: String?,
        @Json(name = "playback_rate") val playbackRate: BigDecimal,
        @Json(name = "isbn") val isbn: String?,
        @Json(name = "genres") val genres: String?,
    ) : Event {
        override val name: String = "start_book"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Shares the one-field profile shape with ChangeProfile, CreateProfile and DeleteProfile.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateProfile(
        @Json(name = "profile_type") val profileType: String,
    ) : Event {
        override val name: String = "update_profile"
        override fun toMap(moshi: Moshi) = EventSerializer.serialize(this, moshi)
    }

    /**
     * Holds no state, so a single shared instance can serve every variant. All the configuration
     * comes from the Moshi argument.
     */
    object EventSerializer {
        // Writes the event through its Moshi adapter into an in-memory JSON value, which is a map.
        fun serialize(e: Event, moshi: Moshi): Map<String, *> {
            // The adapter is looked up by e.javaClass, the concrete variant, not by the Event
            // interface, so each variant resolves its own generated adapter. toJsonValue returns a
            // JSON object as a Map, which is why the cast holds for these data-class variants.
            return moshi.adapter(e.javaClass).toJsonValue(e) as Map<String, *>
        }
    }
}
