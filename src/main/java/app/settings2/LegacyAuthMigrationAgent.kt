package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the settings pickers shown as bottom sheets (the app theme dialog): the sheet shows
 * [layoutRes], and [setupClickListeners] wires its buttons once the view exists.
 */
internal abstract class LegacyAuthMigrationAgent : BottomSheetDialogFragment() {

    abstract val layoutRes: Int

    abstract fun setupClickListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }
}
