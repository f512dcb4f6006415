/*
 * Maps ProgressDto to and from a JSON object with eight snake_case keys. fromJson reads the keys
 * in any order into nullable locals, skips unknown ones, and builds the DTO only after endObject.
 * This lets the four required fields (id, entity_id, entity_type and changed) fail either as
 * present-but-null or as missing. The four position fields stay null when they are absent or null.
 * String fields share two adapters because an adapter depends only on the Java type: idAdapter
 * serves all three required strings, and positionTypeAdapter serves both optional ones.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class ProgressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgressDto>() {
    /**
     * Order matters here, because selectName returns the index in this list and the when branches
     * in fromJson match on it; for example, "changed" gives 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "entity_id",
            "entity_type",
            "changed",
            "stop_position",
            "position_type",
            "reader_position_selector",
            "reader_position_ratio"
        )

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * LocalDateTime is a platform type with no built-in Moshi adapter, so this lookup throws
     * during construction unless the Moshi instance was given an adapter for it.
     */
    private val changedAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "changed")

    /**
     * javaObjectType requests the boxed Integer adapter, which returns null for a JSON null
     * instead of failing, matching stopPosition being optional.
     */
    private val stopPositionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "stopPosition")

    private val positionTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "positionType")

    private val positionRatioAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "positionRatio")

    override fun fromJson(reader: JsonReader): ProgressDto {
        var id: String? = null
        var entityId: String? = null
        var entityType: String? = null
        var changed: LocalDateTime? = null
        var stopPosition: Int? = null
        var positionType: String? = null
        var positionSelector: String? = null
        var positionRatio: Float? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    entityId = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityId", "entity_id", reader)
                }
                2 -> {
                    entityType = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityType", "entity_type", reader)
                }
                3 -> {
                    changed = changedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changed", "changed", reader)
                }
                4 -> {
                    // There is no null check here, so {"stop_position": null} leaves stopPosition
                    // null, the same as leaving the key out.
                    stopPosition = stopPositionAdapter.fromJson(reader)

                }
                5 -> {
                    positionType = positionTypeAdapter.fromJson(reader)
                }
                6 -> {
                    positionSelector = positionTypeAdapter.fromJson(reader)
                }
                7 -> {
                    positionRatio = positionRatioAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Each required field throws missingProperty if its key never appeared, and the checks run
        // in argument order. For example, an object with only id and changed fails on entity_id
        // first.
        return ProgressDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            entityId = entityId ?: throw Util.missingProperty("entityId", "entity_id", reader),
            entityType = entityType ?: throw Util.missingProperty("entityType", "entity_type", reader),
            changed = changed ?: throw Util.missingProperty("changed", "changed", reader),
            stopPosition = stopPosition,
            positionType = positionType,
            positionSelector = positionSelector,
            positionRatio = positionRatio,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgressDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("entity_id")
        idAdapter.toJson(writer, value.entityId)
        writer.name("entity_type")
        idAdapter.toJson(writer, value.entityType)
        writer.name("changed")
        changedAdapter.toJson(writer, value.changed)
        // A null optional value goes to writer.nullValue, so whether the key is written with null
        // or dropped depends on the writer's serializeNulls setting.
        writer.name("stop_position")
        stopPositionAdapter.toJson(writer, value.stopPosition)
        writer.name("position_type")
        positionTypeAdapter.toJson(writer, value.positionType)
        writer.name("reader_position_selector")
        positionTypeAdapter.toJson(writer, value.positionSelector)
        writer.name("reader_position_ratio")
        positionRatioAdapter.toJson(writer, value.positionRatio)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(ProgressDto)")
    }
}
