package app.deeplink

import android.net.Uri

/**
 * What a deep link asks the app to open. RootViewModel stores it as the pending action and the
 * home screen opens it once it is shown.
 */
sealed class DeepLinkAction {
    data class ReleaseAction(val value: String) : DeepLinkAction()

    data class ActorAction(val value: String) : DeepLinkAction()

    data class ReleaseGroupAction(val value: String) : DeepLinkAction()

    data class UrlAction(val value: Uri) : DeepLinkAction()
}
