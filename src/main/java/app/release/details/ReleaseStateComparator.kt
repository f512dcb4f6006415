/*
 * Treats two actor section entries as the same when their actorSectionType alone matches, even if
 * other fields differ.
 */
package app.release.details

import app.content3.ReleaseDetailsActorSectionViewData

object ReleaseStateComparator
    : (ReleaseDetailsActorSectionViewData, ReleaseDetailsActorSectionViewData) -> Boolean {
    override fun invoke(
        old: ReleaseDetailsActorSectionViewData,
        new: ReleaseDetailsActorSectionViewData,
    ): Boolean {
        return old.actorSectionType == new.actorSectionType
    }
}
