package no.rensavo.data.common.model.dto

import af.b_2
import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

class RatingUpdateDtoJsonAdapter(
    moshi: j0_2,
) : u_2<RatingUpdateDto>() {
    /**
     * Index 0 is value and 1 is note, matching the when branches in b.
     */
    private val options = z_2.a_2.a("value", "note")

    private val valueAdapter: u_2<Int> = moshi.b(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val noteAdapter: u_2<String?> = moshi.b(String::class.java, emptySet(), "note")

    override fun b(reader: z_2): RatingUpdateDto {
        reader.f()

        var value: Int? = null
        var note: String? = null

        while (reader.y()) {
            when (reader.q0(options)) {
                -1 -> {
                    // Unlisted keys are dropped without error.
                    reader.t0()
                    reader.u0()
                }

                // An explicit null fails here, and a missing key fails after the loop. A repeated
                // key keeps the last value.
                0 ->
                    value =
                        valueAdapter.b(reader)
                            ?: throw b_2.l("value__", "value", reader)

                1 -> note = noteAdapter.b(reader)
            }
        }
        reader.s()
        return RatingUpdateDto(
            value
                ?: throw b_2.f("value__", "value", reader),
            note,
        )
    }

    override fun g(
        writer: g0_2,
        value: RatingUpdateDto?,
    ) {
        // A null input throws instead of writing.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.A("value")
        valueAdapter.g(writer, value.value)
        writer.A("note")
        noteAdapter.g(writer, value.note)
        writer.v()
    }

    /**
     * 37 is the length of the appended text.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(RatingUpdateDto)") }
}
