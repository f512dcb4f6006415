/*
 * Converts between RewardBalancesCollectionResultDto and a JSON object whose only known key is
 * "balances", using Moshi's streaming JsonReader and JsonWriter. A list adapter that Moshi
 * resolves for List<RewardBalanceDto> does the per-element work, so this class handles only the
 * wrapping object. Parsing needs "balances" present and non-null, and it skips unknown keys.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RewardBalancesCollectionResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardBalancesCollectionResultDto>() {

    /**
     * selectName returns 0 when the next name is "balances" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "balances",
    )

    private val rewardBalancesAdapter: JsonAdapter<List<RewardBalanceDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RewardBalanceDto::class.java),
        emptySet(),
        "rewardBalances",
    )

    override fun fromJson(reader: JsonReader): RewardBalancesCollectionResultDto {
        // This stays null until "balances" is read, so the check after the loop can tell that the
        // key was missing. A repeated key overwrites the earlier list.
        var rewardBalances: List<RewardBalanceDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rewardBalances = rewardBalancesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rewardBalances", "balances", reader)
                -1 -> {
                    // An unmatched name is left unread by selectName, so both the name and its
                    // value are skipped to move the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When the key never appeared, this throws the exception that Util.missingProperty builds,
        // naming the property "rewardBalances" and the JSON key "balances".
        return RewardBalancesCollectionResultDto(
            rewardBalances = rewardBalances ?: throw Util.missingProperty("rewardBalances", "balances", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardBalancesCollectionResultDto?) {
        // Null values are rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balances")
        rewardBalancesAdapter.toJson(writer, value.rewardBalances)
        writer.endObject()
    }

    /**
     * The capacity is 55 = 21 for "GeneratedJsonAdapter(" + 33 for the type name + 1 for ')'.
     */
    override fun toString() = buildString(55) {
        append("GeneratedJsonAdapter(").append("RewardBalancesCollectionResultDto").append(')')
    }
}
