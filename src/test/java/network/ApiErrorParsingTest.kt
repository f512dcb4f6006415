/*
 * Checks the API's error parsers and the Moshi converter factory on hand-built Retrofit responses.
 * CommonErrorParser maps a readable error body to the error class of its HTTP status and returns
 * null when it cannot read one. MigrationErrorParser returns MigrationError only for a 403
 * migration body and hands everything else to the common parser. The converter must skip a UTF-8
 * byte order mark and must refuse a body that has data after the first JSON value.
 */
package network

import android.app.Application
import api.errors.ApiError
import apierrors.ConflictError
import apierrors.ForbiddenError
import apierrors.MigrationError
import apierrors.NotFoundError
import apierrors.UnauthorizedError
import com.squareup.moshi.Moshi
import network.moshi.MoshiConverterFactory
import no.rensavo.sdk.android.apiclient.data.model.dto.MetricDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorParsingTest {
    private val moshi = Moshi.Builder().build()
    private val json = "application/json".toMediaType()

    /**
     * Response.error gives a failed Retrofit response whose error body is the given JSON text.
     */
    private fun errorResponse(code: Int, body: String): Response<Any> =
        Response.error(code, body.toResponseBody(json))

    @Test
    fun commonErrorBodyBecomesTheErrorOfItsStatus() {
        val parser = CommonErrorParser(moshi)
        // The extra key must not stop parsing; only error and error_description are expected in
        // the result.
        val body = """{"error":"some_code","error_description":"Some text","extra":1}"""

        // A status with no class of its own, 500 here, gives the base ApiError.
        val expected = mapOf(
            401 to UnauthorizedError::class.java, 403 to ForbiddenError::class.java,
            404 to NotFoundError::class.java, 409 to ConflictError::class.java,
            500 to ApiError::class.java,
        )
        for ((code, type) in expected) {
            val error = parser.parse(errorResponse(code, body), null)!!
            // assertSame on the class demands that exact class, not a subclass.
            assertSame(type, error.javaClass)
            assertEquals(code, error.responseCode)
            assertEquals("some_code", error.errorCode)
            assertEquals("Some text", error.description)
        }
        // An unreadable body and a call without a response give no error, so the caller falls back
        // to its own.
        assertNull(parser.parse(errorResponse(500, "<html>oops</html>"), null))
        assertNull(parser.parse(null, java.io.IOException("offline")))
    }

    @Test
    fun onlyA403MigrationBodyBecomesMigrationError() {
        // The common parser is passed in as the fallback for every case that is no migration.
        val parser = MigrationErrorParser(CommonErrorParser(moshi), moshi)

        val migration = parser.parse(errorResponse(403, """{"error":"account_migration"}"""), null)
        assertTrue(migration is MigrationError)
        assertEquals("account_migration", migration!!.errorCode)

        // Other statuses go to the common parser even when the body would fit.
        val notFound = parser.parse(
            errorResponse(404, """{"error":"account_migration","error_description":"gone"}"""), null)
        assertTrue(notFound is NotFoundError)
        // A 403 body that is no migration body falls back as well; unreadable there too gives null.
        assertNull(parser.parse(errorResponse(403, "[]"), null))
    }

    @Test
    fun responseBodiesSkipAByteOrderMarkAndMustBeFullyConsumed() {
        // Retrofit needs a base URL even though no call is made; only the converter is used.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory(moshi)).build()
        val converter = retrofit.responseBodyConverter<MetricDto>(MetricDto::class.java, arrayOf())

        // The hex bytes are the UTF-8 byte order mark, written before the JSON.
        val withBom = Buffer().write("EFBBBF".decodeHex()).writeUtf8("""{"id":"m1","name":"Credits"}""")
        assertEquals(MetricDto("m1", "Credits"), converter.convert(withBom.readByteString().toResponseBody(json)))

        // A second JSON value follows the first, so the body is not fully consumed and conversion
        // must throw an IOException.
        val trailing = runCatching { converter.convert("""{"id":"m1","name":"Credits"} {}""".toResponseBody(json)) }
        assertTrue(trailing.exceptionOrNull() is java.io.IOException)
    }
}
