/*
 * Holds the list under the JSON key "products"; @JsonClass(generateAdapter = true) makes Moshi use
 * ProductsCollectionResultDtoJsonAdapter.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ProductsCollectionResultDto(
  @Json(
      name = "products"
  )
  val products: List<ProductDto>
)
