/*
 * Supplies, as a function, the fixed message logged for empty cover lists.
 */
package no.rensavo.presentation.common.view

object EmptyCoversMessage :
        Function0<String> {

    override fun invoke(): String = "Unable to set covers, covers are empty."
}
