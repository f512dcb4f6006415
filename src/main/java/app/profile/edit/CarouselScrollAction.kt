package app.profile.edit

/**
 * Scrolls the carousel to the given position, or to the first one when no position is given.
 */
@Suppress("FunctionName")
internal fun CarouselScrollAction(
        fragment: EditProfileFragment,
        index: Int?
): () -> Unit = {
    fragment.binding.rvAvatars.selectPosition(index ?: 0)
}
