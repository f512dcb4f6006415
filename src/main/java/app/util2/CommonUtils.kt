package app.util2

import android.content.res.TypedArray
import android.os.Trace
import android.util.Log
import androidx.lifecycle.LiveData
import app.data.repository.BeatAuthRepository
import app.model.DownloadStatus2
import app.model.EntityType
import app.network.api.OAuthApi
import app.network.api.SyncStore
import apiconfig.AuthConfiguration
import observers.ObservedCallback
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

object CommonUtils : m3.d_2<z3.c_2, ByteArray>, a4.c_2<ByteBuffer> {

    fun getResourceIdOrThrow(array: TypedArray, index: Int): Int {
        return if (array.hasValue(index)) {
            // The attribute is known to be present here, so the default of 0 is returned only when
            // its value is not a resource reference.
            array.getResourceId(index, 0)
        } else {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
    }

    fun <T> observeInLifecycle(
        fragment: m1.p_2,
        liveData: LiveData<T>,
        callback: (T) -> Unit
    ) {
        liveData.observe(
                fragment.z(),
                ObservedCallback(callback)
        )
    }




    fun createHeartbeatTask(
        beatApiClient: tf.a_2<OAuthApi>,
        callHandler: tf.a_2<SyncStore>,
        authConfiguration: AuthConfiguration?
    ): BeatAuthRepository? =
        if (authConfiguration != null) {
            // The providers are asked for instances only when a configuration exists; without one,
            // nothing is created and null is returned.
            BeatAuthRepository(
                beatApiClient = beatApiClient.get(),
                authConfiguration = authConfiguration,
                callHandler = callHandler.get(),
            )
        } else {
            null
        }


    fun parseTypeByName(typeName: String?): DownloadStatus2? {
        return if (typeName != null) {
            // The first matching entry wins. An unknown name gives null, just like a null name.
            DownloadStatus2.entries.find {
                pg.m_2.Q(it.name, typeName)
            }
        } else {
            null
        }
    }



    fun parseKindByName(kindName: String?): EntityType? {
        return if (kindName != null) {
            // The first matching entry wins. An unknown name gives null, just like a null name.
            EntityType.entries.find {
                pg.m_2.Q(it.name, kindName)
            }
        } else {
            null
        }
    }

    fun DownloadStatus2?.nameOrNull(): String? =
        this?.name

    fun EntityType?.nameOrNull(): String? =
        this?.name

    fun toJsonCompatible(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.toJsonObject()
        is List<*> -> JSONArray().apply {
            // Nested maps and lists are converted recursively; any other element is put unchanged.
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

    fun String?.parseLocalDate(): LocalDate? =
        this?.let { LocalDate.parse(it) }

    fun String?.parseOffsetDateTime(): OffsetDateTime? =
        this?.let { OffsetDateTime.parse(it) }

    fun OffsetDateTime?.formatOffsetDateTime(): String? =
        this?.toString()

    fun JSONObject.jsonObjectToMap(): Map<String, Any?> =
        keys().asSequence().associateWith { key -> fromJsonValue(get(key)) }

    // Only nested objects are converted; every other value is replaced by the same marker
    fun JSONObject.jsonObjectToNullableMap(): Map<String, Any?> =
        keys().asSequence().associateWith { key ->
            val value = get(key)
            when (value) {
                is JSONObject -> value.jsonObjectToMap()
                is JSONArray -> vf.x_2.a
                JSONObject.NULL -> vf.x_2.a
                else -> vf.x_2.a
            }
        }

    fun fromJsonValue(value: Any?): Any? = when (value) {
        is JSONObject -> value.jsonObjectToMap()
        is JSONArray -> ArrayList<Any?>().apply {
            repeat(value.length()) { index -> add(fromJsonValue(value.get(index))) }
        }
        is BigDecimal -> value.toDouble()
        // JSONObject.NULL becomes a real null so callers never see the sentinel.
        JSONObject.NULL -> null
        else -> value
    }

    // StringBuilder / Appendable
    fun Appendable.appendTo(value: Any?, transform: ((Any?) -> CharSequence?)?) {
        when {
            // The transform takes precedence even for null values. A null result, like a null
            // value, appends the text "null", as the Appendable contract specifies.
            transform != null -> append(transform(value))
            value == null || value is CharSequence -> append(value as CharSequence?)
            value is Char -> append(value)
            else -> append(value.toString())
        }
    }



    fun badPositionMessage(index: Int, size: Int, desc: String): String = when {
        index < 0 -> u.a_2.l("%s (%s) must not be negative", desc, index)
        // A negative size throws here rather than producing a message; a negative index is
        // reported before size is looked at.
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> u.a_2.l(
            "%s (%s) must not be greater than size (%s)",
            desc,
            index,
            size
        )
    }

    fun buildJsonPath(
        stackSize: Int,
        indices: IntArray,
        names: Array<String?>,
        pathNames: IntArray,
    ): String = buildString {
        // Array scopes add a bracketed entry and object scopes a dotted name, e.g. "$[2].id". A
        // null name leaves a bare dot, and other scope codes add nothing.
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

    fun checkPositiveParallelism(parallelism: Int) {
        // Zero is rejected along with negative values.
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

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                when {
                    // The start check runs first: start 4, end 2, size 3 reports the start index,
                    // not the reversed range.
                    start < 0 || start > size -> badPositionMessage(start, size, "start index")
                    end < 0 || end > size -> badPositionMessage(end, size, "end index")
                    else -> u.a_2.l(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
            )
        }
    }

    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(
                badPositionMessage(index = index, size = size, desc = "index")
            )
        }
    }

    fun checkElementIndex(index: Int, size: Int) {
        // Element indices exclude size: for size 3 only 0 to 2 pass, while checkPositionIndex also
        // accepts 3.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                when {
                    index < 0 -> u.a_2.l(
                        "%s (%s) must not be negative",
                        "index",
                        index
                    )

                    // A negative size escapes as IllegalArgumentException while the message is
                    // being built, so the caller sees that instead of IndexOutOfBoundsException.
                    size < 0 -> throw IllegalArgumentException(
                        StringBuilder(26).append("negative size: ").append(size).toString()
                    )
                    else -> u.a_2.l(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                }
            )
        }
    }

