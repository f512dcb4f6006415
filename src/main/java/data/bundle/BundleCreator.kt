/*
 * Builds objects for several callers, and kind picks which one d produces. c reads a JSON object
 * with a filename and Base64 contents and fails when either is absent. d reads a bundle whose keys
 * are small integers written in base 36. g returns a MyBooksSectionedFragment with a zeroed
 * transition attached.
 */
package data.bundle

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import app.transition.TransitionInfo
import app.ext.attachTransition
import mybooks.MyBooksSectionedFragment
import java.io.IOException

/**
 * [kind] selects which object [d] builds from a bundle.
 */
class BundleCreator(@JvmField val kind: Int) : l5.j_2, z5.l_2.a_2<z5.l_2>, ra.a_2.a_3<Any>,
        k5.c_2<m1.x_2, m1.p_2> {

    /**
     * Ignores the exception it is given; nothing is logged or rethrown.
     */
    override fun a(e: Exception?) = Unit

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any {
        // Both start as null so that the check after the loop can tell which required property
        // never appeared.
        var filename: String? = null
        var contents: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped with skipValue, so extra properties do not break parsing;
            // a name that repeats keeps its last value.
            when (reader.nextName()) {
                "filename" -> filename = reader.nextString()
                        ?: throw NullPointerException("Null filename")
                "contents" -> contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        ?: throw NullPointerException("Null contents")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Example: when both are absent, missing becomes " filename contents", and the message
        // reads "Missing required properties: filename contents".
        var missing = if (filename == null) " filename" else ""
        if (contents == null) {
            missing = missing + " contents"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return qa.g_2(filename, contents)
    }

    @Suppress("DEPRECATION") // Bundle.getParcelable() and getParcelableArrayList() are deprecated.
    override fun d(bundle: Bundle): z5.l_2 =
            when (kind) {
                // Keys are integers rendered in base 36, so 0, 1 and 2 become "0", "1" and "2".
                1 -> {
                    val builder = z5.y0_2.g_2.a_2()
                    builder.a = bundle.getParcelable<Uri>(0.toString(Character.MAX_RADIX))
                    builder.b = bundle.getString(1.toString(Character.MAX_RADIX))
                    bundle.getBundle(2.toString(Character.MAX_RADIX))
                    z5.y0_2.g_2(builder)
                }
                else -> {
                    // When the list under "0" is absent, ba.c0_2.j is used in its place; otherwise
                    // q7.b_2.a converts the bundles with z5.t0_2.M.
                    val values = bundle.getParcelableArrayList<Bundle>(
                            0.toString(Character.MAX_RADIX))
                    val metas: List<z5.t0_2> =
                            if (values == null) ba.c0_2.j else q7.b_2.a(z5.t0_2.M, values)
                    // The string under "1" falls back to an empty string when it is absent.
                    c7.e0_2(bundle.getString(1.toString(Character.MAX_RADIX), ""),
                            *metas.toTypedArray())
                }
            }

    override fun g(factory: m1.x_2): m1.p_2 {
        // All four transition values are zero.
        val transition = TransitionInfo(0, 0, 0, 0)
        val fragment = MyBooksSectionedFragment()
        fragment.attachTransition(transition)
        return fragment
    }
}
