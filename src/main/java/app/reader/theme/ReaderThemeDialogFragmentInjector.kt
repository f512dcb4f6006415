package app.reader.theme

/** Injects ReaderThemeDialogFragment, as its fragment component does for its Hilt base. */
interface ReaderThemeDialogFragmentInjector {
    fun injectReaderThemeDialogFragment(fragment: ReaderThemeDialogFragment)
}
