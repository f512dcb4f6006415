/*
 * Stores a new seek increment in the holder, then signals SEEK_INCREMENT so listeners read the
 * updated value.
 */
package player.ui

                    internal class SeekIncrementSubmitter(
                    val holder: DownloadStateHolder,
            ) : Function1<Int, Unit> {
        override fun invoke(seekIncrement: Int) {
            holder.seekIncrement = seekIncrement
            holder.notifyChange(DownloadStateHolder.ChangeType.SEEK_INCREMENT)
        }
    }
