/*
 * Maps the Search analytics event to and from a JSON object with a single search_query key.
 * fromJson checks each name against the options table, skips unknown keys, and throws if the query
 * is null or absent. toJson writes the one key back.
 */
package no.rensavo.data.common.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Event_SearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event.Search>() {
  private val options: JsonReader.Options = JsonReader.Options.of("search_query")

  private val searchQueryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "searchQuery")

  override fun fromJson(reader: JsonReader): Event.Search {
    var searchQuery: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for search_query and -1 for any other key; a repeated search_query
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          searchQuery = searchQueryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchQuery",
              "search_query", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event.Search(
      searchQuery = searchQuery ?: throw Util.missingProperty("searchQuery",
          "search_query", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Event.Search?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_query")
    searchQueryAdapter.toJson(writer, value.searchQuery)
    writer.endObject()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(Event.Search): 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Event.Search").append(')') }
}
