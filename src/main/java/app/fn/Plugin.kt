/*
 * Gives the artwork background's app initializer the name Plugin.
 */
package app.fn

typealias Plugin = app.artwork.background.AppInitializer
