/*
 * Injects dependencies into a SeriesDetailsFragment; SeriesDetailsFragmentBase calls it at most
 * once, on attach.
 */
package app.editable.adapters;

public interface SeriesDetailsFragmentInjector {
    void injectFragment(SeriesDetailsFragment fragment);
}
