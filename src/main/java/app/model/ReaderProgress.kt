/*
 * Records a reading location as a selector string plus a float ratio.
 */
package app.model

data class ReaderProgress(
    val selector: String,
    val ratio: Float
)
