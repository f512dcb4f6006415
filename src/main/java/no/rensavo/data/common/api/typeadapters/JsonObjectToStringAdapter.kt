/*
 * Moshi adapter pair for strings qualified with @JsonString. On read, any JSON value is parsed
 * into a tree and re-serialized to text. On write, the string is emitted unquoted as raw JSON.
 */
package no.rensavo.data.common.api.typeadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer

internal class JsonObjectToStringAdapter {

    @JsonString
    @FromJson
    fun fromJson(reader: JsonReader, adapter: JsonAdapter<Any?>): String? {
        // If the value is JSON null, readJsonValue returns null and the method returns null
        // without calling the delegate adapter.
        return adapter.toJson(reader.readJsonValue() ?: return null)
    }

    @ToJson
    fun toJson(writer: JsonWriter, @JsonString value: String?) {
        if (value != null) {
            // Writing a buffer copies its bytes unquoted, so the string must already be valid
            // JSON.
            writer.value(Buffer().apply { writeUtf8(value) })
        } else {
            writer.nullValue()
        }
    }
}
