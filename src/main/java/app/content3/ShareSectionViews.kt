package app.content3

import ro.echo.R

/** The name of the share target, as the share sheet lists it. */
val ShareSection.title: Int
    get() = when (this) {
        ShareSection.MESSENGER -> R.string.share_target_messenger
        ShareSection.WHATSAPP -> R.string.share_target_whatsapp
        ShareSection.INSTAGRAM -> R.string.share_target_instagram
        ShareSection.FACEBOOK -> R.string.share_target_facebook
        ShareSection.SMS -> R.string.share_target_sms
        ShareSection.COPY -> R.string.share_target_copy
    }

/** The icon shown before the share target's name. */
val ShareSection.icon: Int
    get() = when (this) {
        ShareSection.MESSENGER -> R.drawable.ic_share_messenger
        ShareSection.WHATSAPP -> R.drawable.ic_share_whatsapp
        ShareSection.INSTAGRAM -> R.drawable.ic_share_instagram
        ShareSection.FACEBOOK -> R.drawable.ic_share_facebook
        ShareSection.SMS -> R.drawable.ic_share_sms
        ShareSection.COPY -> R.drawable.ic_share_copy
    }
