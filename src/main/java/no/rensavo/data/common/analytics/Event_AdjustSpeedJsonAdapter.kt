package no.rensavo.data.common.analytics

import java.math.BigDecimal
import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

/**
 * Reads and writes Event.AdjustSpeed. playback_rate, release_id and release_title are required;
 * the other eight strings are optional.
 */
class Event_AdjustSpeedJsonAdapter(
  moshi: j0_2,
) : u_2<Event.AdjustSpeed>() {
  /**
   * The key order differs from the bookmark-style adapters: "playback_rate" is 0, "release_id" is
   * 3 and "release_title" is 4. Branch numbers in b() must follow this list.
   */
  private val options: z_2.a_2 = z_2.a_2.a("playback_rate", "narrator_id", "narrator_name",
      "release_id", "release_title", "isbn", "genres", "author_id", "author_name",
      "series_id", "series_title")

  /**
   * The playback rate is kept as BigDecimal. It is required and has no default.
   */
  private val playbackRateAdapter: u_2<BigDecimal> = moshi.b(BigDecimal::class.java, emptySet(),
      "playbackRate")

  /**
   * Shared by all eight optional strings, including author and series fields despite its name.
   */
  private val narratorIdAdapter: u_2<String?> = moshi.b(String::class.java, emptySet(),
      "narratorId")

  /**
   * Serves both required string fields.
   */
  private val releaseIdAdapter: u_2<String> = moshi.b(String::class.java, emptySet(), "releaseId")

  override fun b(reader: z_2): Event.AdjustSpeed {
    var playbackRate: BigDecimal? = null
    var narratorId: String? = null
    var narratorName: String? = null
    var releaseId: String? = null
    var releaseTitle: String? = null
    var isbn: String? = null
    var genres: String? = null
    var authorId: String? = null
    var authorName: String? = null
    var seriesId: String? = null
    var seriesTitle: String? = null
    reader.f()
    while (reader.y()) {
      // Results 0 to 10 match the eleven positions in options. The -1 branch assigns no field.
      when (reader.q0(options)) {
        -1 -> {
          reader.t0()
          reader.u0()
        }
        // A null playback_rate value is rejected as soon as it is read. A repeated key keeps the
        // last value.
        0 -> playbackRate = playbackRateAdapter.b(reader)
            ?: throw af.b_2.l("playbackRate", "playback_rate", reader)
        1 -> narratorId = narratorIdAdapter.b(reader)
        2 -> narratorName = narratorIdAdapter.b(reader)
        // A null value for a required release key fails here, while reading.
        3 -> releaseId = releaseIdAdapter.b(reader)
            ?: throw af.b_2.l("releaseId", "release_id", reader)
        4 -> releaseTitle = releaseIdAdapter.b(reader)
            ?: throw af.b_2.l("releaseTitle", "release_title", reader)
        5 -> isbn = narratorIdAdapter.b(reader)
        6 -> genres = narratorIdAdapter.b(reader)
        7 -> authorId = narratorIdAdapter.b(reader)
        8 -> authorName = narratorIdAdapter.b(reader)
        9 -> seriesId = narratorIdAdapter.b(reader)
        10 -> seriesTitle = narratorIdAdapter.b(reader)
      }
    }
    reader.s()
    // Any of the three required keys that never appeared is still null here and is rejected at
    // this point.
    return Event.AdjustSpeed(
        playbackRate = playbackRate ?: throw af.b_2.f("playbackRate", "playback_rate", reader),
        narratorId = narratorId,
        narratorName = narratorName,
        releaseId = releaseId ?: throw af.b_2.f("releaseId", "release_id", reader),
        releaseTitle = releaseTitle ?: throw af.b_2.f("releaseTitle", "release_title", reader),
        isbn = isbn,
        genres = genres,
        authorId = authorId,
        authorName = authorName,
        seriesId = seriesId,
        seriesTitle = seriesTitle
    )
  }

  /**
   * A null value throws. All eleven keys are written each time, in the order of options.
   */
  override fun g(writer: g0_2, value: Event.AdjustSpeed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.A("playback_rate")
    playbackRateAdapter.g(writer, value.playbackRate)
    writer.A("narrator_id")
    narratorIdAdapter.g(writer, value.narratorId)
    writer.A("narrator_name")
    narratorIdAdapter.g(writer, value.narratorName)
    writer.A("release_id")
    releaseIdAdapter.g(writer, value.releaseId)
    writer.A("release_title")
    releaseIdAdapter.g(writer, value.releaseTitle)
    writer.A("isbn")
    narratorIdAdapter.g(writer, value.isbn)
    writer.A("genres")
    narratorIdAdapter.g(writer, value.genres)
    writer.A("author_id")
    narratorIdAdapter.g(writer, value.authorId)
    writer.A("author_name")
    narratorIdAdapter.g(writer, value.authorName)
    writer.A("series_id")
    narratorIdAdapter.g(writer, value.seriesId)
    writer.A("series_title")
    narratorIdAdapter.g(writer, value.seriesTitle)
    writer.v()
  }

  /**
   * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "Event.AdjustSpeed" and 1 for
   * ")".
   */
  override fun toString(): String =
      buildString(39) { append("GeneratedJsonAdapter(Event.AdjustSpeed)") }
}
