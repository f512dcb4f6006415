package player.ui

import app.model.Actor

/**
 * Gives the author name used in the remove-download warning.
 */
internal val AuthorNameSelector: (Actor) -> String = { author -> author.name }
