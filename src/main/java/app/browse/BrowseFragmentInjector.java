/*
 * Entry point that BaseBrowseFragment casts its component to when injecting a BrowseFragment.
 */
package app.browse;

public interface BrowseFragmentInjector {
    void inject(BrowseFragment browseFragment);
}
