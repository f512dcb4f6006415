package app.mapping

import app.data.SeriesEntryRecord
import app.model.SeriesEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EntityMappingTest {
    @Test
    fun aSeriesEntryNeedsASeriesId() {
        assertNull(NullableSeriesRefMapper(SeriesEntryRecord(seriesId = null, releaseNumber = 3)))
        assertNull(NullableSeriesRefMapper(null))
        assertEquals(SeriesEntry("s1", 3), NullableSeriesRefMapper(SeriesEntryRecord("s1", 3)))
    }
}
