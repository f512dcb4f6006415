/*
 * Reads and writes CollectionEntryProperties as a JSON object with a single key, in_collection,
 * passing the boolean value itself to a nullable Boolean adapter taken from Moshi. Reading matches
 * names against a prepared options table and skips keys it does not know. Writing emits the key
 * followed by the delegate's output, so whether a null value appears depends on the writer's
 * serializeNulls setting.
 */
package no.rensavo.data.common.model.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CollectionEntryPropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionEntryProperties>() {
    /**
     * selectName returns 0 for in_collection and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("in_collection")

    /**
     * The boxed Boolean type lets the adapter accept JSON null; the last argument names the
     * property in error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "inCollection")

    override fun fromJson(reader: JsonReader): CollectionEntryProperties {
        // Stays null when the key is absent or its value is JSON null.
        var inCollection: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the name has not been consumed, so skipName and skipValue drop the whole pair.
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> inCollection = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CollectionEntryProperties(inCollection = inCollection)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CollectionEntryProperties?,
    ) {
        if (value == null) {
            // Null values are rejected here; callers that must write null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("in_collection")
            nullableBooleanAdapter.toJson(writer, value.inCollection)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionEntryProperties)"
}
