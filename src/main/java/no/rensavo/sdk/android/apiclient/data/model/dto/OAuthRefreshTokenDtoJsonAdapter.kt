/*
 * Reads and writes the four-field OAuth refresh response as OAuthRefreshTokenDto with Moshi
 * streaming. fromJson collects values for recognised keys, skips all other keys and checks the
 * required fields after the object closes. toJson writes all four keys in a fixed order.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthRefreshTokenDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OAuthRefreshTokenDto>() {
  /**
   * selectName returns indexes 0 to 3, which map to these names in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in", "token_type")

  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "refreshToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  /**
   * access_token and expires_in are required: a JSON null fails at the key itself, and an absent
   * key fails after endObject. refresh_token and token_type may be absent and then stay null.
   */
  override fun fromJson(reader: JsonReader): OAuthRefreshTokenDto {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Int? = null
    var tokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = nullableStringAdapter.fromJson(reader)
        2 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        3 -> tokenType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipping only the name would leave its value to be read
          // where the next name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OAuthRefreshTokenDto(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken,
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        tokenType = tokenType
    )
  }

  /**
   * Throws on a null DTO instead of writing JSON null; a caller that needs null output wraps the
   * adapter with nullSafe(). Whether a null refresh_token or token_type appears as null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: OAuthRefreshTokenDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refreshToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresIn)
    writer.name("token_type")
    nullableStringAdapter.toJson(writer, value.tokenType)
    writer.endObject()
  }

  /**
   * 42 is the exact length of "GeneratedJsonAdapter(OAuthRefreshTokenDto)": 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OAuthRefreshTokenDto").append(')') }
}
