package app.dto

/**
 * Both fields are plain strings; entityType is not checked against a fixed set.
 */
data class BannerLinkDto(
    val entityId: String,
    val entityType: String,
)
