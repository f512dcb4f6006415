/*
 * Maps Event.OpenBanner to and from a JSON object with banner_id, banner_title, linked_item_id and
 * linked_item_type. The two banner keys are optional and share a nullable String adapter. The two
 * linked item keys are required and share a non-null one. fromJson enforces this by throwing on a
 * null or missing value, and toJson writes all four keys in order.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_OpenBannerJsonAdapter(moshi: Moshi) : JsonAdapter<Event.OpenBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banner_id", "banner_title",
      "linked_item_id", "linked_item_type")

  private val bannerIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bannerId")

  private val linkedItemIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "linkedItemId")

  public override fun fromJson(reader: JsonReader): Event.OpenBanner {
    var bannerId: String? = null
    var bannerTitle: String? = null
    var linkedItemId: String? = null
    var linkedItemType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bannerId = bannerIdAdapter.fromJson(reader)
        1 -> bannerTitle = bannerIdAdapter.fromJson(reader)
        // Both linked item keys must be present and non-null; a null linked_item_type is reported
        // at its own path even if linked_item_id was fine.
        2 -> linkedItemId = linkedItemIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("linkedItemId", "linked_item_id", reader)
        3 -> linkedItemType = linkedItemIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("linkedItemType", "linked_item_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required checks run in argument order, so a payload missing both linked keys reports
    // linked_item_id first.
    reader.endObject()
    return Event.OpenBanner(
        bannerId = bannerId,
        bannerTitle = bannerTitle,
        linkedItemId = linkedItemId ?: throw Util.missingProperty("linkedItemId", "linked_item_id",
            reader),
        linkedItemType = linkedItemType ?: throw Util.missingProperty("linkedItemType",
            "linked_item_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Event.OpenBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner_id")
    // Null banner fields are passed through to the writer, whose serializeNulls setting decides
    // whether they are emitted.
    bannerIdAdapter.toJson(writer, value_.bannerId)
    writer.name("banner_title")
    bannerIdAdapter.toJson(writer, value_.bannerTitle)
    writer.name("linked_item_id")
    linkedItemIdAdapter.toJson(writer, value_.linkedItemId)
    writer.name("linked_item_type")
    linkedItemIdAdapter.toJson(writer, value_.linkedItemType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Event.OpenBanner").append(')') }
}
