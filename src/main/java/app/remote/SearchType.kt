package app.remote

/** What a search looks for: releases, actors (artists) or series. */
enum class SearchType {
    RELEASE,
    ACTOR,
    SERIES,
}
