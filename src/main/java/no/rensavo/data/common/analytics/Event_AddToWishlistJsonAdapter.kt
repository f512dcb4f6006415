package no.rensavo.data.common.analytics

import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

/**
 * Reads and writes Event.AddToWishlist. release_id and release_title are required; the other eight
 * strings are optional and default to null.
 */
class Event_AddToWishlistJsonAdapter(
  moshi: j0_2,
) : u_2<Event.AddToWishlist>() {
  /**
   * Positions here are the branch numbers in b(), so "release_id" is 4 and "release_title" is 5.
   * Reordering needs matching branch changes.
   */
  private val options: z_2.a_2 = z_2.a_2.a("author_id", "author_name", "narrator_id",
      "narrator_name", "release_id", "release_title", "series_id", "series_title", "isbn", "genres")

  private val authorIdAdapter: u_2<String?> = moshi.b(String::class.java, emptySet(),
      "authorId")

  /**
   * Serves only the two required fields. Optional ones use authorIdAdapter.
   */
  private val releaseIdAdapter: u_2<String> = moshi.b(String::class.java, emptySet(), "releaseId")

  override fun b(reader: z_2): Event.AddToWishlist {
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
      // Results 0 to 9 match positions in options. The -1 branch assigns nothing.
      when (reader.q0(options)) {
        -1 -> {
          reader.t0()
          reader.u0()
        }
        0 -> authorId = authorIdAdapter.b(reader)
        1 -> authorName = authorIdAdapter.b(reader)
        2 -> narratorId = authorIdAdapter.b(reader)
        3 -> narratorName = authorIdAdapter.b(reader)
        // A required key with a null value is rejected when read. A duplicate key overwrites the
        // previous value.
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
    // A required key absent from the input is still null and is rejected here.
    return Event.AddToWishlist(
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
   * A null value throws. Every key is written on each call, in the fixed order below.
   */
  override fun g(writer: g0_2, value: Event.AddToWishlist?) {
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
   * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "Event.AddToWishlist" and 1 for
   * ")".
   */
  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(Event.AddToWishlist)") }
}
