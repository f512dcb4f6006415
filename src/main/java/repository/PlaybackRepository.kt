package repository

/**
 * The store of the user's postponed actions, under the name the release finish tracker records a
 * finished release in (as a postponed FINISH_RELEASE action about the release).
 */
typealias PlaybackRepository = postponedrepo.RenraTroRepository
