/*
 * Reads and writes ActorDto as a JSON object. Reading collects each known key into a nullable
 * local, throwing on an explicit null for id or name and, once the object ends, on either one
 * missing. The other three fields accept null or absence. Writing emits all five keys in a fixed
 * order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActorDto>() {

    /**
     * Positions 0 to 4 here are the when branches below, so keys and branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "sort_name", "image", "favouritees_count"
    )

    /**
     * Serves both id and name, which share the non-null String type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val sortNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sortName")

    private val imageAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
                emptySet(),
        "image"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a null count can be read.
     */
    private val favoriteesCountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "favoriteesCount")

    override fun fromJson(reader: JsonReader): ActorDto {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var sortName: String? = null
        var image: Map<String, String>? = null
        var favoriteesCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here at once via unexpectedNull,
                // before construction is reached.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                2 -> sortName = sortNameAdapter.fromJson(reader)

                3 -> image = imageAdapter.fromJson(reader)

                4 -> favoriteesCount = favoriteesCountAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // id and name are checked only after endObject, so a missing key fails after the whole
        // object is consumed.
        return ActorDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            sortName = sortName,
            image = image,
            favoriteesCount = favoriteesCount
        )
    }

    override fun toJson(writer: JsonWriter, value: ActorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("sort_name")
        sortNameAdapter.toJson(writer, value.sortName)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("favouritees_count")
        favoriteesCountAdapter.toJson(writer, value.favoriteesCount)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length: 21 for the prefix, 8 for ActorDto and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(").append("ActorDto").append(')')
        .toString()
}
