/*
 * Joins a genre chain with slashes, e.g. [Rock, Indie] becomes "Rock/Indie".
 */
package app.analytics2

val GenreChainFormatter: (List<*>) -> String = { genreChain ->
    genreChain.joinToString("/")
}
