/*
 * Carries a nullable user id and a flag about the previous user's downloaded content.
 */
package app.model

data class AuthResult(
    val userId: String?,
    val previousUserHasDownloadedContent: Boolean,
)
