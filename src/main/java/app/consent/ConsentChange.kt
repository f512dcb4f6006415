/*
 * Pairs the consent states before and after a change and writes both into one JSON object under
 * "previous" and "current".
 */
package app.consent

import org.json.JSONException
import org.json.JSONObject

internal class ConsentChange(val previous: ConsentState, val current: ConsentState) {

  @Throws(JSONException::class)
  fun toJSONObject(): JSONObject = JSONObject()
    .put("previous", previous.toJSONObject())
    .put("current", current.toJSONObject())
}
