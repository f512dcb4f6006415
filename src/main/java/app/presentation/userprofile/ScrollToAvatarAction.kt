/*
 * Callable that selects the stored position, or position 0 when it is null, in the fragment's
 * avatar list.
 */
package app.presentation.userprofile

class ScrollToAvatarAction(
    private val fragment: AddProfileFragment,
    private val position: Int?
) : () -> Unit {
    override fun invoke() {
        fragment.binding.rvAvatars.selectPosition(position ?: 0)
    }

}
