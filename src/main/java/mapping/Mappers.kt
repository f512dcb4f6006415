package mapping

import profiles.ProfileMapper

/** The mappers of the profile screens. */
object Mappers {
    val profileMapper = ProfileMapper()
}
