/*
 * Shows a play or pause label and icon for a release, depending on playbackState. ACTIVE shows the
 * pause label and icon, and INACTIVE shows the play ones. Every assignment to playbackState
 * redraws both.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import no.rensavo.databinding.ViewBtPlayBinding
import app.content3.ReleasePlaybackStateViewData
import app.content3.ReleasePlaybackStateViewData.ACTIVE
import app.content3.ReleasePlaybackStateViewData.INACTIVE
import ro.echo.R
import app.viewbinding.viewBindingWithInflater as inflateBinding

class PlayReleaseButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding by inflateBinding(PlaybackActionInflater)

    /**
     * Read once from attributes. Either label may be null when unset, which leaves the text empty
     * for that state.
     */
    private val playLabel: String?
    private val pauseLabel: String?

    var playbackState: ReleasePlaybackStateViewData = INACTIVE
        set(value) {
            field = value
            updatePlaybackView()
        }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PlayReleaseButton, 0, 0)
        playLabel = attributes.getString(1)
        pauseLabel = attributes.getString(0)
        attributes.recycle()
        // The initial INACTIVE value is assigned without going through the setter, so the view is
        // drawn once here to show the play state.
        updatePlaybackView()
    }

    private fun updatePlaybackView() {
        binding.text.text = when (playbackState) {
            ACTIVE -> pauseLabel
            INACTIVE -> playLabel
        }

        binding.image.setImageResource(
            when (playbackState) {
                ACTIVE -> {
                    R.drawable.ic_pause
                }
                INACTIVE -> {
                    R.drawable.ic_play
                }
            }
        )
    }
}
