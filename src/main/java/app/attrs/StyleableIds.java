/*
 * Holds two constant integer arrays as public static fields, with no behavior.
 */
package app.attrs;

public final class StyleableIds {
    public static final int[] shortAttrIds = {2130969209, 2130969645};
    public static final int[] fullAttrIds = {16842931, 2130969222, 2130969223, 2130969224, 2130969273, 2130969286, 2130969287};
}
