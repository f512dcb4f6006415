package app.dto

/**
 * The stream formats a request may ask for; E_BOOK is an e-book's content.
 */
enum class AudioQuality { AUDIO_HIGH, AUDIO_NORMAL, AUDIO_LOW, E_BOOK }
