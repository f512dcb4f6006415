package com.telnetro.readingsystem.base

import android.speech.tts.TextToSpeech
import app.svg.model.LocalizableString

/**
 * Unlike TelnetroTtsSynthesizer.onBeforeSpeak, these hooks also receive the TtsUtteranceData of
 * the utterance.
 */
interface TelnetroTtsSynthesizerConfigurationListener {
    fun onShouldSkipUtterance(ttsUtteranceData: TtsUtteranceData): Boolean
    fun onBeforeSpeak(
        internalTextToSpeech: TextToSpeech,
        localizableString: LocalizableString,
        ttsUtteranceData: TtsUtteranceData,
    )
}
