/*
 * Holds the BrowseInteractor given at construction in a final field.
 */
package app.browse;


public final class BrowseContentHolder {
    public final BrowseInteractor repository;

    public BrowseContentHolder(BrowseInteractor repository) {
        this.repository = repository;
    }
}
