package navigation

/** Builds a screen's content (a fragment from a FragmentFactory): Cicerone's Creator. */
typealias ScreenCreator<A, R> = com.github.terrakok.cicerone.androidx.Creator<A, R>
