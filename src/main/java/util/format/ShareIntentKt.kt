/*
 * Builds a plain-text ACTION_SEND intent with the new-task flag, limited to packageName; a null
 * packageName leaves it unrestricted.
 */
package util.format

import android.content.Intent

fun createShareIntent(
    text: String,
    packageName: String?,
) = Intent(Intent.ACTION_SEND)
    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    .setPackage(packageName)
    .putExtra(Intent.EXTRA_TEXT, text)
    .setType("text/plain")
