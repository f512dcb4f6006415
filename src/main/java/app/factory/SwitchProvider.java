/*
 * Provider that wraps one other provider and, using a kind fixed at construction, turns the
 * wrapped value into either a PicassoImageLoader or an EmitterCompletion.
 */
package app.factory;

import app.emitter.Emitter;
import app.network.HttpClient;
import app.progress.EmitterCompletion;

public final class SwitchProvider implements of.c_2 {
    public final int kind;
    public final tf.a_2 factory;

    public SwitchProvider(of.c_2 factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    // The kind selects which object is built from the wrapped provider's value.
    @Override
    public final Object get() {
        int kind = this.kind;
        tf.a_2 factory = this.factory;
        // Only kind 0 builds the image loader. Every other value, negatives included, takes the
        // default branch and casts the wrapped value to Emitter, so a mismatched kind throws
        // ClassCastException when get runs.
        switch (kind) {
            case 0: {
                Object httpClient = factory.get();
                return new PicassoImageLoader((HttpClient) httpClient);
            }
            default: {
                Object emitter = factory.get();
                return new EmitterCompletion((Emitter) emitter);
            }
        }
    }
}
