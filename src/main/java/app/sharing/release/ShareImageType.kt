package app.sharing.release

/** The images a story share writes, each under its own file name in the image cache folder. */
enum class ShareImageType(val fileName: String) {
    STICKER("share_sticker.png"),
    BACKGROUND("share_background.png"),
}
