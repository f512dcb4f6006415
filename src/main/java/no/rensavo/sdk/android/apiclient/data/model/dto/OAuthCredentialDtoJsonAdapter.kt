/*
 * Reads and writes an OAuth credential JSON object as OAuthCredentialDto using Moshi's streaming
 * JsonReader and JsonWriter. fromJson matches each key against options and passes the value to one
 * of three delegate adapters, which are taken from the Moshi instance at construction. It keeps
 * the results in local variables and builds the DTO only after the closing brace, so the
 * required-field checks see the whole object. toJson writes the same six keys in a fixed order,
 * using the same delegates.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthCredentialDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OAuthCredentialDto>() {
  /**
   * Order matters here because selectName returns the position in this list, so when-branches 0 to
   * 5 must stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in", "token_type", "scope", "user_id")

  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * Shared by refresh_token, token_type, scope and user_id, whose results may be null and are
   * stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "refreshToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  override fun fromJson(reader: JsonReader): OAuthCredentialDto {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Int? = null
    var tokenType: String? = null
    var scope: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so {"scope":"a","scope":"b"} yields scope
      // "b".
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = nullableStringAdapter.fromJson(reader)
        2 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        3 -> tokenType = nullableStringAdapter.fromJson(reader)
        4 -> scope = nullableStringAdapter.fromJson(reader)
        5 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both access_token and expires_in are absent, the error names accessToken, because it is
    // checked first.
    return OAuthCredentialDto(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken,
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        tokenType = tokenType,
        scope = scope,
        userId = userId
    )
  }

  override fun toJson(writer: JsonWriter, value: OAuthCredentialDto?) {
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
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value.scope)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of the built text: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OAuthCredentialDto").append(')') }
}
