/*
 * Reads and writes SignedStreamDto as a flat JSON object with six keys. Each key's value goes
 * through an adapter that Moshi resolves once at construction. The String adapter serves both id
 * and url, and context uses the adapter Moshi finds for String with the JsonString qualifier.
 * fromJson collects the values into nullable locals and then builds the DTO. It fails if id, url
 * or duration is missing or null, and leaves the optional fields null when they are absent.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.rensavo.sdk.android.apiclient.data.common.api.typeadapters.JsonString

internal class SignedStreamDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignedStreamDto>() {

    /**
     * The order of these names sets the indices that fromJson matches on: id 0, type 1, url 2,
     * duration 3, source 4, context 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "url",
        "duration",
        "source",
        "context",
    )

    /**
     * This one plain String adapter also reads and writes url, so a change to it affects both
     * fields.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    private val durationAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "duration",
    )

    private val sourceAdapter: JsonAdapter<StreamSourceDto?> = moshi.adapter(
        StreamSourceDto::class.java,
        emptySet(),
        "source",
    )

    /**
     * The JsonString qualifier in the annotation set makes Moshi return the adapter registered for
     * that qualifier, not the plain String adapter that type uses.
     */
    private val contextAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(JsonString()),
        "context",
    )

    override fun fromJson(reader: JsonReader): SignedStreamDto {
        // Every local starts as null so that the checks after the loop can report which required
        // key never arrived. A duplicate key overwrites the earlier value.
        var id: String? = null
        var type: String? = null
        var url: String? = null
        var duration: Int? = null
        var source: StreamSourceDto? = null
        var context: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // type is optional, so a null from the adapter is stored as it is, with no check.
                1 -> type = typeAdapter.fromJson(reader)
                // url is read with idAdapter, so it follows the same String rules as id and throws
                // on a null value.
                2 -> url = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> duration = durationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                4 -> source = sourceAdapter.fromJson(reader)
                // Parsing of context goes through the qualified adapter, so the JSON form it
                // accepts is decided by that adapter.
                5 -> context = contextAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is skipped together with its value, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object with only id and url fails here on duration, before the optional
        // fields are considered.
        return SignedStreamDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type,
            url = url ?: throw Util.missingProperty("url", "url", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            source = source,
            context = context,
        )
    }

    override fun toJson(writer: JsonWriter, value: SignedStreamDto?) {
        // This adapter refuses a null DTO; wrap it with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are always written. Whether a null field shows up in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("url")
        idAdapter.toJson(writer, value.url)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.endObject()
    }

    /**
     * The capacity is 37 = 21 + 15 for "SignedStreamDto" + 1.
     */
    override fun toString() = buildString(37) {
        append("GeneratedJsonAdapter(").append("SignedStreamDto").append(')')
    }
}
