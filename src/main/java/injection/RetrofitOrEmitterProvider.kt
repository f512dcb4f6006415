package injection

import apiconfig.ApiClientConfiguration
import coroutine.CoroutineContextValue
import app.progress.emitter.ReaderProgressEmitter
import listener.ProgressListener
import progress.ProgressSource
import app.instance.ReaderUtils
import wu.z_2
import ze.j0_2

class RetrofitOrEmitterProvider : of.c_2 {
    // Selects which of the two merged factories this instance acts as.
    private val kind: Int
    private val first: Any
    private val second: Any
    private val third: Any
    private val extra: Any

    /**
     * Kind 0: first supplies the client, second the parser, third the configuration, and the
     * module is stored in extra.
     */
    constructor(module: ApiModule, first: of.c_2, second: tf.a_2<*>, third: tf.a_2<*>) {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.extra = module
    }

    /**
     * Kind 1: second is handed on unresolved to ReaderProgressEmitter, while first, third and
     * extra are resolved on each get.
     */
    constructor(first: tf.a_2<*>, second: tf.a_2<*>, third: tf.a_2<*>, extra: of.c_2) {
        this.kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.extra = extra
    }

    /**
     * Each call resolves the providers again and builds a new object.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val httpClient = (first as of.c_2).get() as z_2
                val moshi = (second as tf.a_2<*>).get() as j0_2
                val config = (third as tf.a_2<*>).get() as ApiClientConfiguration
                (extra as ApiModule).createRetrofit(httpClient, moshi, ReaderUtils.withTrailingSlash(config.baseUrl))
            }
            else -> {
                val progressSource = (first as tf.a_2<*>).get() as ProgressSource
                val listener = (third as tf.a_2<*>).get() as ProgressListener
                val context = (extra as tf.a_2<*>).get() as CoroutineContextValue
                ReaderProgressEmitter(progressSource, second as tf.a_2<*>, listener, context)
            }
        }
    }
}
