/*
 * Reads and writes Event.OpenTab as a JSON object with one required string key, type. Any other
 * key is skipped, a null type throws at once, and a missing type throws once the object has
 * closed. So {"type":"home","x":1} yields OpenTab("home"), while {} fails with missingProperty.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Event_OpenTabJsonAdapter(moshi: Moshi) : JsonAdapter<Event.OpenTab>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(Event.OpenTab)") }

    override fun fromJson(reader: JsonReader): Event.OpenTab
    {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext())
        {
            // Index 0 is the only known key; -1 covers every other name, and both the name and its
            // value must be skipped to keep the reader aligned.
            when (reader.selectName(this@Event_OpenTabJsonAdapter.options))
            {
                0 ->
                {
                    type = this@Event_OpenTabJsonAdapter.stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Event.OpenTab(type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: Event.OpenTab?)
    {
        // Throws before beginObject, so no half-written object is left in the writer.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
