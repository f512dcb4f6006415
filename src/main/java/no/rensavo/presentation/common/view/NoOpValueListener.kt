/*
 * Float listener that ignores every value; one shared instance serves as default.
 */
package no.rensavo.presentation.common.view

class NoOpValueListener private constructor(): (Float) -> Unit {

    override fun invoke(value: Float) = Unit

    companion object {
        val DEFAULT = NoOpValueListener()
    }
}
