/*
 * One browse entry: optional title and subtitle, a Link, an optional Int-keyed image map, a banner
 * id and optional Availability overlays.
 */
package app.content3

import app.model.Availability
import app.model.Link

data class BrowseItemViewData(
    val title: String?,
    val subtitle: String?,
    val link: Link,
    val image: Map<Int, String>?,
    val bannerId: String,
    val overlays: List<Availability>?,
)
