/*
 * Pairs a summary with its content text; two bios are equal only when both strings match exactly.
 */
package app.model

class Bio(
    val summary: String,
    val content: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bio) return false

        if (summary != other.summary) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash takes summary first and then content, so swapping the two strings gives a
        // different hash.
        var result = summary.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "Bio(summary=$summary, content=$content)"
    }
}
