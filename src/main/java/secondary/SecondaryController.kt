package secondary

/**
 * The reader's progress emitter as the migration dependency holds it (kind 3).
 */
typealias SecondaryController = app.progress.emitter.ReaderProgressEmitter
