/*
 * Converts ReleaseActorDto to and from a JSON object with the keys id, name, sort_name and role.
 * fromJson collects matched keys into nullable locals, skips unknown keys and checks for missing
 * required fields after endObject. id, name and role reject JSON null, and sort_name accepts it.
 * toJson writes the four keys in a fixed order.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class ReleaseActorDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReleaseActorDto>() {
    /**
     * The branches in fromJson depend on these positions: id 0, name 1, sort_name 2, role 3.
     */
    private val options = JsonReader.Options.of("id", "name", "sort_name", "role")

    /**
     * One String adapter handles id, name and role because each is a non-null string.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This separate adapter is used only for the nullable sort_name, so its result can be kept
     * without a null check.
     */
    private val sortNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sortName")

    override fun fromJson(reader: JsonReader): ReleaseActorDto {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var sortName: String? = null
        var role: String? = null

        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and a key not in options is skipped
            // along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    id =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    name =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> sortName = sortNameAdapter.fromJson(reader)

                3 ->
                    role =
                        idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("role", "role", reader)
            }
        }
        reader.endObject()
        // Any required field still null was never in the input, and the error names both the
        // property and its key.
        return ReleaseActorDto(
            id
                ?: throw Util.missingProperty("id", "id", reader),
            name
                ?: throw Util.missingProperty("name", "name", reader),
            sortName,
            role
                ?: throw Util.missingProperty("role", "role", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReleaseActorDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        // sort_name is written even when null. Whether that pair appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("sort_name")
        sortNameAdapter.toJson(writer, value.sortName)
        writer.name("role")
        idAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    /**
     * 37 is the text's length: 21 for the prefix, 15 for ReleaseActorDto and 1 for ")".
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ReleaseActorDto)") }
}