    fun checkNonNegative(length: Int) {
        if (length < 0) {
            throw IllegalArgumentException()
        }
    }

    fun beginTraceSection(name: String){
        // Both trace calls use the same check, so a skipped begin always pairs with a skipped end.
        if(q7.h0_2.a >= 18){
            Trace.beginSection(name)
        }
    }

    fun endTraceSection(){
        if(q7.h0_2.a >= 18){
            Trace.endSection()
        }
    }

    fun <T : Annotation> T.annotationClass(): KClass<out T> =
        annotationType().kotlinClassOf() as KClass<out T>


    // Boxed class for primitive types, the class itself otherwise
    fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
        val jClass = this.java
        // Non-primitive classes, including boxed ones, are returned unchanged.
        if (!jClass.isPrimitive) {
            return jClass
        }
        return when (jClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        } as Class<T>
    }


    fun <T : Any> KClass<T>.javaClass(): Class<T> =
        this.java


    // Primitive class for boxed types, null for any other non-primitive class
    fun <T : Any> KClass<T>.javaPrimitiveType(): Class<T>? {
        val jClass = this.java
        if (jClass.isPrimitive) {
            return jClass
        }
        return when (jClass.name) {
            "java.lang.Integer" -> Int::class.java
            "java.lang.Float" -> Float::class.java
            "java.lang.Short" -> Short::class.java
            "java.lang.Character" -> Char::class.java
            "java.lang.Boolean" -> Boolean::class.java
            "java.lang.Byte" -> Byte::class.java
            "java.lang.Long" -> Long::class.java
            "java.lang.Void" -> java.lang.Void.TYPE
            "java.lang.Double" -> Double::class.java
            else -> null
        } as Class<T>?
    }


    fun <T : Any> Class<T>.kotlinClassOf(): KClass<T> =
        this.kotlin

    override fun b(
        data: ByteBuffer,
        file: File,
        options: m3.i_2
    ): Boolean {
        val byteBuffer = data
        try {
            // A failed write is reported only through the false return and an optional debug log;
            // the IOException is never rethrown.
            i4.a_2.d(byteBuffer, file)
            return true
        } catch (e: IOException) {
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

    override fun a(
        model: o3.w_2<z3.c_2>,
        options: m3.i_2
    ): o3.w_2<ByteArray> {
        // The read-only duplicate has its own position and limit, so reading from it never moves
        // the position of the buffer held by the model.
        val byteBuffer: ByteBuffer = model.get().a.a.a.data.asReadOnlyBuffer()
        val bytes: ByteArray?

        val cache = i4.a_2.a
        val view = if(byteBuffer.isReadOnly || !byteBuffer.hasArray()){
            null
        } else {
            i4.a_2.b_2(byteBuffer.array(), byteBuffer.arrayOffset(),
                byteBuffer.limit())
        }

        if (view != null && view.a == 0 && view.b == view.c.size) {
            bytes = byteBuffer.array()
        } else {
            val readOnly: ByteBuffer = byteBuffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnly.limit())
            readOnly.position(0)
            // Copies from index 0 up to the limit, so bytes before the current position are
            // included as well.
            readOnly[bytes]
        }
        return w3.b_2(bytes)
    }
}
