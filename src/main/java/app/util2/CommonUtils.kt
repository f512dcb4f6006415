/*
 * Gathers stateless helpers: precondition checks that throw with formatted index messages,
 * conversion between org.json trees and Kotlin maps and lists, enum lookup by name, ISO date
 * parsing, reflection helpers between primitive and boxed classes, and trace-section wrappers. The
 * same object is also a Glide transcoder from a GifDrawable to its bytes and an Encoder that
 * writes a ByteBuffer to a file. The JSON helpers recurse into each other: toJsonCompatible and
 * toJsonObject build org.json values, while fromJsonValue and jsonObjectToMap take them apart. The
 * only required call order is that each beginTraceSection be matched by an endTraceSection on the
 * same thread.
 */
package app.util2

import android.content.res.TypedArray
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.model.DownloadStatus2
import app.model.EntityType
import observers.ObservedCallback
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.lang.annotation.Annotation
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject

object CommonUtils : ResourceTranscoder<GifDrawable, ByteArray>, Encoder<ByteBuffer> {

    /**
     * hasValue tells an absent attribute apart from one that resolves to resource id 0, so a
     * missing attribute throws instead of quietly yielding 0.
     */
    fun getResourceIdOrThrow(array: TypedArray, index: Int): Int {
        return if (array.hasValue(index)) {
            array.getResourceId(index, 0)
        } else {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
    }

    fun <T> observeInLifecycle(
        fragment: Fragment,
        liveData: LiveData<T>,
        callback: (T) -> Unit
    ) {
        // Binding to viewLifecycleOwner rather than the fragment stops delivery when the view is
        // destroyed; Fragment throws IllegalStateException from viewLifecycleOwner when there is
        // no view, so call this only while a view exists.
        liveData.observe(
                fragment.viewLifecycleOwner,
                ObservedCallback(callback as (Any?) -> Unit)
        )
    }




    /**
     * Matching is exact and case-sensitive; a null or unknown name gives null instead of the
     * exception valueOf would throw.
     */
    fun parseTypeByName(typeName: String?): DownloadStatus2? {
        return if (typeName != null) {
            DownloadStatus2.entries.find {
                it.name == typeName
            }
        } else {
            null
        }
    }



    fun parseKindByName(kindName: String?): EntityType? {
        return if (kindName != null) {
            EntityType.entries.find {
                it.name == kindName
            }
        } else {
            null
        }
    }

    /**
     * Inverse of parseTypeByName, so a null status round-trips as null.
     */
    fun DownloadStatus2?.nameOrNull(): String? =
        this?.name

    fun EntityType?.nameOrNull(): String? =
        this?.name

    /**
     * Only Map and List are rebuilt, recursively; sets, arrays and other values are returned
     * unchanged for JSONObject.put to handle. Example: mapOf("a" to listOf(1, mapOf("b" to 2)))
     * becomes {"a":[1,{"b":2}]}.
     */
    fun toJsonCompatible(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.toJsonObject()
        is List<*> -> JSONArray().apply {
            value.forEach { put(toJsonCompatible(it)) }
        }
        else -> value
    }

    fun Map<*, *>?.toJsonObject(): JSONObject? {
        if (this == null) return null

        return JSONObject().apply {
            forEach { (key, value) ->
                val stringKey = key as? String ?: return@forEach
                put(stringKey, toJsonCompatible(value))
            }
        }
    }

    /**
     * Expects ISO text such as "2024-01-31"; null gives null, malformed text throws
     * DateTimeParseException.
     */
    fun String?.parseLocalDate(): LocalDate? =
        this?.let { LocalDate.parse(it) }

    fun String?.parseOffsetDateTime(): OffsetDateTime? =
        this?.let { OffsetDateTime.parse(it) }

    /**
     * toString emits ISO-8601, the form parseOffsetDateTime reads back.
     */
    fun OffsetDateTime?.formatOffsetDateTime(): String? =
        this?.toString()

    /**
     * associateWith keeps the JSONObject key iteration order, and each value is unwrapped deeply
     * through fromJsonValue.
     */
    fun JSONObject.jsonObjectToMap(): Map<String, Any?> =
        keys().asSequence().associateWith { key -> fromJsonValue(get(key)) }

    // Only nested objects are converted; every other value is replaced by the same marker
    fun JSONObject.jsonObjectToNullableMap(): Map<String, Any?> =
        keys().asSequence().associateWith { key ->
            val value = get(key)
            when (value) {
                is JSONObject -> value.jsonObjectToMap()
                is JSONArray -> emptyList<Any?>()
                // JSONObject.NULL is matched by equality, not by type, because it is a sentinel
                // object.
                JSONObject.NULL -> emptyList<Any?>()
                else -> emptyList<Any?>()
            }
        }

    /**
     * Arrays are walked by index; a BigDecimal becomes the nearest Double, and the NULL sentinel
     * becomes Kotlin null.
     */
    fun fromJsonValue(value: Any?): Any? = when (value) {
        is JSONObject -> value.jsonObjectToMap()
        is JSONArray -> ArrayList<Any?>().apply {
            repeat(value.length()) { index -> add(fromJsonValue(value.get(index))) }
        }
        is BigDecimal -> value.toDouble()
        JSONObject.NULL -> null
        else -> value
    }

    // StringBuilder / Appendable
    fun Appendable.appendTo(value: Any?, transform: ((Any?) -> CharSequence?)?) {
        // A transform wins even for null values; a null CharSequence is appended as the text
        // "null" by the Appendable contract, and a Char uses its own overload. Example: 5 with no
        // transform appends "5".
        when {
            transform != null -> append(transform(value))
            value == null || value is CharSequence -> append(value as CharSequence?)
            value is Char -> append(value)
            else -> append(value.toString())
        }
    }



    /**
     * A negative index is reported before size is checked; a negative size throws
     * IllegalArgumentException instead of returning a message. Example: index 7, size 5, desc
     * "index" gives "index (7) must not be greater than size (5)".
     */
    fun badPositionMessage(index: Int, size: Int, desc: String): String = when {
        index < 0 -> String.format("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> String.format(
            "%s (%s) must not be greater than size (%s)",
            desc,
            index,
            size
        )
    }

    /**
     * Starting from "$", array scopes append pathNames[i] in brackets and object scopes append "."
     * plus the name when set; other scope codes add nothing. Example: stackSize 2, indices [3, 1],
     * names ["items", null], pathNames [0, 4] gives "$.items[4]".
     */
    fun buildJsonPath(
        stackSize: Int,
        indices: IntArray,
        names: Array<String?>,
        pathNames: IntArray,
    ): String = buildString {
        append('$')

        for (i in 0 until stackSize) {
            // 1 and 2 are array scopes, 3 to 5 object scopes
            when (indices[i]) {
                1,
                2 -> append('[')
                    .append(pathNames[i])
                    .append(']')
                3,
                4,
                5 -> {
                    append('.')
                    names[i]?.let { append(it) }
                }
            }
        }
    }

    fun checkNotNullProvides(value: Any?){
        if(value == null){
            throw(NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
        }
    }

    /**
     * Zero and negatives fail, with IllegalArgumentException from require.
     */
    fun checkPositiveParallelism(parallelism: Int) {
        require(parallelism >= 1) {
            "Expected positive parallelism level, but got $parallelism"
        }
    }

    fun checkArgument(isValid: Boolean) {
        if (!isValid) {
            throw IllegalArgumentException()
        }
    }

    fun checkNotNullWithMessage(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    fun checkNotNullArg(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Valid only when 0 <= start <= end <= size; the message blames start first, then end, then
     * their order. Example: start 2, end 1, size 5 gives "end index (1) must not be less than
     * start index (2)".
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                when {
                    start < 0 || start > size -> badPositionMessage(start, size, "start index")
                    end < 0 || end > size -> badPositionMessage(end, size, "end index")
                    else -> String.format(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
            )
        }
    }

    /**
     * index may equal size, a position after the last element.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(
                badPositionMessage(index = index, size = size, desc = "index")
            )
        }
    }

    /**
     * index must be strictly below size, so size 0 rejects all. Example: index 3, size 3 gives
     * "index (3) must be less than size (3)".
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                when {
                    index < 0 -> String.format(
                        "%s (%s) must not be negative",
                        "index",
                        index
                    )

                    // A negative size with a non-negative index escapes as
                    // IllegalArgumentException, not IndexOutOfBoundsException.
                    size < 0 -> throw IllegalArgumentException(
                        StringBuilder(26).append("negative size: ").append(size).toString()
                    )
                    else -> String.format(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                }
            )
        }
    }

    /**
     * Zero passes; only negative lengths throw.
     */
    fun checkNonNegative(length: Int) {
        if (length < 0) {
            throw IllegalArgumentException()
        }
    }

    fun beginTraceSection(name: String){
        // android.os.Trace exists from API 18; on older devices both trace calls do nothing.
        if(Build.VERSION.SDK_INT >= 18){
            Trace.beginSection(name)
        }
    }

    fun endTraceSection(){
        if(Build.VERSION.SDK_INT >= 18){
            Trace.endSection()
        }
    }

    /**
     * annotationType() returns the Java class of the annotation, which is then viewed as a KClass.
     */
    fun <T : Annotation> T.annotationClass(): KClass<out T> =
        annotationType().kotlinClassOf() as KClass<out T>


    // Boxed class for primitive types, the class itself otherwise
    fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
        val jClass = this.java
        if (!jClass.isPrimitive) {
            return jClass
        }
        // Keyed on Java primitive names; for example the primitive int class maps to
        // java.lang.Integer.
        return when (jClass.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Integer::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Character::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> jClass
        } as Class<T>
    }


    /**
     * For Int::class this gives the primitive int class, unlike javaObjectType.
     */
    fun <T : Any> KClass<T>.javaClass(): Class<T> =
        this.java


    // Primitive class for boxed types, null for any other non-primitive class
    fun <T : Any> KClass<T>.javaPrimitiveType(): Class<T>? {
        val jClass = this.java
        if (jClass.isPrimitive) {
            return jClass
        }
        // For example java.lang.Integer maps to the primitive int class.
        return when (jClass.name) {
            "java.lang.Integer" -> Int::class.java
            "java.lang.Float" -> Float::class.java
            "java.lang.Short" -> Short::class.java
            "java.lang.Character" -> Char::class.java
            "java.lang.Boolean" -> Boolean::class.java
            "java.lang.Byte" -> Byte::class.java
            "java.lang.Long" -> Long::class.java
            "java.lang.Void" -> Void::class.javaPrimitiveType
            "java.lang.Double" -> Double::class.java
            else -> null
        } as Class<T>?
    }


    fun <T : Any> Class<T>.kotlinClassOf(): KClass<T> =
        this.kotlin

    override fun encode(
        data: ByteBuffer,
        file: File,
        options: Options
    ): Boolean {
        val byteBuffer = data
        try {
            // ByteBufferUtil.toFile writes the buffer's contents to the file; only an IOException
            // turns into a false result, and other exceptions propagate.
            ByteBufferUtil.toFile(byteBuffer, file)
            return true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for this tag.
            if (Log.isLoggable(
                    "ByteBufferEncoder",
                    Log.DEBUG
                )
            ) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
        }
        return false
    }

    /**
     * The bytes of the GIF: the buffer's backing array when it spans it all, else a copy from
     * index 0 up to the limit. The read-only duplicate never moves the drawable's own buffer.
     */
    override fun transcode(
        model: Resource<GifDrawable>,
        options: Options
    ): Resource<ByteArray> {
        val byteBuffer: ByteBuffer = model.get().buffer.asReadOnlyBuffer()
        return BytesResource(ByteBufferUtil.toBytes(byteBuffer))
    }
}
