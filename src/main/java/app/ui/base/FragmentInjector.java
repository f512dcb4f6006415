/*
 * Component contract whose inject fills a SeekIncrementDialogFragment's dependencies.
 */
package app.ui.base;

public interface FragmentInjector {
    void inject(SeekIncrementDialogFragment injectableFragmentBase);
}
