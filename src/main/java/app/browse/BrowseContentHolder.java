package app.browse;

import repository.BrowseContentRepository;

/**
 * Plain holder for one browse content repository. It adds no behaviour of its own.
 */
public final class BrowseContentHolder {
    public final BrowseContentRepository repository;

    public BrowseContentHolder(BrowseContentRepository repository) {
        this.repository = repository;
    }
}
