/*
 * Pairs a handle with a URL, and toString prints both fields.
 */
package app.auth

data class PartnerLoginContext(
    val handle: String,
    val url: String
) {
    override fun toString(): String {
        return "PartnerLoginContext(handle=$handle, url=$url)"
    }
}
