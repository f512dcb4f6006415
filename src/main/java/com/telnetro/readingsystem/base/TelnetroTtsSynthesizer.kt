/*
 * Wraps a TextToSpeech engine in a queued synthesizer and lets callers install a configuration
 * listener and an onBeforeSpeak hook, both passed on to internal members of the base class.
 */
package com.telnetro.readingsystem.base

import android.speech.tts.TextToSpeech
import app.annotation.QueuedTtsSynthesizer
import app.svg.model.LocalizableString

class TelnetroTtsSynthesizer(
    textToSpeech: TextToSpeech
) : QueuedTtsSynthesizer(textToSpeech) {

    fun setTelnetroTtsSynthesizerConfigurationListener(telnetroTtsSynthesizerConfigurationListener: TelnetroTtsSynthesizerConfigurationListener?) {
        setTelnetroTtsSynthesizerConfigurationListenerInternal(
            telnetroTtsSynthesizerConfigurationListener
        )
    }

    /**
     * Reads and writes go straight to onBeforeSpeakInternal, so setting a new value replaces the
     * previous hook.
     */
    var onBeforeSpeak: (TextToSpeech, LocalizableString) -> Unit
        get() = onBeforeSpeakInternal
        set(value) {
            onBeforeSpeakInternal = value
        }
}
