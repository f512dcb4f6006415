/*
 * Plays queued text through an Android TextToSpeech engine. Each utterance is cut into sections no
 * longer than the engine's input limit, and the sections are spoken one at a time. addUtterance
 * fills the queue, play and pause set the playing flag, and speakText hands the head section to
 * the engine under a fresh unique id. Engine events come back through the
 * UtteranceProgressListener overrides, run on the main dispatcher, and act only when their id
 * matches activeUtteranceId. onRangeStart records how far into the head section speech has got, so
 * a later play resumes there, and onDone drops the head section and starts the next one.
 */
package app.annotation

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.svg.model.LocalizableString
import com.telnetro.readingsystem.base.TelnetroTtsSynthesizerConfigurationListener
import com.telnetro.readingsystem.base.TtsSynthesizer
import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks
import com.telnetro.readingsystem.base.TtsUtteranceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kotlin.coroutines.CoroutineContext

abstract class QueuedTtsSynthesizer(
    private val textToSpeech: TextToSpeech,
) : UtteranceProgressListener(), TtsSynthesizer, CoroutineScope {

    /**
     * This runs after the configuration listener's onBeforeSpeak, with the same engine and the
     * exact text about to be spoken. By default it does nothing.
     */
    var onBeforeSpeakInternal: (TextToSpeech, LocalizableString) -> Unit = { _, _ -> }

    /**
     * This is read once per instance, and splitUtteranceData cuts text into chunks of this many
     * characters.
     */
    private val maxSpeechInputLength = TextToSpeech.getMaxSpeechInputLength()

    /**
     * The head is the section being spoken or the one to speak next. A section leaves the queue
     * only through onDone or clearAndPause.
     */
    private val utteranceQueue: Queue<UtteranceSection> = LinkedList()
    /**
     * Counts the characters of the head section already passed, measured from the section's
     * charOffset. onRangeStart sets it, and it is reset to 0 when a section finishes or the queue
     * is cleared.
     */
    private var currentOffset: Int = 0
    // Value of currentOffset when the head section was last handed to the engine
    private var spokenBaseOffset: Int = 0

    private var configurationListener: TelnetroTtsSynthesizerConfigurationListener? = null
    private var callbacks: TtsSynthesizerCallbacks? = null

    /**
     * play sets this flag, while pause, clearAndPause and onStop clear it.
     * playNextUtteranceFromQueue does nothing while it is false.
     */
    private var playing: Boolean = false
    private var muted: Boolean = false
    private var currentVolume: Double = 1.0

    /**
     * The engine id of the section in flight, such as "7-3". When it is null no section is active,
     * and engine events carrying any other id are ignored.
     */
    private var activeUtteranceId: String? = null

    // Utterance id of activeUtteranceId without its unique suffix
    private val originalActiveUtteranceId: Int?
        get() = activeUtteranceId?.substringBefore(uniqueUtteranceIdDelimiter)?.toInt()

    /**
     * Each engine handler launches in this scope, so the handler bodies that touch the queue and
     * offsets run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private fun formatText(currentSection: UtteranceSection): String {
        val unformattedText = currentSection.text.value
        // Passed full utterance charOffset take out formatted but already spoken section of utterance
        val sayCharOffset = currentOffset + currentSection.charOffset


        // For example, currentOffset 50 with charOffset 1000 drops the first 1050 characters. An
        // offset equal to the length leaves "", which speakText treats as finished.
        return when {
            sayCharOffset > unformattedText.length -> ""
            sayCharOffset < 0 -> unformattedText
            else -> unformattedText.removeRange(0 until sayCharOffset)
        }
    }


    private fun isActiveUtteranceId(utteranceId: String?): Boolean = (activeUtteranceId != null && utteranceId != null) && utteranceId == activeUtteranceId


    /**
     * After onDone clears the id, any head section is spoken. After a pause the id is still set,
     * so only a head section of the same utterance is spoken, and it resumes at currentOffset.
     */
    private fun playNextUtteranceFromQueue() {
        utteranceQueue.peek()?.let { interruptedUtterance ->
            if (!playing) return
            originalActiveUtteranceId?.let { activeUtteranceId ->
                /**
                 * Speak the next section only if no utterance is active or it belongs to the active utterance
                 */
                val interruptedIdMatchesActive: Boolean = interruptedUtterance.originData.id == activeUtteranceId
                if (!interruptedIdMatchesActive) return
            }

            speakText(interruptedUtterance)
        }
    }

    /**
     * Gives the configuration listener, and then onBeforeSpeakInternal, the trimmed text that is
     * about to be spoken, keeping the section's direction and language.
     */
    private fun sendCallbackToUser(
        utterance: UtteranceSection,
        formattedText: String,
    ) {
        val textForUser = LocalizableString(
            utterance.text.dir,
            utterance.text.lang,
            formattedText
        )
        configurationListener?.onBeforeSpeak(
            textToSpeech,
            textForUser,
            utterance.originData
        )
        onBeforeSpeakInternal(
            textToSpeech,
            textForUser,
        )
    }

    private fun setActiveUtteranceId(id: String?) {
        // The counter lives in the companion object, so ids are distinct across instances. A
        // resumed section gets a new id, so late events from its earlier run no longer match.
        activeUtteranceId = id?.let { id + uniqueUtteranceIdDelimiter + uniqueUtteranceIdIncrement++ }
    }

    private fun setLanguage(utterance: UtteranceSection) {
        val localeForText: Locale = utterance.text.lang
            ?.let(Locale::forLanguageTag)
        // Fall back to phone default language
            ?: Locale.getDefault()

        textToSpeech.language = localeForText
    }

    // Internal play utterance
    private fun speakText(utterance: UtteranceSection) {
        setLanguage(utterance)
        setActiveUtteranceId(utterance.originData.id.toString())
        // setActiveUtteranceId sets it in the class field, so it can't be null here
        val utteranceId = activeUtteranceId!!
        // Records where this speak call starts inside the section, because the offsets
        // onRangeStart receives count from the start of formattedText.
        spokenBaseOffset = currentOffset
        val formattedText = formatText(utterance)

        // Skipped or empty sections still go through onDone, so the queue advances and the end
        // report follows the same rule. onDone launches on the main dispatcher, so this happens
        // after speakText returns.
        if (formattedText.isEmpty() || utterance.shouldSkip) {
            this.onDone(utteranceId)
        } else {
            // send section publicly
            sendCallbackToUser(
                utterance = utterance,
                formattedText = formattedText,
            )
            // QUEUE_FLUSH drops anything the engine still holds. The volume bundle is built fresh
            // on this call.
            textToSpeech.speak(
                formattedText,
                TextToSpeech.QUEUE_FLUSH,
                volumeBundle,
                utteranceId
            )
        }
    }

    /**
     * Chunks are cut at fixed multiples of maxSpeechInputLength in the full text, starting with
     * the chunk that holds data.charOffset, and only that first chunk keeps charOffset % max. With
     * max 4000, a text of 10000 and charOffset 9000 gives one section: order 2, charOffset 1000,
     * characters 8000 to 9999. With charOffset 0 it gives orders 0, 1 and 2 with 4000, 4000 and
     * 2000 characters.
     */
    private fun splitUtteranceData(
        data: TtsUtteranceData,
        shouldSkip: Boolean,
    ): List<UtteranceSection> {
        val text = data.text.value

        // Empty text still yields one section, so the utterance reaches onDone and can be reported
        // as ended.
        if (text.isEmpty()) {
            val utteranceSection = UtteranceSection(
                sectionOrder = 0,
                charOffset = data.charOffset,
                text = data.text,
                shouldSkip = shouldSkip,
                originData = data,
            )

            return listOf(utteranceSection)
        }

        val resultList = mutableListOf<UtteranceSection>()
        val startIndexByMaxInputLength = data.charOffset / maxSpeechInputLength
        var currentIndexByMaxInputLength = startIndexByMaxInputLength
        val currentOffsetOfSection = data.charOffset % maxSpeechInputLength
        // This is empty when the chunk holding charOffset starts at or past the end of the text,
        // and then no section is returned.
        var unpastedText = text.drop(currentIndexByMaxInputLength * maxSpeechInputLength)

        while (unpastedText.length > maxSpeechInputLength) {
            val currentSection = UtteranceSection(
                sectionOrder = currentIndexByMaxInputLength,
                charOffset = if (currentIndexByMaxInputLength == startIndexByMaxInputLength) currentOffsetOfSection else 0,
                text = data.text.withValue(
                    unpastedText.take(maxSpeechInputLength)
                ),
                shouldSkip = shouldSkip,
                originData = data,
            )
            resultList.add(currentSection)
            unpastedText = unpastedText.drop(maxSpeechInputLength)
            currentIndexByMaxInputLength++
        }
        if (unpastedText.isNotEmpty()) {
            val lastSection = UtteranceSection(
                sectionOrder = currentIndexByMaxInputLength,
                charOffset = if (currentIndexByMaxInputLength == startIndexByMaxInputLength) currentOffsetOfSection else 0,
                text = data.text.withValue(
                    unpastedText
                ),
                shouldSkip = shouldSkip,
                originData = data,
            )
            resultList.add(lastSection)
        }
        return resultList
    }

    /**
     * Until this runs, callbacks is null and engine events are reported to nobody.
     */
    override fun init(callbacks: TtsSynthesizerCallbacks) {
        textToSpeech.setOnUtteranceProgressListener(this)
        this.callbacks = callbacks
    }

    /**
     * The skip decision is asked once per utterance and copied to every section. Playback is
     * started here only when the queue was empty; otherwise onDone reaches the new sections in
     * turn.
     */
    override fun addUtterance(speechData: TtsUtteranceData) {
        val wasEmpty = utteranceQueue.isEmpty()
        val sections = splitUtteranceData(
            data = speechData,
            shouldSkip = configurationListener?.onShouldSkipUtterance(speechData) ?: false,
        )
        for (item in sections) {
            utteranceQueue.offer(item)
        }
        if (playing && wasEmpty && utteranceQueue.size > 0) {
            playNextUtteranceFromQueue()
        }
    }

    override fun clearAndPause() {
        playing = false
        // The id is cleared before the stop, so stop and done events for the dropped section fail
        // the id check.
        setActiveUtteranceId(null)
        textToSpeech.stop()
        utteranceQueue.clear()
        currentOffset = 0
    }

    /**
     * After shutdown the engine cannot speak again.
     */
    override fun destroy() {
        pause()
        textToSpeech.shutdown()
    }

    /**
     * The queue, active id and currentOffset are kept, so play resumes the head section from the
     * last reported word.
     */
    override fun pause() {
        textToSpeech.stop()
        playing = false
    }

    override fun play() {
        playing = true
        playNextUtteranceFromQueue()
    }

    /**
     * Like setVolume, this only affects sections handed to the engine later, because volumeBundle
     * is read at speak time.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    override fun setPlaybackRate(rate: Double) {
        textToSpeech.setSpeechRate(rate.toFloat())
    }

    override fun setVolume(volume: Double) {
        this.currentVolume = volume
    }

    fun setTelnetroTtsSynthesizerConfigurationListenerInternal(listener: TelnetroTtsSynthesizerConfigurationListener?) {
        configurationListener = listener
    }

    private val volumeBundle: Bundle
        get() = Bundle().apply {
            putFloat(
                TextToSpeech.Engine.KEY_PARAM_VOLUME,
                when (muted) {
                    true -> 0.0f
                    false -> currentVolume.toFloat()
                }
            )
        }

    override fun onStart(utteranceId: String?) {
        launch {
        }
    }

    private fun onErrorOccurred(
        utteranceId: String?,
        errorCode: Int? = null,
    ) {
        // Reports the error for the active section, but leaves that section at the head of the
        // queue and does not start another.
        launch {
            if (isActiveUtteranceId(utteranceId)) {
                // setActiveUtteranceId sets it in the class field, so it can't be null here
                val activeThreadId = originalActiveUtteranceId!!
                val errorMessage = "Error while playing utterance id: ${activeThreadId}. System error code: $errorCode"
                callbacks?.onUtteranceError(
                    activeThreadId,
                    errorMessage,
                )
            }
            return@launch
        }
    }

    override fun onError(utteranceId: String?) {
        onErrorOccurred(utteranceId)
    }

    override fun onError(
        utteranceId: String?,
        errorCode: Int,
    ) {
        onErrorOccurred(utteranceId, errorCode)
    }

    override fun onStop(
        utteranceId: String?,
        interrupted: Boolean,
    ) {
        launch {
            if (isActiveUtteranceId(utteranceId)) {
                // setActiveUtteranceId sets it in the class field, so it can't be null here
                val activeThreadId = originalActiveUtteranceId!!
                // A pause is reported only while still playing. If this handler runs after pause
                // or clearAndPause has cleared the flag, it reports nothing.
                if (playing) {
                    callbacks?.onUtterancePaused(activeThreadId)
                    playing = false
                }
            }
            return@launch
        }
    }

    override fun onDone(utteranceId: String?) {
        launch {
            // Ids other than the active one are ignored, including ids from a run that was stopped
            // and then restarted.
            if (isActiveUtteranceId(utteranceId)) {
                // setActiveUtteranceId sets it in the class field, so it can't be null here
                val activeThreadId = originalActiveUtteranceId!!
                setActiveUtteranceId(null)

                utteranceQueue.poll()
                val nextSection = utteranceQueue.peek()

                /**
                 *  Report the end only when the next section does not belong to the same utterance
                 */
                if (nextSection?.originData?.id != activeThreadId) {
                    callbacks?.onUtteranceEnd(activeThreadId)
                }
                // The next section starts from its own charOffset, not from where this section
                // stopped.
                currentOffset = 0
                playNextUtteranceFromQueue()
            }
            return@launch
        }
    }

    override fun onRangeStart(
        utteranceId: String?,
        start: Int,
        end: Int,
        frame: Int,
    ) {
        super.onRangeStart(utteranceId, start, end, frame)
        launch {
            if (isActiveUtteranceId(utteranceId)) {
                // setActiveUtteranceId sets it in the class field, so it can't be null here
                val activeThreadId = originalActiveUtteranceId!!
                val wordLength = end - start

                callbacks?.onUtteranceBoundary(
                    activeThreadId,
                    // Boundary position in the full utterance text
                    utteranceQueue.peek()?.let {
                        // With max 4000, order 2, charOffset 1000, spokenBaseOffset 50 and start
                        // 10 give 9060. An empty queue reports 0.
                        it.sectionOrder * maxSpeechInputLength + it.charOffset + spokenBaseOffset + start
                    } ?: 0,
                    wordLength,
                )
                // Remembers where the word just reached begins, so a resume after a pause speaks
                // again from this word.
                currentOffset = spokenBaseOffset + start

            }
        }
    }

    companion object {
        private var uniqueUtteranceIdIncrement = 0
        private const val uniqueUtteranceIdDelimiter = "-"
    }
}
