package keys

/**
 * The stream quality asked for; E_BOOK stands for an e-book's content.
 */
enum class AudioQualityKey { AUDIO_HIGH, AUDIO_NORMAL, AUDIO_LOW, E_BOOK }
