/*
 * Reads and writes SubscriptionsCollectionResultDto, a JSON object whose one known key,
 * "subscriptions", holds an array. A List<SubscriptionDto> adapter from Moshi parses the elements.
 * This class only finds that key, skips every other key and requires the array.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SubscriptionsCollectionResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionsCollectionResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that runs
     * the SubscriptionDto adapter on each element.
     */
    private val subscriptionsAdapter: JsonAdapter<List<SubscriptionDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionDto::class.java,
        ), emptySet(), "subscriptions")

    /**
     * The capacity 54 is 20 + 1 + 32 + 1, the length of the returned label.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter").append('(')
            .append("SubscriptionsCollectionResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionsCollectionResultDto {
        var subscriptions: List<SubscriptionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null in place of the array throws, while an empty array gives an empty
                // list.
                0 -> subscriptions =
                    subscriptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
            }
        }
        reader.endObject()
        // If the key never appears, the read throws instead of falling back to an empty list.
        return SubscriptionsCollectionResultDto(
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionsCollectionResultDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value.subscriptions)
        writer.endObject()
    }
}
