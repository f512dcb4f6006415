/*
 * Builds one prefixed log tag once, through WorkManager's Logger helper.
 */
package constraints

import androidx.work.Logger as FallbackResponder

object ConstraintTrackingTags {
    val tag: String = FallbackResponder.tagWithPrefix("ConstraintTrkngWrkr")
}
