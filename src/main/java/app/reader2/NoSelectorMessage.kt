/*
 * Supplies a fixed message saying result data has no selector.
 */
package app.reader2

private object NoSelectorMessage : () -> String {
    override fun invoke(): String = "No selector found in result data"
}
