/*
 * Converts between domain models and view data for media filters, banners, actor sections, reader
 * progress, positions, reader themes, share targets, profiles and API errors. Each mapper is a
 * value built with MapperFactory: `create` for one input and `createBinary` for two. The mappers
 * hold no shared state. Only `chapterMapper` calls another mapper, using `roleMapper` to pick a
 * section type for each role group.
 */
package app.mapping3

import android.content.Context
import android.graphics.RectF
import api.errors.ApiError
import app.content3.ActiveReaderProgressViewData
import app.content3.ActorSectionType
import app.content3.BrowseItemViewData
import app.content3.MyBooksFilterType
import app.content3.Position
import app.content3.ReleaseCollectionPlaceholderViewData
import app.content3.ReleaseCollectionType
import app.content3.ReleaseDetailsActorSectionViewData
import app.content3.ShareSection
import app.content3.ThemeViewData
import app.model.ActiveReaderProgress
import app.model.ActorRole
import app.model.Banner
import app.model.Link
import app.model.ReaderTheme
import app.model.ReleaseBundle
import app.model.ReleaseDetailsActorBundle
import app.model.ReleaseType
import app.model.ShareTarget
import app.model.UserProfile
import app.palette.FontSource
import app.palette.ReaderColors
import app.palette.ReaderSettings
import app.resources2.getDimensionSize
import errors.GuestForbiddenError
import errors.NetworkError
import app.mapping.MapperFactory
import profiles.ProfileViewData
import errors.ViewError

object ReleaseMappers {
    /**
     * NONE maps to null, so callers get no domain release type for that filter.
     */
    val mediaTypeToDomain = MapperFactory.create<MyBooksFilterType, ReleaseType?> { filter ->
        when (filter) {
            MyBooksFilterType.AUDIO_BOOK -> ReleaseType.AUDIO_BOOK
            MyBooksFilterType.E_BOOK -> ReleaseType.E_BOOK
            MyBooksFilterType.PODCAST -> ReleaseType.PODCAST
            MyBooksFilterType.NONE -> null
        }
    }

    /**
     * Any ReleaseType not listed here falls back to NONE.
     */
    val mediaTypeToView = MapperFactory.create<ReleaseType, MyBooksFilterType> { type ->
        when (type) {
            ReleaseType.AUDIO_BOOK -> MyBooksFilterType.AUDIO_BOOK
            ReleaseType.E_BOOK -> MyBooksFilterType.E_BOOK
            ReleaseType.PODCAST -> MyBooksFilterType.PODCAST
            else -> MyBooksFilterType.NONE
        }
    }

    /**
     * The banner's entity type and id are combined into one Link.
     */
    val itemToView = MapperFactory.create { it: Banner ->
        BrowseItemViewData(
            title = it.title,
            subtitle = it.subtitle,
            link = Link(it.entityType, it.entityId),
            image = it.image,
            bannerId = it.id,
            overlays = it.overlays
        )
    }

    /**
     * The count picks the singular or plural section: AUTHOR with count 1 gives AUTHOR, and with
     * count 2 gives AUTHORS. Any other role gives null, which makes `chapterMapper` skip that
     * role's group.
     */
    val roleMapper = MapperFactory.createBinary<ActorRole, Int, ActorSectionType?> { role, count ->
        when (role) {
            ActorRole.AUTHOR -> if (count > 1) ActorSectionType.AUTHORS else ActorSectionType.AUTHOR
            ActorRole.NARRATOR -> if (count > 1) ActorSectionType.NARRATORS else ActorSectionType.NARRATOR
            else -> null
        }
    }

    /**
     * Builds the actor sections of a release details screen from a map of actor keys to release
     * lists. An empty map gives an empty list.
     */
    val chapterMapper = MapperFactory.create { bundle: ReleaseDetailsActorBundle ->
        val actorReleases = bundle.actorReleases
        if (actorReleases.isEmpty()) {
            emptyList<ReleaseDetailsActorSectionViewData>()
        } else {
            val sections = mutableListOf<ReleaseDetailsActorSectionViewData>()
            val keys = actorReleases.keys
            // `actors` has one entry per key, so its size is the number of role/actor keys, not
            // the number of distinct actors.
            val actors = keys.map { it.actor }
            val authors = keys.filter { it.role == ActorRole.AUTHOR }
            val narrators = keys.filter { it.role == ActorRole.NARRATOR }
            // Only the first author and the first narrator are compared. The combined branch then
            // uses `actors.first()` and only the author's release list.
            val authorId = authors.firstOrNull()?.actor?.id
            val narratorId = narrators.firstOrNull()?.actor?.id
            // Two actors where the author is also the narrator get one combined section
            if (actors.size == 2 && authorId != null && authorId == narratorId) {
                sections.add(
                    ReleaseDetailsActorSectionViewData(
                        ActorSectionType.AUTHOR_AND_NARRATOR,
                        listOf(actors.first()),
                        actorReleases[authors.first()].orEmpty()
                    )
                )
            } else {
                // Each role group becomes at most one section. Groups come in the order their role
                // first appears among the keys.
                for ((role, roleActors) in keys.groupBy { it.role }) {
                    val sectionType = roleMapper(role, roleActors.size) ?: continue
                    val sectionActors = roleActors.map { it.actor }
                    // The release lists follow the map's key order, so `positions[i]` is the
                    // cursor into `releaseLists[i]`.
                    val releaseLists = actorReleases.filterKeys { it in roleActors }.values.toList()
                    val positions = MutableList(releaseLists.size) { 0 }
                    // The set is shared by all actors of the role, so a release listed for two
                    // actors appears only once.
                    val seen = LinkedHashSet<ReleaseBundle>()
                    // Takes the actors' releases in turns, skipping releases already taken
                    val releases = buildList {
                        // Each pass takes at most one unseen release from each list, and the loop
                        // stops after a pass that adds nothing. Example: lists [A, B] and [A, C].
                        // Pass one adds A from the first list; the second list skips A and adds C.
                        // Pass two adds B. Pass three adds nothing. The result is A, C, B.
                        do {
                            val seenBefore = seen.size
                            for ((index, list) in releaseLists.withIndex()) {
                                var release: ReleaseBundle?
                                do {
                                    release = list.getOrNull(positions[index])
                                    if (release != null) {
                                        if (!seen.contains(release)) {
                                            seen.add(release)
                                            add(release)
                                            break
                                        }
                                        // A cursor moves only past releases already seen. A
                                        // release just added stays under the cursor and is skipped
                                        // as seen on the next pass.
                                        positions[index] = positions[index] + 1
                                    }
                                } while (release != null)
                            }
                        } while (seenBefore < seen.size)
                    }
                    sections.add(ReleaseDetailsActorSectionViewData(sectionType, sectionActors, releases))
                }
            }
            sections
        }
    }

