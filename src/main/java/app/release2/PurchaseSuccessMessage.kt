/*
 * Builds on each call a purchase-success message containing the stored label.
 */
package app.release2

internal class PurchaseSuccessMessage(private val label: String) : () -> Any {
    override fun invoke(): Any {
        return "Release $label purchased successfully"
    }
}
