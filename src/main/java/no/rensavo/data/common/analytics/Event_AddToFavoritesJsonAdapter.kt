package no.rensavo.data.common.analytics

import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

/**
 * Reads and writes Event.AddToFavorites. Only release_id and release_title are required; the
 * remaining eight strings may be absent or null.
 */
class Event_AddToFavoritesJsonAdapter(
  moshi: j0_2,
) : u_2<Event.AddToFavorites>() {
  /**
   * Branch numbers in b() are positions in this list, so "release_id" is 4 and "release_title" is
   * 5. Keep both in step.
   */
  private val options: z_2.a_2 = z_2.a_2.a("author_id", "author_name", "narrator_id",
      "narrator_name", "release_id", "release_title", "series_id", "series_title", "isbn", "genres")

  private val authorIdAdapter: u_2<String?> = moshi.b(String::class.java, emptySet(),
      "authorId")

  /**
   * Covers the required release fields only. The optional strings share authorIdAdapter.
   */
  private val releaseIdAdapter: u_2<String> = moshi.b(String::class.java, emptySet(), "releaseId")

  override fun b(reader: z_2): Event.AddToFavorites {
    var authorId: String? = null
    var authorName: String? = null
    var narratorId: String? = null
    var narratorName: String? = null
    var releaseId: String? = null
    var releaseTitle: String? = null
    var seriesId: String? = null
    var seriesTitle: String? = null
    var isbn: String? = null
    var genres: String? = null
    reader.f()
    while (reader.y()) {
      // Results 0 to 9 correspond to positions in options. The -1 branch sets nothing.
      when (reader.q0(options)) {
        -1 -> {
          reader.t0()
          reader.u0()
        }
        0 -> authorId = authorIdAdapter.b(reader)
        1 -> authorName = authorIdAdapter.b(reader)
        2 -> narratorId = authorIdAdapter.b(reader)
        3 -> narratorName = authorIdAdapter.b(reader)
        // A null value under a required key fails here, while reading. A repeated key keeps the
        // last value.
        4 -> releaseId = releaseIdAdapter.b(reader)
            ?: throw af.b_2.l("releaseId", "release_id", reader)
        5 -> releaseTitle = releaseIdAdapter.b(reader)
            ?: throw af.b_2.l("releaseTitle", "release_title", reader)
        6 -> seriesId = authorIdAdapter.b(reader)
        7 -> seriesTitle = authorIdAdapter.b(reader)
        8 -> isbn = authorIdAdapter.b(reader)
        9 -> genres = authorIdAdapter.b(reader)
      }
    }
    reader.s()
    // A required key that was never seen fails here instead. Optional fields pass through as null.
    return Event.AddToFavorites(
        authorId = authorId,
        authorName = authorName,
        narratorId = narratorId,
        narratorName = narratorName,
        releaseId = releaseId ?: throw af.b_2.f("releaseId", "release_id", reader),
        releaseTitle = releaseTitle ?: throw af.b_2.f("releaseTitle", "release_title", reader),
        seriesId = seriesId,
        seriesTitle = seriesTitle,
        isbn = isbn,
        genres = genres
    )
  }

  /**
   * A null value throws. All ten keys are emitted on every call, in this order.
   */
  override fun g(writer: g0_2, value: Event.AddToFavorites?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.A("author_id")
    authorIdAdapter.g(writer, value.authorId)
    writer.A("author_name")
    authorIdAdapter.g(writer, value.authorName)
    writer.A("narrator_id")
    authorIdAdapter.g(writer, value.narratorId)
    writer.A("narrator_name")
    authorIdAdapter.g(writer, value.narratorName)
    writer.A("release_id")
    releaseIdAdapter.g(writer, value.releaseId)
    writer.A("release_title")
    releaseIdAdapter.g(writer, value.releaseTitle)
    writer.A("series_id")
    authorIdAdapter.g(writer, value.seriesId)
    writer.A("series_title")
    authorIdAdapter.g(writer, value.seriesTitle)
    writer.A("isbn")
    authorIdAdapter.g(writer, value.isbn)
    writer.A("genres")
    authorIdAdapter.g(writer, value.genres)
    writer.v()
  }

  /**
   * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for "Event.AddToFavorites" and 1
   * for ")".
   */
  override fun toString(): String =
      buildString(42) { append("GeneratedJsonAdapter(Event.AddToFavorites)") }
}
