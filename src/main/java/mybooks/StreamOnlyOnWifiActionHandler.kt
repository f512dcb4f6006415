package mybooks

/**
 * The positive answer of the stream-only-on-Wi-Fi dialog: the release id the dialog was shown for
 * is played after all, with the Wi-Fi-only setting switched off.
 */
typealias StreamOnlyOnWifiActionHandler = ReleaseIdBundleHandler
