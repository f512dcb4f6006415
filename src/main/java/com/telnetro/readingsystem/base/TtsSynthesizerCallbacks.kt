package com.telnetro.readingsystem.base

/**
 * What a [TtsSynthesizer] reports back about the utterance it speaks (ids as given in
 * TtsUtteranceData).
 */
interface TtsSynthesizerCallbacks {
    fun onUtteranceBoundary(utteranceId: Int, charOffset: Int, length: Int?)
    fun onUtteranceEnd(utteranceId: Int)
    fun onUtteranceError(utteranceId: Int, errorMessage: String)
    fun onUtterancePaused(utteranceId: Int)
}
