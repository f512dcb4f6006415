package app.actiondialog

/** Injects ActionDialogFragment, as its fragment component does for its Hilt base. */
interface ActionDialogFragmentInjector {
    fun injectActionDialogFragment(fragment: ActionDialogFragment)
}
