package app.reader.theme

import app.actiondialog.BaseActionDialogFragment

/**
 * A bottom sheet dialog that binds its views and then starts observing its view model's data.
 */
abstract class BaseDialogFragment : BaseActionDialogFragment() {
    protected abstract fun observeData()

    override fun setupViews() {
        observeData()
    }
}
