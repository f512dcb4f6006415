/*
 * Moshi adapter for String values qualified with @JsonString. Reading turns any JSON value,
 * objects and arrays included, into its JSON text through the delegate adapter. Writing emits that
 * text back unquoted, as raw JSON.
 */
package no.rensavo.sdk.android.apiclient.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer

@Suppress("unused")
class JsonObjectToStringAdapter {

    @FromJson
    @JsonString
    fun fromJson(reader: JsonReader, adapter: JsonAdapter<Any>): String? {
        val value = reader.readJsonValue()
        return if (value != null) adapter.toJson(value)
        else null
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        @JsonString value: String?
    ) {
        when (value != null) {
            true -> {
                val buffer = Buffer()
                buffer.writeUtf8(value)
                // The buffer goes out verbatim, so value must already be valid JSON text.
                writer.value(buffer)
            }

            false -> writer.nullValue()
        }
    }
}
