/*
 * Reads overlay settings and colors from the theme once, at construction. compositeOverlay tints
 * only backgrounds whose opaque color equals colorSurface. The tint strength grows logarithmically
 * with elevation divided by density, an accent layer is added when one is themed, and the caller's
 * alpha is restored at the end.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import ro.echo.R;

/**
 * Returns an overlay color for a given elevation value.
 *
 * <p>This class computes an overlay tint to give the appearance of elevation in elements with a surface background.
 */
public final class ElevationOverlayProvider {

  /**
   * Alpha of the accent layer: 255 × 0.02 = 5.1, which rounds to 5.
   */
  public static final int SCALE = (int) Math.round(255 * 0.02);

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final float displayDensity;
  public final int surfaceColor;

  public ElevationOverlayProvider(Context context) {
    this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
    this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public final int compositeOverlay(int backgroundColor, float elevation) {
    // Alpha is ignored in this comparison, so a translucent surface color still matches.
    if (enabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor) {

      // Calculate overlay opacity.
      float overlayAlphaFraction =
          (displayDensity <= 0 || elevation <= 0)
              ? 0
              : ((float) Math.log1p(elevation / displayDensity) * 4.5f + 2f) / 100f;
      // Clamp the opacity to at most fully opaque.
      overlayAlphaFraction = Math.min(overlayAlphaFraction, 1);
      // Saved so the tint is worked out on an opaque copy and the caller's translucency is put
      // back at the end.
      int backgroundAlpha = Color.alpha(backgroundColor);

      // Compute the tinted surface color.
      int backgroundWithoutAlpha = ColorUtils.setAlphaComponent(backgroundColor, 255);
      // Example: elevation 8 at density 2 gives log1p(4) ≈ 1.609, so the fraction is (7.24 + 2) /
      // 100 ≈ 0.092 of overlayColor layered over the opaque background.
      int tintedBackgroundColor =
          MaterialColors.layer(backgroundWithoutAlpha, overlayColor, overlayAlphaFraction);
      // Skipped at zero elevation, so a flat surface gets no accent tint.
      if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
        tintedBackgroundColor =
            ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, SCALE), tintedBackgroundColor);
      }

      return ColorUtils.setAlphaComponent(tintedBackgroundColor, backgroundAlpha);
    } else {
      return backgroundColor;
    }
  }
}
