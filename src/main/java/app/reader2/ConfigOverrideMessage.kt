/*
 * Builds a log message naming the reader's saved initial position. The position is read from saved
 * state each time the message is invoked, and a missing entry prints as null.
 */
package app.reader2

import app.content3.ReaderInitialPosition
import no.rensavo.presentation.reader.ReaderViewModel

class ConfigOverrideMessage(
    private val readerViewModel: ReaderViewModel,
) : () -> Any {

    override fun invoke(): String =
        "Overriding reader item config with position " +
            "${readerViewModel.savedStateHandle.get<ReaderInitialPosition>("initial_position")}"
}
