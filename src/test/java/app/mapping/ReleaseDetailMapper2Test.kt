/*
 * Checks ReleaseDetailMapper2's action flags for one stored release. Features, wishlist and
 * technical protections reach it through ReleaseEntityMappingContainer maps keyed by the release
 * id. The enabled features decide whether each flag is reported at all. Feature properties are
 * JSON text, so a parser is installed in ContentMappers before every test.
 */
package app.mapping

import api2.MoshiHolder
import app.data.ReleaseEntity
import app.data.ReleaseFeatureEntity
import app.model.ReleaseTechnicalProtection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import com.squareup.moshi.Moshi

/** What a stored release offers (wishlist, favourite, purchase, protection) for its features. */
class ReleaseDetailMapper2Test {

    /**
     * Release r1, the key under which map files features and protections.
     */
    private val release = ReleaseEntity("r1", "Title", "audiobook", null, null, null, null, null, null, null, null)

    @Before
    fun setUp() {
        // As the app's start (StartupInitializer) does, so that feature properties are parsed.
        ContentMappers.jsonParser = MoshiHolder(Moshi.Builder().build())
    }

    private fun feature(name: String, enabled: Boolean, properties: String? = null) =
        ReleaseFeatureEntity(0, "user", "r1", "release", name, enabled, properties)

    /**
     * A null list leaves the container's map null; otherwise the list is stored under r1.
     */
    private fun map(
        features: List<ReleaseFeatureEntity>?,
        wishlist: List<String>? = null,
        protections: List<ReleaseTechnicalProtection>? = null,
    ) = ReleaseDetailMapper2(
        release,
        ReleaseEntityMappingContainer(
            images = emptyMap(),
            actors = emptyMap(),
            wishlistReleases = wishlist,
            features = features?.let { mapOf("r1" to it) },
            technicalProtections = protections?.let { mapOf("r1" to it) },
        ),
    )

    @Test
    fun disabledOrMissingFeatureOffersNoActionEnabledOneReportsTheLists() {
        assertNull(map(null).isInWishlist)
        // With wishlisting disabled the flag is null, even though r1 is in the wishlist. Once
        // enabled it reports membership: listing r1 gives true, listing only r2 gives false.
        assertNull(map(listOf(feature("wishlisting", false)), wishlist = listOf("r1")).isInWishlist)
        assertEquals(true, map(listOf(feature("wishlisting", true)), wishlist = listOf("r1")).isInWishlist)
        assertEquals(false, map(listOf(feature("wishlisting", true)), wishlist = listOf("r2")).isInWishlist)
        assertNull(map(listOf(feature("wishlisting", true))).isFavorite)
    }

    @Test
    fun borrowedReleaseIsNotPurchasableAndOnlyWatermarkingIsSupported() {
        // The borrowing feature's in_collection property decides the flag: true, a borrowed
        // release, gives false, and false gives true.
        assertEquals(false, map(listOf(feature("borrowing", true, "{\"in_collection\":true}"))).isPurchasable)
        assertEquals(true, map(listOf(feature("borrowing", true, "{\"in_collection\":false}"))).isPurchasable)
        // An empty protection list counts as supported. DigitalWatermarking alone is accepted and
        // Drm is not.
        assertEquals(true, map(emptyList(), protections = emptyList()).isProtectionSupported)
        assertEquals(true, map(emptyList(), protections = listOf(ReleaseTechnicalProtection("DigitalWatermarking"))).isProtectionSupported)
        assertEquals(false, map(emptyList(), protections = listOf(ReleaseTechnicalProtection("Drm"))).isProtectionSupported)
    }
}
