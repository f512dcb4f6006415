package progresssync

import auth.legacy.MigrationDependency

/** The emitter that the reader broker's interactor holds and starts. */
internal val MigrationDependency.target: Any
    get() = dependency
