package assembly

/**
 * Builds the reader progress emitter from its four providers: the factory's emitter binding.
 */
typealias ReaderEmitterFactory = injection.RetrofitOrEmitterProvider
