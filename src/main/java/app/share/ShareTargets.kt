/*
 * Builds the share targets offered to the user. An app-specific target is added only when its
 * package is installed, and SMS and copy are always added at the end.
 */
package app.share

import app.logging.Logger2
import app.model.ShareTarget
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import app.sharing.release.ShareReleaseRepository

class ShareTargets(
    val shareRepository: ReleaseRepositoryImpl,
    val deviceInfo: UserIdFlowFactory,
    val packageChecker: ShareReleaseRepository,
    val eventTracker: Logger2,
) {

    fun getShareTargets() : List<ShareTarget> {
        return buildList {
            // The order of checks sets the list order. For example, with only the second package
            // installed the result is WHATSAPP, SMS, COPY.
            if (packageChecker.isPackageInstalled("com.facebook.orca")) {
                add(ShareTarget.MESSENGER)
            }
            if (packageChecker.isPackageInstalled("com.whatsapp")) {
                add(ShareTarget.WHATSAPP)
            }
            if (packageChecker.isPackageInstalled("com.instagram.android")) {
                add(ShareTarget.INSTAGRAM)
            }
            if (packageChecker.isPackageInstalled("com.facebook.katana")) {
                add(ShareTarget.FACEBOOK)
            }
            add(ShareTarget.SMS)
            add(ShareTarget.COPY)
        }
    }

}
