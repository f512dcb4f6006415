/*
 * Converts Event.OpenPushNotification to and from a JSON object with two optional string keys,
 * linked_item_id and linked_item_type. Neither key is required, so fromJson never throws for null
 * or absent values, and an empty object yields an event with both properties null. One nullable
 * String adapter serves both keys in each direction.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Event_OpenPushNotificationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Event.OpenPushNotification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("linked_item_id",
      "linked_item_type")

  private val linkedItemIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "linkedItemId")

  public override fun fromJson(reader: JsonReader): Event.OpenPushNotification {
    var linkedItemId: String? = null
    var linkedItemType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> linkedItemId = linkedItemIdAdapter.fromJson(reader)
        1 -> linkedItemType = linkedItemIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.OpenPushNotification(
        linkedItemId = linkedItemId,
        linkedItemType = linkedItemType
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: Event.OpenPushNotification?) {
    // Only a null event is rejected here; its properties may still be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linked_item_id")
    linkedItemIdAdapter.toJson(writer, value_.linkedItemId)
    writer.name("linked_item_type")
    linkedItemIdAdapter.toJson(writer, value_.linkedItemType)
    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 for the prefix, 26 for Event.OpenPushNotification and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Event.OpenPushNotification").append(')') }
}
