/*
 * Store of KeyValueModel entries whose factory lambda builds each new, empty KeyValueModel.
 */
package app.notification.model

import com.onesignal.common.modeling.j_2
import org.json.JSONException

class KeyValueModelStore @Throws(JSONException::class) constructor() : j_2<KeyValueModel>({ KeyValueModel() })
