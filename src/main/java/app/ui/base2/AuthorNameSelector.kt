package app.ui.base2

import app.model.Actor

/**
 * Gives the display text for each author in the authors list.
 */
internal val AuthorNameSelector: (Actor) -> String = { author -> author.name }
