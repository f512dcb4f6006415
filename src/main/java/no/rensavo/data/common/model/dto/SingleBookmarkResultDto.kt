/*
 * Holds the bookmark that a JSON object carries under its required "bookmark" key.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleBookmarkResultDto(
    @Json(name = "bookmark") val bookmark: BookmarkDto,
)
