/*
 * Groups four Length edges, so each side carries its own unit; for example, one side can be a
 * percentage while another is in CSS pixels.
 */
package app.svg.model

data class RectMargins(
    val left: Length,
    val top: Length,
    val right: Length,
    val bottom: Length
)
