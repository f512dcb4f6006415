package app.content2

/**
 * The image widths the backend is asked to render for each kind of image, as a comma-separated
 * list of width keys ("w120,w240").
 */
interface AvatarSource {

    fun presetWidths(type: AvatarType): String

    enum class AvatarType {
        BANNER,
        RELEASE,
        ACTOR,
        AVATAR,
        SERIES
    }
}
