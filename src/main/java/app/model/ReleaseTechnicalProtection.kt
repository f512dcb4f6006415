/*
 * Wraps a single string value and gives it value equality, hashing and printing.
 */
package app.model

import marker.DisableFragmentGetContextFix

@DisableFragmentGetContextFix
class ReleaseTechnicalProtection(
    val value: String
) {
    /**
     * There is no identity shortcut; the is check also returns false for null.
     */
    override fun equals(other: Any?) = other is ReleaseTechnicalProtection && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString() = "ReleaseTechnicalProtection(value=$value)"
}
