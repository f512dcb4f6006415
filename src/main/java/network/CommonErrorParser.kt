/*
 * Turns a Retrofit error response into an ApiError by reading the error body as CommonErrorDto
 * JSON and choosing a subtype by HTTP status code. The throwable passed to parse is ignored, so a
 * failure without a response always yields null.
 */
package network

import api.ErrorParser
import api.errors.ApiError
import apierrors.ConflictError
import apierrors.ForbiddenError
import apierrors.NotFoundError
import apierrors.UnauthorizedError
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.rensavo.sdk.android.apiclient.data.model.dto.CommonErrorDto
import okhttp3.ResponseBody
import retrofit2.Response

class CommonErrorParser(private val moshi: Moshi) : ErrorParser {

    override fun parse(response: Response<*>?, throwable: Throwable?): ApiError? {
        return parseBody(response)
    }

    fun parseBody(response: Response<*>?): ApiError? {
        val responseBody: ResponseBody? = response?.errorBody()
        // early check to avoid parsing logic in case of null body
        if (responseBody == null) return null
        return try {
            val errorAdapter =
                moshi.adapter<CommonErrorDto>(CommonErrorDto::class.java, Util.NO_ANNOTATIONS, null)
            // The body source is read directly, not peeked, so it is consumed and a later reader
            // of the same error body finds it empty.
            val errorDto = errorAdapter.fromJson(JsonReader.of(responseBody.source()))
            if (errorDto != null) createErrorFromDto(response, errorDto) else null
        } catch (ignore: Throwable) {
            null
        }
    }

    companion object {

        fun createErrorFromDto(response: Response<*>, errorDto: CommonErrorDto): ApiError {
            val code = response.raw().code
            // For example, status 404 gives NotFoundError(404, error, errorDescription), while a
            // 500 falls through to a plain ApiError carrying the same fields.
            return when (code) {
                401 -> UnauthorizedError(code, errorDto.error, errorDto.errorDescription)
                409 -> ConflictError(code, errorDto.error, errorDto.errorDescription)
                403 -> ForbiddenError(code, errorDto.error, errorDto.errorDescription)
                404 -> NotFoundError(code, errorDto.error, errorDto.errorDescription)
                else -> ApiError(code, errorDto.error, errorDto.errorDescription)
            }
        }
    }
}
