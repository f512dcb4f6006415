/*
 * Maps Event.DeleteProfile to and from a JSON object holding one required string under
 * profile_type. fromJson accepts the keys in any order, skips unknown ones and rejects a missing
 * or null profile_type. toJson always writes that one key.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_DeleteProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Event.DeleteProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile_type")

  private val profileTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "profileType")

  public override fun fromJson(reader: JsonReader): Event.DeleteProfile {
    var profileType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate profile_type key overwrites the earlier value, and a JSON null is rejected
        // at once rather than waiting for the missing-key check.
        0 -> profileType = profileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileType", "profile_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.DeleteProfile(
        profileType = profileType ?: throw Util.missingProperty("profileType", "profile_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Event.DeleteProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile_type")
    profileTypeAdapter.toJson(writer, value_.profileType)
    writer.endObject()
  }

  /**
   * Capacity 41 equals the built text's length: 21 for the prefix, 19 for Event.DeleteProfile and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Event.DeleteProfile").append(')') }
}
