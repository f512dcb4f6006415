/*
 * Reads and writes ReleaseGroupPatchDto as JSON with the keys releases and name. fromJson records
 * in a bit mask whether name was present. If it was, fromJson calls the constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor through reflection, so name takes its
 * declared default. That constructor is looked up once and cached in constructorRef.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ReleaseGroupPatchDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReleaseGroupPatchDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("releases", "name")

  private val releasesAdapter: JsonAdapter<List<ReleaseEntryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseEntryDto::class.java),
      emptySet(), "releases")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<ReleaseGroupPatchDto>? = null

  override fun fromJson(reader: JsonReader): ReleaseGroupPatchDto {
    var releases: List<ReleaseEntryDto>? = null
    var name: String? = null
    var localConstructorRef: Constructor<ReleaseGroupPatchDto>? = constructorRef
    // All bits set means every defaulted parameter still uses its default; bit 1 stands for name.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          releases = releasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releases",
              "releases", reader)
        }
        1 -> {
          name = nameAdapter.fromJson(reader)
          // 0xfffffffd is -3, so clearing bit 1 turns -1 into -3 and marks name as supplied, even
          // when its JSON value is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For example, when name is present mask0 is -3 and the direct call is used; when it is absent
    // mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      return ReleaseGroupPatchDto(
        releases = releases ?: throw Util.missingProperty("releases", "releases", reader),
        name = name
      )
    }
    if (localConstructorRef == null) {
      localConstructorRef =
          ReleaseGroupPatchDto::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    // The trailing null fills the marker parameter, which only serves to tell this constructor
    // apart from the primary one.
    val `result$iv` = localConstructorRef.newInstance(
        releases ?: throw Util.missingProperty("releases", "releases", reader),
        name,
        mask0,
        null
    )
    return `result$iv`
  }

  override fun toJson(writer: JsonWriter, value_: ReleaseGroupPatchDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("releases")
    releasesAdapter.toJson(writer, value_.releases)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ReleaseGroupPatchDto").append(')') }
}
