/*
 * Reads and writes VerificationCodeRequestDto as a JSON object with "user_id" and "msisdn" keys,
 * both handled by one nullable String adapter. fromJson records in a bit mask which keys appeared.
 * When both appeared, it calls the constructor directly. Otherwise it calls a reflective
 * constructor that takes the mask, so absent properties get their declared defaults. toJson writes
 * both keys in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificationCodeRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationCodeRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "msisdn")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<VerificationCodeRequestDto>? = null

    override fun fromJson(reader: JsonReader): VerificationCodeRequestDto {
        var userId: String? = null
        var msisdn: String? = null
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = stringAdapter.fromJson(reader)
                    // Bit 0 stands for user_id and is cleared whatever value was read, so an
                    // explicit JSON null still counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    msisdn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both keys were seen only when both low bits are cleared: -1 and ~1 and ~2 gives
        // 0xfffffffc. In that case no defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return VerificationCodeRequestDto(
                userId = userId,
                msisdn = msisdn,
            )
        } else {
            // The reflected constructor is looked up once and cached. @Volatile makes the cached
            // reference visible across threads, and a race only repeats the lookup.
            val localConstructor: Constructor<VerificationCodeRequestDto> = constructorRef
                ?: VerificationCodeRequestDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // The mask tells the constructor which parameters to replace with defaults, and the
            // trailing null fills the marker parameter. For example, if only msisdn is present,
            // the mask is 0xfffffffd, bit 0 is still set, and userId takes its default.
            return localConstructor.newInstance(
                userId, msisdn, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VerificationCodeRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("msisdn")
        stringAdapter.toJson(writer, value.msisdn)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("VerificationCodeRequestDto").append(')')
    }
}
