package app.dto

/**
 * The stream formats a request may ask for; E_BOOK is an e-book's content. value is the format as
 * the X-Stream-Formats header names it.
 */
enum class AudioQuality {
    AUDIO_HIGH, AUDIO_NORMAL, AUDIO_LOW, E_BOOK;

    val value: String get() = name
}
