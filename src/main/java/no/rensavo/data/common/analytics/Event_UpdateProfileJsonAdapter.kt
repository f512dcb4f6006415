/*
 * Converts the UpdateProfile analytics event to and from a JSON object holding one required
 * string, profile_type. fromJson skips every other key and throws if profile_type is null or never
 * appears; toJson writes only that key.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_UpdateProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.UpdateProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile_type")

  private val profileTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "profileType")

  override fun fromJson(reader: JsonReader): Event.UpdateProfile {
    var profileType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 or -1 can come back, since options holds one name; a repeated profile_type
      // keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
          profileType = profileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileType",
              "profile_type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.UpdateProfile(
      profileType = profileType ?: throw Util.missingProperty("profileType", "profile_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Event.UpdateProfile?) {
    // Null events are refused; wrap this adapter with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile_type")
    profileTypeAdapter.toJson(writer, value.profileType)
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(Event.UpdateProfile): 21 + 19 + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Event.UpdateProfile").append(')') }
}
