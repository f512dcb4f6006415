/*
 * Holds one piece of a queued utterance. It records the chunk's index within the original text,
 * where speech starts inside the chunk, the chunk text, whether it is skipped, and the data it
 * came from. Equality covers all five fields, so two sections are equal only when every field
 * matches.
 */
package app.annotation

import app.svg.model.LocalizableString
import com.telnetro.readingsystem.base.TtsUtteranceData

class UtteranceSection(
  val sectionOrder: Int,
  val charOffset: Int,
  val text: LocalizableString,
  val shouldSkip: Boolean,
  val originData: TtsUtteranceData,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UtteranceSection) return false

    if (sectionOrder != other.sectionOrder) return false
    if (charOffset != other.charOffset) return false
    if (text != other.text) return false
    if (shouldSkip != other.shouldSkip) return false
    if (originData != other.originData) return false

    return true
  }

  /**
   * Each field is folded in with the usual multiply-by-31 step, so equal sections produce equal
   * hashes, as equals requires.
   */
  override fun hashCode(): Int {
    var result = sectionOrder.hashCode()
    result = result * 31 + charOffset.hashCode()
    result = result * 31 + text.hashCode()
    result = result * 31 + (if (shouldSkip) 1 else 0)
    result = result * 31 + originData.hashCode()
    return result
  }

  override fun toString(): String =
    "TtsUtteranceSectionData(sectionOrderInFullData=$sectionOrder, charOffset=$charOffset, text=$text" +
      ", shouldSkip=$shouldSkip, originTtsUtteranceData=$originData)"
}
