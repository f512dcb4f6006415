/*
 * Reads and writes ReleaseMutationDto, using the JSON key favourite for the property favorite.
 * Because the value is nullable, fromJson never throws for a missing or null flag. toJson always
 * passes the flag to the boolean adapter, whether it is null or not.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ReleaseMutationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleaseMutationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favourite")

  /**
   * The boxed Boolean type is used so that the adapter can carry null.
   */
  private val favoriteAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "favorite")

  override fun fromJson(reader: JsonReader): ReleaseMutationDto {
    var favorite: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> favorite = favoriteAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReleaseMutationDto(
      favorite = favorite
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseMutationDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favourite")
    favoriteAdapter.toJson(writer, value_.favorite)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 prefix characters, 18 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReleaseMutationDto").append(')') }
}
