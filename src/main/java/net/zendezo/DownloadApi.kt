/*
 * Retrofit service that streams a file from an absolute URL, either whole or, with a Range header
 * such as "bytes=1024-", from an offset.
 */
package net.zendezo

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    @GET
    @Streaming
    suspend fun downloadRange(@Url fileUrl: String, @Header("Range") range: String): Response<ResponseBody>

    @GET
    @Streaming
    suspend fun download(@Url fileUrl: String): Response<ResponseBody>
}
