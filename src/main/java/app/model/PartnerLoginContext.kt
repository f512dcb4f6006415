/*
 * Holds a handle and a url, both required, for a partner login.
 */
package app.model

data class PartnerLoginContext(
    val handle: String,
    val url: String,
)
