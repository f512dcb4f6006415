package app.data2

import wu.h0_2

// Discards the response of a call whose result is not needed.
class IgnoreResultLambda : Function1<h0_2, Unit> {
    companion object {
        @JvmStatic
        val INSTANCE = IgnoreResultLambda()
    }

    override fun invoke(it: h0_2) {

    }
}
