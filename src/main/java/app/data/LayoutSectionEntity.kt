package app.data

/**
 * Unlike LayoutSectionRecord, this row carries a referenceId and an optional userId, but no
 * norleRelName.
 */
data class LayoutSectionEntity(
    val referenceId: Long = 0L,
    val norleRelId: String,
    val linkValue: String?,
    val linkType: String?,
    val style: String?,
    val userId: String?
)
