/*
 * Creates a new PlayerProgressEmitter on each get from the providers it holds. The repository,
 * source, handler and context providers are resolved at call time. The listener collection is
 * passed on unresolved, as the provider itself.
 */
package app.progress;

import java.util.Collection;

import app.player2.PlayerEngineItem;

import app.sync.ProgressListener;
import app.sync.ProgressSource;

import provider.ContentProvider;

public final class EmitterFactory implements of.c_2 {
    public final tf.a_2<ContentProvider> repository;
    public final tf.a_2<Collection<ProgressListener>> handlers;
    public final tf.a_2<ProgressSource<PlayerEngineItem>> sources;
    public final tf.a_2<ProgressUpdateHandler> progressHandler;
    public final tf.a_2<zf.f_2> context;

    public EmitterFactory(tf.a_2 repository, tf.a_2 handlers, tf.a_2 sources,
                          of.c_2 context) {
        this.repository = repository;
        this.handlers = handlers;
        this.sources = sources;
        // Ignores the constructor arguments. The shared ListProvider is always used, and it builds
        // a fresh GroupingProgressPipe on each get.
        this.progressHandler = (tf.a_2<ProgressUpdateHandler>) (tf.a_2) ListProvider.SingletonHolder.INSTANCE;
        this.context = context;
    }

    @Override
    public Object get() {
        ContentProvider repository = this.repository.get();
        // Kept as a provider rather than resolved here.
        tf.a_2<Collection<ProgressListener>> handlers = this.handlers;
        ProgressSource<PlayerEngineItem> sources = this.sources.get();
        ProgressUpdateHandler progressHandler = this.progressHandler.get();
        zf.f_2 context = this.context.get();
        return new PlayerProgressEmitter(repository, handlers, sources, progressHandler, context);
    }
}
