/*
 * Cast target for the generated component, used once to inject a BookmarksFragment.
 */
package bookmarks;

public interface BookmarksFragmentInjector {
    void inject(BookmarksFragment fragment);
}
