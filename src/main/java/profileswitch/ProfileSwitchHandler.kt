package profileswitch

import app.deeplink.DeepLinkHandler
import java.util.Optional

/**
 * The deep link resolver that RootViewModel consults; [handler] is empty when the product has no
 * link handler of its own.
 */
class ProfileSwitchHandler(val handler: Optional<DeepLinkHandler>)
