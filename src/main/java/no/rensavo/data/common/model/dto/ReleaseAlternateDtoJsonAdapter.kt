package no.rensavo.data.common.model.dto

import af.b_2
import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

class ReleaseAlternateDtoJsonAdapter(
    moshi: j0_2,
) : u_2<ReleaseAlternateDto>() {
    /**
     * Index 0 is id and 1 is type, matching the when branches in b.
     */
    private val options = z_2.a_2.a("id", "type")

    /**
     * Both fields are non-null Strings, so this one adapter serves them.
     */
    private val idAdapter: u_2<String> = moshi.b(String::class.java, emptySet(), "id")

    override fun b(reader: z_2): ReleaseAlternateDto {
        reader.f()

        var id: String? = null
        var type: String? = null

        while (reader.y()) {
            when (reader.q0(options)) {
                -1 -> {
                    // Unknown keys are dropped without error.
                    reader.t0()
                    reader.u0()
                }

                // A null value fails here, and a missing key fails after the loop.
                0 ->
                    id =
                        idAdapter.b(reader)
                            ?: throw b_2.l("id", "id", reader)

                1 ->
                    type =
                        idAdapter.b(reader)
                            ?: throw b_2.l("type", "type", reader)
            }
        }
        reader.s()
        return ReleaseAlternateDto(
            id
                ?: throw b_2.f("id", "id", reader),
            type
                ?: throw b_2.f("type", "type", reader),
        )
    }

    override fun g(
        writer: g0_2,
        value: ReleaseAlternateDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.A("id")
        idAdapter.g(writer, value.id)
        writer.A("type")
        idAdapter.g(writer, value.type)
        writer.v()
    }

    /**
     * 41 is the length of the appended text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ReleaseAlternateDto)") }
}
