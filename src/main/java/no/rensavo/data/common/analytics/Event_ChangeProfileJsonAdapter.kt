/*
 * Reads and writes Event.ChangeProfile as a JSON object whose single required key, profile_type,
 * holds a non-null string; any other keys are skipped on reading.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class Event_ChangeProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.ChangeProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile_type")

  private val profileTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "profileType")

  override fun fromJson(reader: JsonReader): Event.ChangeProfile {
    var profileType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // JSON null throws immediately, and a repeated profile_type key keeps only its last value.
        0 -> profileType = profileTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("profileType", "profile_type", reader)
      }
    }
    reader.endObject()
    // Reaching here with profileType still null means the key never appeared, so {} throws
    // missingProperty.
    return Event.ChangeProfile(
        profileType = profileType ?: throw Util.missingProperty("profileType", "profile_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Event.ChangeProfile?) {
    // Null input throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile_type")
    profileTypeAdapter.toJson(writer, value.profileType)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the text built below.
   */
  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(Event.ChangeProfile)") }
}
