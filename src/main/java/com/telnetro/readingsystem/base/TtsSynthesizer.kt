package com.telnetro.readingsystem.base

/**
 * A speech synthesizer the engine drives for a text-to-speech sync media timeline: it is handed
 * utterances and playback commands, and reports progress through the callbacks given to [init].
 */
interface TtsSynthesizer {
    fun init(callbacks: TtsSynthesizerCallbacks)
    fun addUtterance(speechData: TtsUtteranceData)
    fun clearAndPause()
    fun destroy()
    fun pause()
    fun play()
    fun setMuted(muted: Boolean)
    fun setPlaybackRate(rate: Double)
    fun setVolume(volume: Double)
}
