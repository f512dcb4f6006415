/*
 * Supplies a fixed warning text for an unknown release type overlay.
 */
package no.rensavo.presentation.common.view

object UnknownOverlayMessage : () -> String {
    override fun invoke(): String = "Can't set release type overlay for unknown release type"
}
