package no.rensavo.data.common.model.dto

import af.b_2
import ze.g0_2
import ze.j0_2
import ze.u_2
import ze.z_2

class RatingDtoJsonAdapter(
    moshi: j0_2,
) : u_2<RatingDto>() {
    /**
     * Positions in this list are the branch numbers used in b. Reordering or inserting a name
     * means renumbering the when branches to match.
     */
    private val options = z_2.a_2.a("id", "entity_id", "entity_type", "value", "note")

    /**
     * One non-null String adapter serves id, entity_id and entity_type.
     */
    private val idAdapter: u_2<String> = moshi.b(String::class.java, emptySet(), "id")
    private val valueAdapter: u_2<Int> = moshi.b(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val noteAdapter: u_2<String?> = moshi.b(String::class.java, emptySet(), "note")

    override fun b(reader: z_2): RatingDto {
        reader.f()

        var id: String? = null
        var entityId: String? = null
        var entityType: String? = null
        var value: Int? = null
        var note: String? = null

        while (reader.y()) {
            when (reader.q0(options)) {
                -1 -> {
                    // A key not in options is dropped without error and sets no field.
                    reader.t0()
                    reader.u0()
                }

                // A required key whose value is null fails here, while a key never seen fails
                // after the loop. If a key repeats, the last value wins.
                0 ->
                    id =
                        idAdapter.b(reader)
                            ?: throw b_2.l("id", "id", reader)

                1 ->
                    entityId =
                        idAdapter.b(reader)
                            ?: throw b_2.l("entityId", "entity_id", reader)

                2 ->
                    entityType =
                        idAdapter.b(reader)
                            ?: throw b_2.l("entityType", "entity_type", reader)

                3 ->
                    value =
                        valueAdapter.b(reader)
                            ?: throw b_2.l("value__", "value", reader)

                // note has no null check, so an absent key and an explicit null both leave it
                // null.
                4 -> note = noteAdapter.b(reader)
            }
        }
        reader.s()
        return RatingDto(
            id
                ?: throw b_2.f("id", "id", reader),
            entityId
                ?: throw b_2.f("entityId", "entity_id", reader),
            entityType
                ?: throw b_2.f("entityType", "entity_type", reader),
            value
                ?: throw b_2.f("value__", "value", reader),
            note,
        )
    }

    override fun g(
        writer: g0_2,
        value: RatingDto?,
    ) {
        // Only non-null values are accepted. A null input throws before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        // Keys go out in a fixed order, and the note key is always named, even when note is null.
        writer.A("id")
        idAdapter.g(writer, value.id)
        writer.A("entity_id")
        idAdapter.g(writer, value.entityId)
        writer.A("entity_type")
        idAdapter.g(writer, value.entityType)
        writer.A("value")
        valueAdapter.g(writer, value.value)
        writer.A("note")
        noteAdapter.g(writer, value.note)
        writer.v()
    }

    /**
     * 31 is the length of the appended text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RatingDto)") }
}
