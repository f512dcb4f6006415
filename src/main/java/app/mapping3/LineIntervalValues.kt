package app.mapping3

import app.model.LineInterval

/** The line spacing factor the reader uses for each line interval. */
internal val LineInterval.value: Float
    get() = when (this) {
        LineInterval.SMALL -> 1.2f
        LineInterval.MEDIUM -> 1.5f
        LineInterval.LARGE -> 1.8f
    }
