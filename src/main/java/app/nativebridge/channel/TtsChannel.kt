/*
 * Registers TTS synthesizers under increasing integer ids and destroys and forgets all of them
 * when the channel detaches.
 */
package app.nativebridge.channel

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.readingsystem.base.TtsSynthesizer

class TtsChannel : NativeBridgeChannel() {
    override val channelId = NativeBridgeChannelId.TTS

    /**
     * Never reset, so ids are not reused: after 0 and 1 are handed out and onDetach runs, the next
     * synthesizer gets 2.
     */
    private var nextId = 0

    val synthesizers = mutableMapOf<Int, TtsSynthesizer>()

    override fun onDetach() {
        synthesizers.values.forEach { it.destroy() }
        synthesizers.clear()
    }

    fun addSynthesizer(ttsSynthesizer: TtsSynthesizer): Int {
        // Identity is by equals, so an equal synthesizer counts as already added.
        if (ttsSynthesizer in synthesizers.values) throw IllegalArgumentException("Synthesizer already added!")
        val id = synthesizers.entries.find { it.value == ttsSynthesizer }?.key ?: run {
            val id = nextId
            nextId++
            synthesizers[id] = ttsSynthesizer
            id
        }
        return id
    }
}
