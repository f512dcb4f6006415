package data.wrapper;

import app.banner.NorleRelRepository;

import progress3.ProgressRepository;

/**
 * Holds either repository untyped in value, so callers must cast it back.
 */
public final class Wrapper {
    public final Object value;

    public Wrapper(NorleRelRepository norleRelRepository) {
        this.value = norleRelRepository;
    }

    public Wrapper(ProgressRepository progressRepository) {
        this.value = progressRepository;
    }
}
