package app.sections

/** Injects the reader's contents sheet; the app's fragment component implements it. */
interface ReaderContentDialogFragmentInjector {
    fun injectReaderContentDialogFragment(fragment: ReaderContentDialogFragment)
}
