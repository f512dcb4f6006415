/*
 * Checks that Moshi reads the API's JSON into the DTOs: a nested avatar object with unknown keys
 * beside it, required fields that are absent or null, and a properties object kept as raw JSON
 * text. Each test builds an adapter for one DTO class and asserts on the decoded values or on the
 * exception's message.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import no.rensavo.data.common.api.typeadapters.JsonObjectToStringAdapter

/**
 * The API bodies are read through the generated adapters, which Moshi finds by the DTOs'
 * @JsonClass annotation.
 */
class DtoJsonAdaptersTest {
    /**
     * Shared by the first two tests; it has no JsonObjectToStringAdapter, so the feature test
     * builds its own instance.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun profileWithNestedAvatarIsReadAndUnknownKeysAreSkipped() {
        // The "extra" key has no assertion and only must not break decoding, and email is absent,
        // so it is expected to decode to null.
        val json = """{"id":"u1","firstname":"Ada","lastname":null,"profile_type":"owner","extra":{"a":[1]},
            "avatar":{"id":"av1","images":{"w120":"https://img/120"}},"msisdn":"4790000000"}"""

        val profile = moshi.adapter(UserProfileDto::class.java).fromJson(json)!!

        assertEquals("u1", profile.id)
        assertEquals("Ada", profile.firstName)
        assertNull(profile.lastName)
        assertEquals("owner", profile.profileType)
        assertEquals(AvatarDto("av1", mapOf("w120" to "https://img/120")), profile.avatar)
        assertEquals("4790000000", profile.msisdn)
        assertNull(profile.email)
    }

    @Test
    fun requiredValuesThatAreMissingOrNullFailWithTheirJsonName() {
        val adapter = moshi.adapter(RatingDto::class.java)

        // entity_id is missing, so decoding must throw and the message must name that JSON key.
        val missing = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"id":"r1","entity_type":"release","value":4}""")
        }
        assertTrue(missing.message!!, missing.message!!.contains("entity_id"))

        // A required value that is present but null fails the same way as a missing one.
        val nulled = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"id":"r1","entity_id":"e1","entity_type":"release","value":null}""")
        }
        assertTrue(nulled.message!!, nulled.message!!.contains("value"))

        val rating = adapter.fromJson("""{"id":"r1","entity_id":"e1","entity_type":"release","value":4}""")
        // The trailing null is the DTO's fifth value, which this JSON does not carry.
        assertEquals(RatingDto("r1", "e1", "release", 4, null), rating)
    }

    @Test
    fun featurePropertiesAreKeptAsRawJsonText() {
        // Only this Moshi adds JsonObjectToStringAdapter, which turns the properties object into
        // the text compared below.
        val withStrings = Moshi.Builder().add(JsonObjectToStringAdapter()).build()
        val json = """{"features":[{"entity_id":"r1","entity_type":"release","name":"offline_access",
            "enabled":true,"properties":{"expiry_date":"2030-01-01T00:00:00Z"}},
            {"entity_id":"r1","entity_type":"release","name":"preview","enabled":false}]}"""

        val features = withStrings.adapter(ReleaseFeaturesCollectionResultDto::class.java).fromJson(json)!!.features!!

        assertEquals("""{"expiry_date":"2030-01-01T00:00:00Z"}""", features[0].rawProperties)
        assertEquals(true, features[0].enabled)
        // The second feature has no properties key, so rawProperties stays null.
        assertNull(features[1].rawProperties)
    }
}
