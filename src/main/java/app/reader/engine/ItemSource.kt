package app.reader.engine

/** Where the controller reads an item's publication from (reader.SourceType under its names). */
enum class ItemSource {
    Remote,
    LocalUnencrypted,
    LocalEncrypted
}
