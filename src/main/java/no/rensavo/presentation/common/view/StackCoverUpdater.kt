/*
 * Wraps a deferred setCoverImages call as a Runnable. The map casts are unchecked, so wrong key or
 * value types surface only when the maps are used.
 */
package no.rensavo.presentation.common.view

import util.format.ImageLoader

class StackCoverUpdater(
  private val stackCoverView: StackCoverView,
  private val imageLoader: ImageLoader,
  private val coverMiddle: Map<*, *>,
  private val coverBack: Map<*, *>
) : Runnable {
  override fun run() {
    @Suppress("UNCHECKED_CAST") stackCoverView.setCoverImages(imageLoader, coverMiddle as Map<Int, String?>, coverBack as Map<Int, String?>)
  }
}
