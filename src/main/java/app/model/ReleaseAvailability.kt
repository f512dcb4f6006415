/*
 * Either an available ReleaseBundle, an unavailable case carrying its Series, or Unspecified.
 */
package app.model

sealed interface ReleaseAvailability {
    data class Available(val release: ReleaseBundle) : ReleaseAvailability
    data class Unavailable(val series: Series) : ReleaseAvailability
    object Unspecified : ReleaseAvailability
}
