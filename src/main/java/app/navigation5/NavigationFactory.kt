package app.navigation5

import android.content.Intent
import app.callbacks.EntryPointCallback
import app.intent.IntentProvider
import app.content3.Rating
import app.content3.ReleaseGroupType
import app.dispatch.MessagingTask
import app.dispatch.PlatformAdapter
import app.dispatch.SeriesAction
import app.releases.ReleasesDestination
import app.support.CursorHandler
import app.support.EventLoader
import app.collection.editable.EditableReleaseType
import app.collection.editable.ReleaseCollectionFragment
import app.norlerel.NorleRelFragment
import app.release.details.ReleaseDetailsContainerFragment2
import bookmarks.BookmarksFragment
import app.transition.TransitionInfo
import navigation.ScreenCreator
import arguments.putArguments
import arguments.setTransition
import manageprofiles.ProfileEntry
import manageprofiles.ProfileTarget
import pager.PagerScreenFactory
import profile.ProfileRepository

object NavigationFactory {
    /** Factory that creates a lazy screen factory for the actor specified */
    fun forActor(actorId: String): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = HomeContainerScreenFactory(actorId, 1))

    fun forDefault(): LazyScreenFactory = LazyScreenFactory(factoryCreator = PlatformAdapter(5))

    fun forPair(entry: ProfileEntry, target: ProfileTarget): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = EntryPointCallback(entry, target))

    /**
     * The lambda ignores its context and hands back the same intent on every call.
     */
    fun forIntent(intent: Intent): IntentScreen = IntentScreen(IntentProvider { intent })

    fun forFetcher(destination: ReleasesDestination): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = MessagingTask(destination, 2))

    fun forRelease(releaseId: String, rating: Rating): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = EventLoader(releaseId, rating))

    fun forReleaseId(releaseId: String): LazyScreenFactory =
        LazyScreenFactory(data = releaseId, factoryCreator = ScreenCreator { ReleaseDetailsContainerFragment2().setTransition(TransitionInfo()).putArguments("release_id" to releaseId) })

    fun forReleaseGroup(releaseGroupId: String): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = ReleaseGroupScreenFactory(releaseGroupId, 0))

    fun forPager(type: ReleaseGroupType): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = PagerScreenFactory(type, 5))

    /**
     * One of the user's My Books collections (downloaded, purchased, reviewed): the paged list of
     * that kind, whose title the release group screen picks by type.
     */
    fun forCollection(type: ReleaseGroupType): LazyScreenFactory = forPager(type)

    fun forSeries(seriesId: String): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = SeriesAction(seriesId, 3))

    fun forHome(): LazyScreenFactory = LazyScreenFactory(factoryCreator = CursorHandler(7))

    /** The profile and settings screen, as the profile avatar opens it. */
    fun myProfile(): LazyScreenFactory = forHome()

    /** The release details, as a deep link or a web page opens them. */
    fun releaseDetails(releaseId: String): LazyScreenFactory = forReleaseId(releaseId)

    /** Sign-in, for a signed-out user who opens what needs an account. */
    fun forSignIn(): LazyScreenFactory = forDefault()

    /** A banner group: its banners, in a list. */
    fun forNorleRel(norleRelId: String): LazyScreenFactory = LazyScreenFactory(
        factoryCreator = ScreenCreator { NorleRelFragment().setTransition(TransitionInfo()).putArguments("banner_group_id" to norleRelId) },
    )

    fun forFavorites(): LazyScreenFactory = forEditableCollection(EditableReleaseType.FAVORITES)

    fun forFinished(): LazyScreenFactory = forEditableCollection(EditableReleaseType.FINISHED)

    private fun forEditableCollection(type: EditableReleaseType): LazyScreenFactory = LazyScreenFactory(
        tag = ReleaseCollectionFragment.TAG + type,
        factoryCreator = ScreenCreator { ReleaseCollectionFragment.newInstance(type, false, TransitionInfo()) },
    )

    /** The web view lazy screen factory for the given url */
    fun forUrl(url: String): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = ScreenFactory(url, 0))

    /** A release's bookmarks, titled with the release's title (BookmarksFragment reads both arguments). */
    fun forBookmarks(releaseId: String, releaseTitle: String?): LazyScreenFactory =
        LazyScreenFactory(factoryCreator = ScreenCreator { BookmarksFragment().setTransition(TransitionInfo()).putArguments("release_id" to releaseId, "release_title" to releaseTitle) })

}
