package app.subnav

/**
 * A fragment that holds one sub-navigation container; SubNavNavigator shows and hides these by
 * container name.
 */
interface SubNavFragment
