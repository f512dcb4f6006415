package reader

/** The reader's configured items, as app.di2.CaseProvider (kind 1) hands them out. */
class ReaderConfig(val items: Any)
