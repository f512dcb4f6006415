/*
 * Forwards each synthesizer progress event to the TtsChannel as an outgoing notification. Every
 * notification carries the channel id given at construction, so the receiver can tell which
 * channel the utterance belongs to.
 */
package app.annotation

import com.telnetro.nativebridge.message.tts.TtsOutgoingNotification
import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks
import app.nativebridge.channel.TtsChannel

class ChannelTtsCallbacks(
  private val channelId: Int,
  private val ttsChannel: TtsChannel
) : TtsSynthesizerCallbacks {
  override fun onUtteranceBoundary(utteranceId: Int, charOffset: Int, length: Int?) {
    // The length may be null, and it is passed on as it is.
    ttsChannel.sendMessage(TtsOutgoingNotification.OnUtteranceBoundary(channelId, utteranceId, charOffset, length))
  }

  override fun onUtteranceEnd(utteranceId: Int) {
    ttsChannel.sendMessage(TtsOutgoingNotification.OnUtteranceEnd(channelId, utteranceId))
  }

  override fun onUtteranceError(utteranceId: Int, errorMessage: String) {
    ttsChannel.sendMessage(TtsOutgoingNotification.OnUtteranceError(channelId, utteranceId, errorMessage))
  }

  override fun onUtterancePaused(utteranceId: Int) {
    ttsChannel.sendMessage(TtsOutgoingNotification.OnUtterancePaused(channelId, utteranceId))
  }
}
