package tokens

/** Gives the progress sync the token of the signed-in user; null while nobody is signed in. */
interface TokenProvider {
    fun getAccessToken(): String?
}
