/*
 * Reads and writes PlaylistUpdateDto for Moshi and records in a bit mask which keys appeared. When
 * all three keys are present it calls the constructor directly. Otherwise it reflectively calls a
 * constructor that takes the mask and applies the declared defaults for the absent fields, and it
 * caches that constructor after the first lookup. toJson writes all three keys every time, nulls
 * included.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlaylistUpdateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistUpdateDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favourite", "title", "tracks")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "favorite")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listAdapter: JsonAdapter<List<IdDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            IdDto::class.java), emptySet(), "tracks")

    /**
     * Marked volatile so that a constructor looked up on one thread is visible to others. Two
     * threads may both do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<PlaylistUpdateDto>? = null

    override fun fromJson(reader: JsonReader): PlaylistUpdateDto {
        reader.beginObject()
        var favorite: Boolean? = null
        var title: String? = null
        var tracks: List<IdDto>? = null
        // All bits start set. Bit 0 is favourite, bit 1 is title and bit 2 is tracks, and each bit
        // is cleared when its key is read, even if the value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    favorite = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tracks = listAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, which means every key was seen. For example,
        // an object with only title leaves mask0 at -3 and takes the reflective path.
        return if (mask0 == -8) {
            PlaylistUpdateDto(
                favorite = favorite,
                title = title,
                tracks = tracks
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<PlaylistUpdateDto>? = constructorRef
            if (localConstructor == null) {
                // The parameters are the three fields, then the int mask, then the marker type,
                // which is passed as null in the call below.
                localConstructor = PlaylistUpdateDto::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(
                favorite,
                title,
                tracks,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlaylistUpdateDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favourite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("tracks")
        listAdapter.toJson(writer, value.tracks)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PlaylistUpdateDto").append(')') }
}