    /**
     * The first value is the last page index and the label is 1-based. Example: 10 pages at index
     * 0 give max 9f, current 0f and the label "1".
     */
    val pageMapper = MapperFactory.create { it: ActiveReaderProgress ->
        ActiveReaderProgressViewData(
            (it.pages - 1).toFloat(),
            it.currentPageIndex.toFloat(),
            it.ratio,
            (it.currentPageIndex + 1).toString()
        )
    }

    /**
     * Converts view positions to model positions, carrying the track position or the selector and
     * ratio unchanged.
     */
    val selectionMapper = MapperFactory.create<Position, app.model.Position> {
        when (it) {
            is Position.PlaybackPosition -> app.model.Position.PlaybackPosition(it.trackPosition)
            is Position.ReaderPosition -> app.model.Position.ReaderPosition(it.readerPositionSelector, it.readerPositionRatio)
        }
    }

    /**
     * Combines the theme palette, font, size scale and line interval with margins read from
     * dimension resources. The margins go into the RectF as left, top, right and bottom, in the
     * order start, top, end, bottom.
     */
    val readerSettingsMapper = MapperFactory.createBinary { theme: ReaderTheme, context: Context ->
        val palette = theme.palette
        ThemeViewData(
            ReaderSettings(
                ReaderColors(
                    palette.backgroundColor,
                    palette.textColor,
                    palette.primaryColor,
                    palette.highlightColor,
                    palette.secondaryTextColor,
                    palette.accentColor
                ),
                theme.font.assetPath?.let { FontSource(context, it) },
                theme.fontSizeScaleFactor,
                theme.lineInterval.value,
                RectF(
                    context.getDimensionSize(ro.echo.R.dimen.reader_margin_start).toFloat(),
                    context.getDimensionSize(ro.echo.R.dimen.reader_margin_top).toFloat(),
                    context.getDimensionSize(ro.echo.R.dimen.reader_margin_end).toFloat(),
                    context.getDimensionSize(ro.echo.R.dimen.reader_margin_bottom).toFloat()
                )
            ),
            palette
        )
    }

    val shareTargetToView = MapperFactory.create<ShareTarget, ShareSection> {
        when (it) {
            ShareTarget.MESSENGER -> ShareSection.MESSENGER
            ShareTarget.WHATSAPP -> ShareSection.WHATSAPP
            ShareTarget.INSTAGRAM -> ShareSection.INSTAGRAM
            ShareTarget.FACEBOOK -> ShareSection.FACEBOOK
            ShareTarget.SMS -> ShareSection.SMS
            ShareTarget.COPY -> ShareSection.COPY
        }
    }

    /**
     * Gives a fixed lowercase label for each share section. COPY is labelled "copy-link".
     */
    val shareTargetLabel = MapperFactory.create<ShareSection, String> {
        when (it) {
            ShareSection.MESSENGER -> "messenger"
            ShareSection.WHATSAPP -> "whatsapp"
            ShareSection.INSTAGRAM -> "instagram"
            ShareSection.FACEBOOK -> "facebook"
            ShareSection.SMS -> "sms"
            ShareSection.COPY -> "copy-link"
        }
    }

    /**
     * `isActive` is true only when the profile's userId equals the given active id.
     */
    val highlightMapper = MapperFactory.createBinary { profile: UserProfile, activeId: String? ->
        ProfileViewData(
            userId = profile.userId,
            username = profile.username,
            isActive = profile.userId == activeId,
            profileType = profile.profileType,
            avatar = profile.avatar,
            email = profile.email,
            msisdn = profile.msisdn
        )
    }

    val placeholderMapper = MapperFactory.create { collectionType: ReleaseCollectionType ->
        ReleaseCollectionPlaceholderViewData.from(collectionType)
    }

    /**
     * A guest-forbidden error maps to null, so it yields no view error. Network errors get a
     * dedicated value and all other errors fall back to GENERIC.
     */
    val errorMapper = MapperFactory.create { it: ApiError ->
        when (it) {
            is NetworkError -> ViewError.NETWORK_FAILURE
            is GuestForbiddenError -> null
            else -> ViewError.GENERIC
        }
    }
}
