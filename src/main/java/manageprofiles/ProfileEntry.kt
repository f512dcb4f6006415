package manageprofiles

/**
 * Where the profile screen was opened from: the cold start of a signed-in user, sign-in, or the
 * settings screen. It is passed to the screen as the "entry_point" argument.
 */
enum class ProfileEntry {
    STARTUP,
    LOGIN,
    SETTINGS,
}

/**
 * What the profile screen is for: picking the profile to use, or managing the profiles. It is
 * passed to the screen as the "screen_mode" argument.
 */
enum class ProfileTarget {
    SELECT,
    MANAGE,
}

// The profile screen's callers name the two arguments under these names too.
typealias ProfilesEntry = ProfileEntry
typealias EntryPoint = ProfileEntry
typealias ProfilesEntryPoint = ProfileEntry
typealias Banner = ProfileEntry
typealias ProfilesAction = ProfileTarget
typealias ScreenMode = ProfileTarget
typealias ContentLocationImpl = ProfileTarget
