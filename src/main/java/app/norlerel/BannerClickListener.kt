package app.norlerel

import android.view.View
import app.presentation.fragment.BaseFragment
import app.presentation.userprofile.AddProfileFragment

class BannerClickListener(
    val target: BaseFragment,
    val kind: Int
) : View.OnClickListener{

    override fun onClick(view: View) {
        // Kind 0 exits from a NorleRelFragment; any other kind goes back from an
        // AddProfileFragment.
        when (kind) {
            0 -> (target as NorleRelFragment).viewModel.navigator.exit()
            else -> (target as AddProfileFragment).viewModel.navigator.goBack()
        }
    }
}
