/*
 * Supplies a fixed bookmark error message as a no-argument function.
 */
package no.rensavo.presentation.common.view

object BookmarkErrorMessage : Function0<String> {
  override fun invoke(): String {
    return "Unable to draw bookmark: releaseDuration is null"
  }
}
