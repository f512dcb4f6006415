/*
 * Receives an AddToBookshelfDialog to inject, after BaseHiltFragment casts its component to this
 * type.
 */
package app.bookshelf.dialog;

public interface HiltFragmentInjector {
    void injectFragment(AddToBookshelfDialog fragment);
}
