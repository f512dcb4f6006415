/*
 * Immutable set of six int colors with value equality. equals and hashCode walk the same six
 * fields in declaration order. Only foreground and background have separate Dark fields. toString
 * prints every color through ColorValue.format.
 */
package app.palette;

import app.bundle.HashCombiner;

public final class Palette {
    public final int foregroundColor;
    public final int backgroundColor;
    public final int accentColor;
    public final int annotationColor;
    public final int foregroundColorDark;
    public final int backgroundColorDark;

    public Palette(int foregroundColor, int backgroundColor,
                   int accentColor, int annotationColor, int foregroundColorDark, int backgroundColorDark) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.annotationColor = annotationColor;
        this.foregroundColorDark = foregroundColorDark;
        this.backgroundColorDark = backgroundColorDark;
    }

    @Override
    public boolean equals(Object other) {
        // A reference to the same object is equal at once. null or any non-Palette fails the
        // instanceof check.
        if (this == other) return true;
        if (!(other instanceof Palette)) return false;
        Palette o = (Palette) other;

        // Colors are compared through ColorValue.areEqual, and the method stops at the first
        // mismatch.
        if (!ColorValue.areEqual(this.foregroundColor, o.foregroundColor)) return false;
        if (!ColorValue.areEqual(this.backgroundColor, o.backgroundColor)) return false;
        if (!ColorValue.areEqual(this.accentColor, o.accentColor)) return false;
        if (!ColorValue.areEqual(this.annotationColor, o.annotationColor)) return false;
        if (!ColorValue.areEqual(this.foregroundColorDark, o.foregroundColorDark)) return false;
        if (!ColorValue.areEqual(this.backgroundColorDark, o.backgroundColorDark)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so a foregroundColor of 2 starts the result
        // at 62.
        int result = Integer.hashCode(this.foregroundColor) * 31;
        // The middle four fields are folded in through HashCombiner.combine with multiplier 31.
        result = HashCombiner.combine(this.backgroundColor, result, 31);
        result = HashCombiner.combine(this.accentColor, result, 31);
        result = HashCombiner.combine(this.annotationColor, result, 31);
        result = HashCombiner.combine(this.foregroundColorDark, result, 31);
        // The final field is added without any further multiplication.
        return Integer.hashCode(this.backgroundColorDark) + result;
    }

    @Override
    public String toString() {
        // Each color is rendered through ColorValue.format rather than as a raw int.
        return "Palette(foregroundColor=" + ColorValue.format(this.foregroundColor) +
                ", backgroundColor=" + ColorValue.format(this.backgroundColor) +
                ", accentColor=" + ColorValue.format(this.accentColor) +
                ", annotationColor=" + ColorValue.format(this.annotationColor) +
                ", foregroundColorDark=" + ColorValue.format(this.foregroundColorDark) +
                ", backgroundColorDark=" + ColorValue.format(this.backgroundColorDark) + ")";
    }
}
