package util

import app.model.ChangeId
import retrofit2.Response

/** Reads what a change call's answer carries besides its body. */
object BundleHelper {
    /**
     * The new change id of the answer's X-Base-Change header; null when the server gives none
     * (the caller then keeps its stored base change id).
     */
    @JvmStatic
    fun toChangeId(response: Response<*>): ChangeId? =
        response.headers()["X-Base-Change"]?.toLongOrNull()?.let(::ChangeId)
}
