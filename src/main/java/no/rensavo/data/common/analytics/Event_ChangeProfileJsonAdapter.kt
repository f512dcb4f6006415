package no.rensavo.data.common.analytics

import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

/**
 * Reads and writes Event.ChangeProfile, whose only key, profile_type, is required.
 */
class Event_ChangeProfileJsonAdapter(
  moshi: j0_2,
) : u_2<Event.ChangeProfile>() {
  private val options: z_2.a_2 = z_2.a_2.a("profile_type")

  private val profileTypeAdapter: u_2<String> = moshi.b(String::class.java, emptySet(),
      "profileType")

  override fun b(reader: z_2): Event.ChangeProfile {
    var profileType: String? = null
    reader.f()
    while (reader.y()) {
      // 0 is the only match. The -1 branch assigns nothing, so other keys leave profileType unset.
      when (reader.q0(options)) {
        -1 -> {
          reader.t0()
          reader.u0()
        }
        // A null profile_type value fails while reading. A missing key fails after the loop
        // instead.
        0 -> profileType = profileTypeAdapter.b(reader)
            ?: throw af.b_2.l("profileType", "profile_type", reader)
      }
    }
    reader.s()
    return Event.ChangeProfile(
        profileType = profileType ?: throw af.b_2.f("profileType", "profile_type", reader)
    )
  }

  override fun g(writer: g0_2, value: Event.ChangeProfile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.A("profile_type")
    profileTypeAdapter.g(writer, value.profileType)
    writer.v()
  }

  /**
   * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "Event.ChangeProfile" and 1 for
   * ")".
   */
  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(Event.ChangeProfile)") }
}
