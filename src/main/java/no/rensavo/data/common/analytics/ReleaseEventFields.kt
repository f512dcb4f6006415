package no.rensavo.data.common.analytics

import app.logging.PlaybackCommand
import app.model.Actor
import app.model.Release
import app.model.ReleaseBundle
import app.model.SeriesEntry

/*
 * The release fields the analytics events report, read from a release bundle: the first author
 * and narrator, the release itself (for its title), the external ids (for the ISBN), the genre
 * chains and the series entry.
 */
internal fun ReleaseBundle.primaryContributor(): Actor? = author

internal fun ReleaseBundle.secondaryContributor(): Actor? = narrator

internal val ReleaseBundle.product: Release get() = release

internal val ReleaseBundle.attributes: Map<String, String>? get() = externalIds

internal val ReleaseBundle.categories: List<List<String>>? get() = genres

internal val ReleaseBundle.series: SeriesEntry? get() = seriesEntry

/** The place a play started from, as the play events report it. */
internal val PlaybackCommand.value: String get() = name.lowercase()
