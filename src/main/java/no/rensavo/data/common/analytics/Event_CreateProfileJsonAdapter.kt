/*
 * Converts Event.CreateProfile to and from a JSON object with a single required string key,
 * profile_type. fromJson stores the value in a local variable and builds the event only after the
 * object is closed. toJson writes the same key back. Both directions use the one String adapter
 * taken from the Moshi instance at construction.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_CreateProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Event.CreateProfile>() {
  /**
   * selectName returns an index into this list, so 0 in fromJson means profile_type; reordering
   * the names would change which branch runs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile_type")

  private val profileTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "profileType")

  public override fun fromJson(reader: JsonReader): Event.CreateProfile {
    var profileType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> profileType = profileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileType", "profile_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.CreateProfile(
        profileType = profileType ?: throw Util.missingProperty("profileType", "profile_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Event.CreateProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile_type")
    profileTypeAdapter.toJson(writer, value_.profileType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Event.CreateProfile").append(')') }
}
