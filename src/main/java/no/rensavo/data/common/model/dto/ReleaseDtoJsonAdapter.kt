/*
 * Converts a release JSON object of up to twenty known keys to ReleaseDto and back. Each key is
 * matched to its index in one option table, and its value is decoded by a per-type adapter and
 * parked in a nullable local. After the object closes, the constructor call checks that id, title
 * and type were seen, and passes every other local through as it is. Adapters are shared by type
 * rather than by property: one String adapter reads id, title and type, and one map adapter reads
 * both cover and ids.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate
import java.time.OffsetDateTime
import no.rensavo.sdk.android.apiclient.data.model.dto.AggregatedRatingDto

/**
 * Generated-style Moshi adapter of [ReleaseDto]: unknown keys are skipped, a null or missing
 * non-null property fails with the property and its JSON name.
 */
class ReleaseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReleaseDto>() {
  /**
   * The position of each name here is its branch number in fromJson, e.g. "release_date" is index
   * 7 and "favourite" is 19. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "copyright", "description", "language", "original_title", "release_date", "media_available_from", "url", "tracks", "actors", "cover", "genres", "ids", "rating", "series", "prices", "technical_protections", "favourite")

  /**
   * All adapters are looked up when this adapter is constructed. A Moshi instance without adapters
   * for LocalDate or OffsetDateTime, which Moshi does not build in, therefore fails here rather
   * than on the first read.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val copyrightAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "copyright")
  private val releaseDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "releaseDate")
  private val mediaAvailableFromAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "mediaAvailableFrom")
  private val tracksAdapter: JsonAdapter<List<TrackDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackDto::class.java), emptySet(), "tracks")
  private val actorsAdapter: JsonAdapter<List<ReleaseActorDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReleaseActorDto::class.java), emptySet(), "actors")
  /**
   * Types.newParameterizedType keeps the type arguments, so Moshi can pick adapters for the map's
   * string keys and values, and below for list elements such as TrackDto and PriceDto.
   */
  private val coverAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "cover")
  /**
   * genres is a list of lists; e.g. [["Fiction","Crime"]] reads as one inner list of two strings.
   */
  private val genresAdapter: JsonAdapter<List<List<String>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "genres")
  private val ratingAdapter: JsonAdapter<AggregatedRatingDto?> = moshi.adapter(AggregatedRatingDto::class.java, emptySet(), "rating")
  private val seriesAdapter: JsonAdapter<SeriesEntryDto?> = moshi.adapter(SeriesEntryDto::class.java, emptySet(), "series")
  private val pricesAdapter: JsonAdapter<List<PriceDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PriceDto::class.java), emptySet(), "prices")
  private val technicalProtectionsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "technicalProtections")
  /**
   * javaObjectType asks for the boxed Boolean, whose adapter returns null for a JSON null instead
   * of failing as the primitive boolean adapter would.
   */
  private val isFavoriteAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ReleaseDto)") }

  override fun fromJson(reader: JsonReader): ReleaseDto {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var copyright: String? = null
    var description: String? = null
    var language: String? = null
    var originalTitle: String? = null
    var releaseDate: LocalDate? = null
    var mediaAvailableFrom: OffsetDateTime? = null
    var url: String? = null
    var tracks: List<TrackDto>? = null
    var actors: List<ReleaseActorDto>? = null
    var cover: Map<String, String>? = null
    var genres: List<List<String>>? = null
    var ids: Map<String, String>? = null
    var rating: AggregatedRatingDto? = null
    var series: SeriesEntryDto? = null
    var prices: List<PriceDto>? = null
    var technicalProtections: List<String>? = null
    var isFavorite: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only the three required strings throw on a present null; every other branch stores null
        // as it comes.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        3 -> copyright = copyrightAdapter.fromJson(reader)
        4 -> description = copyrightAdapter.fromJson(reader)
        5 -> language = copyrightAdapter.fromJson(reader)
        6 -> originalTitle = copyrightAdapter.fromJson(reader)
        7 -> releaseDate = releaseDateAdapter.fromJson(reader)
        8 -> mediaAvailableFrom = mediaAvailableFromAdapter.fromJson(reader)
        9 -> url = copyrightAdapter.fromJson(reader)
        10 -> tracks = tracksAdapter.fromJson(reader)
        11 -> actors = actorsAdapter.fromJson(reader)
        12 -> cover = coverAdapter.fromJson(reader)
        13 -> genres = genresAdapter.fromJson(reader)
        // ids has the same Map<String, String> shape as cover, so it reuses coverAdapter.
        14 -> ids = coverAdapter.fromJson(reader)
        15 -> rating = ratingAdapter.fromJson(reader)
        16 -> series = seriesAdapter.fromJson(reader)
        17 -> prices = pricesAdapter.fromJson(reader)
        18 -> technicalProtections = technicalProtectionsAdapter.fromJson(reader)
        // The JSON key is "favourite" while the property is isFavorite.
        19 -> isFavorite = isFavoriteAdapter.fromJson(reader)
        -1 -> {
          // -1 means a name not in options. The name is not consumed yet, so skipName comes first,
          // then skipValue drops the whole value, including nested arrays and objects.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice leaves the last value in its local. Optional values that are never
    // seen stay null, the same as a JSON null.
    return ReleaseDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      copyright = copyright,
      description = description,
      language = language,
      originalTitle = originalTitle,
      releaseDate = releaseDate,
      mediaAvailableFrom = mediaAvailableFrom,
      url = url,
      tracks = tracks,
      actors = actors,
      cover = cover,
      genres = genres,
      ids = ids,
      rating = rating,
      series = series,
      prices = prices,
      technicalProtections = technicalProtections,
      isFavorite = isFavorite,
    )
  }

  /**
   * Every one of the twenty names is written, in options order. Nullable values go to the writer
   * as null, and whether such a key then appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ReleaseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("type")
    idAdapter.toJson(writer, value_.type)
    writer.name("copyright")
    copyrightAdapter.toJson(writer, value_.copyright)
    writer.name("description")
    copyrightAdapter.toJson(writer, value_.description)
    writer.name("language")
    copyrightAdapter.toJson(writer, value_.language)
    writer.name("original_title")
    copyrightAdapter.toJson(writer, value_.originalTitle)
    writer.name("release_date")
    releaseDateAdapter.toJson(writer, value_.releaseDate)
    writer.name("media_available_from")
    mediaAvailableFromAdapter.toJson(writer, value_.mediaAvailableFrom)
    writer.name("url")
    copyrightAdapter.toJson(writer, value_.url)
    writer.name("tracks")
    tracksAdapter.toJson(writer, value_.tracks)
    writer.name("actors")
    actorsAdapter.toJson(writer, value_.actors)
    writer.name("cover")
    coverAdapter.toJson(writer, value_.cover)
    writer.name("genres")
    genresAdapter.toJson(writer, value_.genres)
    writer.name("ids")
    coverAdapter.toJson(writer, value_.ids)
    writer.name("rating")
    ratingAdapter.toJson(writer, value_.rating)
    writer.name("series")
    seriesAdapter.toJson(writer, value_.series)
    writer.name("prices")
    pricesAdapter.toJson(writer, value_.prices)
    writer.name("technical_protections")
    technicalProtectionsAdapter.toJson(writer, value_.technicalProtections)
    writer.name("favourite")
    isFavoriteAdapter.toJson(writer, value_.isFavorite)
    writer.endObject()
  }
}
