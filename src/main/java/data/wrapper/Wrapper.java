/*
 * Holds one of two repository types as an untyped value; readers must cast back to the type that
 * was stored.
 */
package data.wrapper;

import app.banner.BeatNorleRelRepository;

import progress3.BeatProgressRepository;

public final class Wrapper {
    public final Object value;

    public Wrapper(BeatNorleRelRepository norleRelRepository) {
        this.value = norleRelRepository;
    }

    public Wrapper(BeatProgressRepository progressRepository) {
        this.value = progressRepository;
    }
}
