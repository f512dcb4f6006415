/*
 * Holds one RadioProgramDto from the JSON key "program"; SingleRadioProgramResultDtoJsonAdapter
 * reads and writes it.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleRadioProgramResultDto(
    @Json(name = "program")
    val program: RadioProgramDto,
)
