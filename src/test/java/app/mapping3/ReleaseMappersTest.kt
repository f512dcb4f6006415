/*
 * Checks ReleaseMappers.readerSettingsMapper, which turns a ReaderTheme of font scale, line
 * interval, palette and font into reader settings. It copies the palette colours into the theme,
 * sets the font's asset path, keeps the scale unchanged and reads margins from dimension
 * resources. It needs a Context for those resources, so the test runs under Robolectric.
 */
package app.mapping3

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import app.model.ReaderTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReleaseMappersTest {

    @Test
    fun readerThemeMapsToPaletteColoursFontAssetAndMargins() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        val sepia = ReleaseMappers.readerSettingsMapper(
            ReaderTheme(1.25, LineInterval.LARGE, Palette.SEPIA, ReaderFont.IBM_REGULAR), context
        )
        val plain = ReleaseMappers.readerSettingsMapper(
            ReaderTheme(1.0, LineInterval.SMALL, Palette.BLACK, ReaderFont.DEFAULT), context
        )

        assertEquals(Palette.SEPIA, sepia.palette)
        assertEquals(Palette.SEPIA.backgroundColor, sepia.theme.colors.background)
        assertEquals(Palette.SEPIA.textColor, sepia.theme.colors.text)
        assertEquals("fonts/ibm_plex_serif_regular.ttf", sepia.theme.font?.assetPath)
        assertEquals(1.25, sepia.theme.fontSizeScaleFactor, 0.0)
        // The margin is the pixel size of the start dimension as a Float, so the expected value
        // comes from the same resource lookup.
        val expectedStart = context.resources.getDimensionPixelSize(ro.echo.R.dimen.reader_margin_start).toFloat()
        assertEquals(expectedStart, sepia.theme.margins.left, 0f)
        // The default font has no asset, so the reader keeps its own font.
        assertNull(plain.theme.font)
    }
}
