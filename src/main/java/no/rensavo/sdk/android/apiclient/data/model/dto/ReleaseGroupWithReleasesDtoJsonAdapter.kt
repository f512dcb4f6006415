/*
 * Reads and writes ReleaseGroupWithReleasesDto: a release group's id, name and description plus a
 * required releases array. Each release is read and written by the ReleaseDto adapter that Moshi
 * supplies for the List<ReleaseDto> type built at construction. Reading throws if id, name or
 * releases is null or missing, while description may be either. Writing emits the four keys in
 * options order, with releases last.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReleaseGroupWithReleasesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseGroupWithReleasesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "releases")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
  /**
   * Types.newParameterizedType keeps the element type ReleaseDto, which a plain List::class.java
   * would lose to erasure.
   */
  private val listReleaseDtoAdapter: JsonAdapter<List<ReleaseDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseDto::class.java), emptySet(), "releases")

  override fun fromJson(reader: JsonReader): ReleaseGroupWithReleasesDto {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var releases: List<ReleaseDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        // An empty array is accepted and gives an empty list. Only a null or absent releases key
        // is refused.
        3 -> releases = listReleaseDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases", "releases", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReleaseGroupWithReleasesDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        releases = releases ?: throw Util.missingProperty("releases", "releases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseGroupWithReleasesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("releases")
    // The whole list is handed to the list adapter, which writes it as a JSON array of release
    // objects.
    listReleaseDtoAdapter.toJson(writer, value_.releases)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReleaseGroupWithReleasesDto)"
}
