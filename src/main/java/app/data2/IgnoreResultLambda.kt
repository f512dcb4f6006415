package app.data2

import okhttp3.ResponseBody

// Discards the response of a call whose result is not needed.
class IgnoreResultLambda : Function1<ResponseBody, Unit> {
    companion object {
        @JvmStatic
        val INSTANCE = IgnoreResultLambda()
    }

    override fun invoke(it: ResponseBody) {

    }
}
