package app.ratings

/**
 * The fragment component as RatingListBaseFragment sees it: injects the ratings list screen once on
 * its first attach.
 */
interface RatingListFragmentInjector {
    fun injectRatingListView(fragment: RatingListFragment)
}
