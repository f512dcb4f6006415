package app.navigation5

/** A navigation destination: Cicerone's Screen. */
typealias Screen = com.github.terrakok.cicerone.Screen
