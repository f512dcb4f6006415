/*
 * Reads and writes ProductsCollectionResultDto as a JSON object with one required "products"
 * array, handing each element to whatever adapter Moshi holds for ProductDto. Other keys are
 * skipped on read, and the result is built only after the closing brace.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProductsCollectionResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductsCollectionResultDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("products")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves a list adapter that
   * delegates each item to the ProductDto adapter.
   */
  private val productsAdapter: JsonAdapter<List<ProductDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductDto::class.java),
      emptySet(), "products")

  override fun fromJson(reader: JsonReader): ProductsCollectionResultDto {
    var products: List<ProductDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull; an empty array is accepted as an empty
        // list.
        0 -> products = productsAdapter.fromJson(reader) ?: throw unexpectedNull("products",
            "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "products", such as {}, fails here with missingProperty.
    return ProductsCollectionResultDto(products ?: throw missingProperty("products", "products",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: ProductsCollectionResultDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProductsCollectionResultDto").append(')') }
}
