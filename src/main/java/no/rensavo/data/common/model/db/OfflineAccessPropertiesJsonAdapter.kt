/*
 * Reads and writes OfflineAccessProperties as a JSON object with the single key expiry_date. The
 * timestamp itself is handled by whichever OffsetDateTime adapter the Moshi instance provides, so
 * its format and null handling come from there. Reading skips unknown keys, and the last
 * expiry_date in the object wins. Writing always starts the key; a null value is left to the
 * delegate and the writer's serializeNulls setting.
 */
package no.rensavo.data.common.model.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class OfflineAccessPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfflineAccessProperties>() {
    /**
     * Index 0 is expiry_date; every other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expiry_date")

    /**
     * Resolved once at construction from the Moshi instance, so the registered OffsetDateTime
     * adapter must exist before this adapter is built.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter<OffsetDateTime?>(
            OffsetDateTime::class.java,
            emptySet(),
            "expiryDate",
        )

    override fun fromJson(reader: JsonReader): OfflineAccessProperties {
        // Stays null when expiry_date is missing or the delegate returns null for it.
        var expiryDate: OffsetDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expiryDate = offsetDateTimeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfflineAccessProperties(
            expiryDate = expiryDate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OfflineAccessProperties?,
    ) {
        if (value == null) {
            // Null objects are rejected; use nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("expiry_date")
            offsetDateTimeAdapter.toJson(writer, value.expiryDate)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfflineAccessProperties)"
}
