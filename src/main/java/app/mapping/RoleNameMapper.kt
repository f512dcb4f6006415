package app.mapping

import app.model.ActorRole

/**
 * Transforms an [app.model.ActorRole] enum to its corresponding string representation.
 *
 * This mapper provides a consistent string identifier for different actor roles. A `null` result
 * indicates an unknown or unsupported role type.
 */
object RoleNameMapper : (ActorRole) -> String? {

    /**
     * Any role other than author, narrator or translator maps to null, including enum values added
     * later.
     */
    override fun invoke(role: ActorRole): String? = when (role) {
        ActorRole.AUTHOR -> "author"
        ActorRole.NARRATOR -> "narrator"
        ActorRole.TRANSLATOR -> "translator"
        else -> null
    }
}
