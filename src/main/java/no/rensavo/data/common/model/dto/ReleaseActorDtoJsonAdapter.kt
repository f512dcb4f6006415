package no.rensavo.data.common.model.dto

import af.b_2
import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

class ReleaseActorDtoJsonAdapter(
    moshi: j0_2,
) : u_2<ReleaseActorDto>() {
    /**
     * This order sets indices 0 to 3 used by the when in b, so the two must change together.
     */
    private val options = z_2.a_2.a("id", "name", "sort_name", "role")

    /**
     * This adapter is shared by id, name and role, all non-null Strings. sortName has its own
     * adapter because it allows null.
     */
    private val idAdapter: u_2<String> = moshi.b(String::class.java, emptySet(), "id")
    private val sortNameAdapter: u_2<String?> = moshi.b(String::class.java, emptySet(), "sortName")

    override fun b(reader: z_2): ReleaseActorDto {
        reader.f()

        var id: String? = null
        var name: String? = null
        var sortName: String? = null
        var role: String? = null

        while (reader.y()) {
            when (reader.q0(options)) {
                -1 -> {
                    // A key outside options is ignored, not rejected.
                    reader.t0()
                    reader.u0()
                }

                // An explicit null for id, name or role fails inside the loop. An absent key fails
                // when the result is built. A repeated key keeps the last value.
                0 ->
                    id =
                        idAdapter.b(reader)
                            ?: throw b_2.l("id", "id", reader)

                1 ->
                    name =
                        idAdapter.b(reader)
                            ?: throw b_2.l("name", "name", reader)

                2 -> sortName = sortNameAdapter.b(reader)

                3 ->
                    role =
                        idAdapter.b(reader)
                            ?: throw b_2.l("role", "role", reader)
            }
        }
        reader.s()
        return ReleaseActorDto(
            id
                ?: throw b_2.f("id", "id", reader),
            name
                ?: throw b_2.f("name", "name", reader),
            sortName,
            role
                ?: throw b_2.f("role", "role", reader),
        )
    }

    override fun g(
        writer: g0_2,
        value: ReleaseActorDto?,
    ) {
        // A null input throws rather than writing.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.A("id")
        idAdapter.g(writer, value.id)
        writer.A("name")
        idAdapter.g(writer, value.name)
        writer.A("sort_name")
        sortNameAdapter.g(writer, value.sortName)
        writer.A("role")
        idAdapter.g(writer, value.role)
        writer.v()
    }

    /**
     * 37 matches the appended text's length.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ReleaseActorDto)") }
}
