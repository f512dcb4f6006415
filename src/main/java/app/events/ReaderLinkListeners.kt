package app.events

/** The renderer's name for the handler of links that leave the publication. */
typealias ExternalLinkHandler = events.ExternalLinkHandler

/** The renderer's name for the listener of annotation clicks. */
typealias ItemNavigationListener = events.NavigationListener
