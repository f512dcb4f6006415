package app.reader.telnetro

import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.TelnetroReadingSystemView

/** The view's engine; the controller is built only on a view whose engine is set up. */
internal val TelnetroReadingSystemView.readingSystemEngine: ReadingSystemEngine
    get() = checkNotNull(getReadingSystemEngine()) { "The reading system view has no engine" }
