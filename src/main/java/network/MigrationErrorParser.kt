/*
 * Recognizes a 403 response whose body parses as MigrationErrorDto and turns it into a
 * MigrationError. Every other case, including a failed parse, goes to CommonErrorParser.parseBody.
 */
package network

import api.ErrorParser
import api.errors.ApiError
import apierrors.MigrationError
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.rensavo.sdk.android.apiclient.data.model.dto.MigrationErrorDto
import okhttp3.ResponseBody
import retrofit2.Response

class MigrationErrorParser(
    private val fallbackParser: CommonErrorParser,
    private val moshi: Moshi
) : ErrorParser {

    override fun parse(response: Response<*>?, throwable: Throwable?): ApiError? {
        var error: ApiError? = null
        if (response != null && response.raw().code == 403) {
            val responseBody: ResponseBody? = response.errorBody()
            error = if (responseBody != null) {
                try {
                    val errorAdapter =
                        moshi.adapter<MigrationErrorDto>(MigrationErrorDto::class.java, Util.NO_ANNOTATIONS, null)
                    val errorDto =
                        errorAdapter.fromJson(JsonReader.of(responseBody.source().peek()))
                    if (errorDto != null) MigrationError(response.raw().code, errorDto.error) else null
                } catch (ignore: Throwable) {
                    null
                }
            } else {
                null
            }
        }

        if (error == null) {
            // The fallback returns null itself for a null response or an empty error body.
            error = fallbackParser.parseBody(response)
        }

        return error
    }
}
