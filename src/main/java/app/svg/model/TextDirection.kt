/*
 * Lists left-to-right and right-to-left text direction; lookup maps a JSON string back to a
 * constant when LocalizableString is parsed.
 */
package app.svg.model

enum class TextDirection(val value: String) {
  LTR("LTR"),
  RTL("RTL");

  companion object {
    val lookup: Map<String, TextDirection> by lazy {
      val m = HashMap<String, TextDirection>()
      values().forEach { m[it.value] = it }
      m
    }
  }
}
