/*
 * Reads and writes ReportDto as a JSON object with 19 snake_case keys. fromJson walks the keys in
 * a single pass, decoding each value with a per-type adapter into a nullable local, and builds the
 * DTO only once the object is closed. At that point the eight required fields are checked for
 * presence, and the optional ones are passed through as null when absent. toJson writes every key
 * in a fixed order using the same adapters, so both directions share one key list and one set of
 * adapters.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.JsonString

public class ReportDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDto>() {
  /**
   * The position of each name is its index in the when below; for example "sent_time" is at 15 and
   * "context" at 18. Adding or reordering a key means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "version", "time",
      "user_id", "device_id", "offline", "entity_type", "entity_id", "speed", "start_position",
      "stop_position", "total_len", "time_consumed", "reader_position_selector",
      "reader_position_ratio", "sent_time", "shop", "preview", "context")

  /**
   * One adapter per value type is shared by every field of that type, and the third argument only
   * names the field in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "offline")

  /**
   * The boxed Float type gives an adapter that accepts JSON null and returns null, unlike the
   * primitive adapters used for required fields.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "speed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "startPosition")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "preview")

  /**
   * The JsonString qualifier in the annotation set makes Moshi look up an adapter registered for
   * that qualifier, so context is not handled as a plain string.
   */
  private val jsonStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(JsonString()), "context")

  /**
   * Each local stays null until its key is read. If a key appears twice, the later value
   * overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): ReportDto {
    var action: String? = null
    var version: Int? = null
    var time: Long? = null
    var userId: String? = null
    var deviceId: String? = null
    var offline: Boolean? = null
    var entityType: String? = null
    var entityId: String? = null
    var speed: Float? = null
    var startPosition: Int? = null
    var stopPosition: Int? = null
    var totalLen: Int? = null
    var timeConsumed: Int? = null
    var readerPositionSelector: String? = null
    var readerPositionRatio: Float? = null
    var sentTime: Long? = null
    var shop: String? = null
    var preview: Boolean? = null
    var context: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field given an explicit JSON null fails right away, with both the Kotlin
        // property name and the JSON key in the message.
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        // For optional fields an explicit null and a missing key give the same result, so the DTO
        // cannot tell them apart.
        4 -> deviceId = nullableStringAdapter.fromJson(reader)
        5 -> offline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offline",
            "offline", reader)
        6 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType",
            "entity_type", reader)
        7 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId",
            "entity_id", reader)
        8 -> speed = nullableFloatAdapter.fromJson(reader)
        9 -> startPosition = nullableIntAdapter.fromJson(reader)
        10 -> stopPosition = nullableIntAdapter.fromJson(reader)
        11 -> totalLen = nullableIntAdapter.fromJson(reader)
        12 -> timeConsumed = nullableIntAdapter.fromJson(reader)
        13 -> readerPositionSelector = nullableStringAdapter.fromJson(reader)
        14 -> readerPositionRatio = nullableFloatAdapter.fromJson(reader)
        15 -> sentTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentTime",
            "sent_time", reader)
        16 -> shop = nullableStringAdapter.fromJson(reader)
        17 -> preview = nullableBooleanAdapter.fromJson(reader)
        // context is decoded by the qualified adapter, so the JSON shape it accepts is decided by
        // that adapter and not here.
        18 -> context = jsonStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the DTO is built, so a missing-property error is raised
    // only after the whole object has been consumed.
    reader.endObject()
    // Required fields are checked in this order. For example, input without "version" or "user_id"
    // reports version as missing, because the version check runs first.
    return ReportDto(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        offline = offline ?: throw Util.missingProperty("offline", "offline", reader),
        entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
        entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
        sentTime = sentTime ?: throw Util.missingProperty("sentTime", "sent_time", reader),
        deviceId = deviceId,
        speed = speed,
        startPosition = startPosition,
        stopPosition = stopPosition,
        totalLen = totalLen,
        timeConsumed = timeConsumed,
        readerPositionSelector = readerPositionSelector,
        readerPositionRatio = readerPositionRatio,
        shop = shop,
        preview = preview,
        context = context
    )
  }

  /**
   * All 19 keys are always written, including optional ones. Whether a null optional value shows
   * up in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ReportDto?) {
    if (value_ == null) {
      // A null report is rejected; wrap the adapter with nullSafe() to allow null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("offline")
    booleanAdapter.toJson(writer, value_.offline)
    writer.name("entity_type")
    stringAdapter.toJson(writer, value_.entityType)
    writer.name("entity_id")
    stringAdapter.toJson(writer, value_.entityId)
    writer.name("speed")
    nullableFloatAdapter.toJson(writer, value_.speed)
    writer.name("start_position")
    nullableIntAdapter.toJson(writer, value_.startPosition)
    writer.name("stop_position")
    nullableIntAdapter.toJson(writer, value_.stopPosition)
    writer.name("total_len")
    nullableIntAdapter.toJson(writer, value_.totalLen)
    writer.name("time_consumed")
    nullableIntAdapter.toJson(writer, value_.timeConsumed)
    writer.name("reader_position_selector")
    nullableStringAdapter.toJson(writer, value_.readerPositionSelector)
    writer.name("reader_position_ratio")
    nullableFloatAdapter.toJson(writer, value_.readerPositionRatio)
    writer.name("sent_time")
    longAdapter.toJson(writer, value_.sentTime)
    writer.name("shop")
    nullableStringAdapter.toJson(writer, value_.shop)
    writer.name("preview")
    nullableBooleanAdapter.toJson(writer, value_.preview)
    writer.name("context")
    jsonStringAdapter.toJson(writer, value_.context)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming ReportDto, which shows up when the adapter is logged.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ReportDto").append(')') }
}
