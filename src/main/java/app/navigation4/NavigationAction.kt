package app.navigation4

/** A navigation destination, as the commands here carry it: Cicerone's Screen. */
typealias Screen = com.github.terrakok.cicerone.Screen

/** A navigation command (Forward, BackTo, Replace): Cicerone's Command. */
typealias NavigationAction = com.github.terrakok.cicerone.Command
