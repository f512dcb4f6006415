/*
 * Converts SubscriptionDto to and from JSON objects through Moshi. The constructor builds the key
 * table and fetches the delegate adapters once, and every fromJson or toJson call reuses them.
 * Reading collects each known key into a local variable and skips unknown keys. The DTO is built
 * only after the object closes, so id, product_id and state must appear, while the three dates may
 * be absent or null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.dto.LocalDateTimeDto

internal class SubscriptionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionDto>() {
    /**
     * The position of each key here is the index that selectName returns, so this order must match
     * branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id", "start_date",
        "expiry_date", "next_billing_date", "state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * This one nullable LocalDateTimeDto adapter reads and writes the start, expiry and next
     * billing dates.
     */
    private val startDateAdapter: JsonAdapter<LocalDateTimeDto?> =
        moshi.adapter(LocalDateTimeDto::class.java, emptySet(), "startDate")

    /**
     * Requested as the primitive int type, which matches the non-null Int state field.
     */
    private val stateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "state")

    /**
     * The capacity 37 is the length of "GeneratedJsonAdapter(SubscriptionDto)": 20 + 1 + 15 + 1.
     * The builder therefore never grows.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("SubscriptionDto")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionDto {
        var id: String? = null
        var productId: String? = null
        var startDate: LocalDateTimeDto? = null
        var expiryDate: LocalDateTimeDto? = null
        var nextBillingDate: LocalDateTimeDto? = null
        var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. If a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested content
                    // included, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null fails here straight away, naming both the Kotlin
                // and the JSON field.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productId",
                        "product_id", reader)
                // Date fields accept null and stay null when their key never appears.
                2 -> startDate = startDateAdapter.fromJson(reader)
                3 -> expiryDate = startDateAdapter.fromJson(reader)
                4 -> nextBillingDate = startDateAdapter.fromJson(reader)
                5 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                    "state", reader)
            }
        }
        reader.endObject()
        // The required fields are checked only after endObject, so keys may arrive in any order. A
        // key that never appeared throws missingProperty.
        return SubscriptionDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            startDate = startDate,
            expiryDate = expiryDate,
            nextBillingDate = nextBillingDate,
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionDto?) {
        if (value == null) {
            // A null value is rejected here; callers that need to write null wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // It writes the same six keys that fromJson reads, in a fixed order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("start_date")
        startDateAdapter.toJson(writer, value.startDate)
        writer.name("expiry_date")
        startDateAdapter.toJson(writer, value.expiryDate)
        writer.name("next_billing_date")
        startDateAdapter.toJson(writer, value.nextBillingDate)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
