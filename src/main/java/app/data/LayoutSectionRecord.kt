package app.data

/**
 * Same link fields as LayoutSectionEntity, plus norleRelName.
 */
data class LayoutSectionRecord(
    val norleRelName: String,
    val norleRelId: String,
    val linkValue: String?,
    val linkType: String?,
    val style: String?
)
