/*
 * Moshi model holding one nullable flag, read from the JSON key in_collection.
 */
package no.rensavo.data.common.model.db

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionEntryProperties(@Json(name = "in_collection") val inCollection: Boolean?)
