/*
 * Injection target for a CreateBookmarkDialogFragment, reached by casting the generated component.
 */
package bookmarks;

public interface PreferenceFragmentInjector {
    void inject(CreateBookmarkDialogFragment fragment);
}
