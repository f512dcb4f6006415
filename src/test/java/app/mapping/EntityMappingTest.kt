package app.mapping

import app.data.PriceEntity
import app.data.SeriesEntryRecord
import app.model.SeriesEntry
import no.rensavo.data.common.model.dto.PriceDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EntityMappingTest {
    @Test
    fun aPriceIsStoredWithItsReleaseCurrencyAndAmount() {
        assertEquals(PriceEntity("r1", "XCR", 49f), PriceMapper(PriceDto(currency = "XCR", price = 49f), "r1"))
    }

    @Test
    fun aSeriesEntryNeedsASeriesId() {
        assertNull(NullableSeriesRefMapper(SeriesEntryRecord(seriesId = null, releaseNumber = 3)))
        assertNull(NullableSeriesRefMapper(null))
        assertEquals(SeriesEntry("s1", 3), NullableSeriesRefMapper(SeriesEntryRecord("s1", 3)))
    }
}
