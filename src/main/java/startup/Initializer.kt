/*
 * Aliases app.artwork.background.AppInitializer as Initializer within the startup package.
 */
package startup

typealias Initializer = app.artwork.background.AppInitializer
