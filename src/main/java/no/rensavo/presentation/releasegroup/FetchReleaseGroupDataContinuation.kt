/*
 * Posts loading true around the resolver fetch and clears it in finally, even when the fetch
 * throws.
 */
package no.rensavo.presentation.releasegroup

internal suspend fun ReleaseGroupViewModel.fetchReleaseGroupData() {
  try {
    isLoading.postValue(true)
    resolver.fetchReleaseGroupData()
  } finally {
    isLoading.postValue(false)
  }
}
