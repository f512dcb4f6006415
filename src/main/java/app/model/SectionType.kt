package app.model

/**
 * Display style of a layout section.
 */
enum class SectionType {
    IMAGE_LARGE,
    IMAGE_MEDIUM,
    IMAGE_SMALL,
    IMAGE_PROFILE,
    TAG
}
