/*
 * Holds a consent record's id, token and opt-in flag and writes them as one flat JSON object.
 */
package app.consent

import org.json.JSONException
import org.json.JSONObject

// -------- Consent --------

internal class ConsentState(
  val id: String,
  val token: String,
  val optedIn: Boolean
) {

  @Throws(JSONException::class)
  fun toJSONObject(): JSONObject = JSONObject()
    .put("id", id)
    .put("token", token)
    .put("optedIn", optedIn)
}
