/*
 * Turns one string argument into a web view, bookshelf or profile-edit fragment, chosen by kind,
 * each given a default transition.
 */
package app.navigation5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.bookshelf.BookshelfFragment
import app.profile.edit.EditProfileFragment
import app.transition.TransitionInfo
import app.webview.WebViewFragment
import navigation.ScreenCreator
import arguments.putArguments as addArgument
import arguments.setTransition

class ScreenFactory(private val argument: String, val kind: Int) : ScreenCreator<FragmentFactory, Fragment> {
    /**
     * The argument's meaning follows kind: 0 a URL, 1 a bookshelf id, any other value, such as 2,
     * a user id; the FragmentFactory is not used.
     */
    override fun create(factory: FragmentFactory): Fragment = when (kind) {
        0 -> WebViewFragment().apply {
            addArgument("url" to argument)
            setTransition(TransitionInfo())
        }
        1 -> BookshelfFragment().apply {
            setTransition(TransitionInfo())
            addArgument("bookshelf_id" to argument)
        }
        else -> EditProfileFragment().apply {
            addArgument("user_id" to argument)
            setTransition(TransitionInfo())
        }
    }
}
