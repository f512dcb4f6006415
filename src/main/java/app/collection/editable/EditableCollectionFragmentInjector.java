/*
 * Injects dependencies into a ReleaseCollectionFragment; EditableCollectionFragmentBase calls it
 * at most once, on attach.
 */
package app.collection.editable;

public interface EditableCollectionFragmentInjector {
    void injectFragment(ReleaseCollectionFragment fragment);
}
