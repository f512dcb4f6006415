/*
 * Reading progress for a release, held as a nullable ratio.
 */
package app.release2

data class ReleaseReaderProgress(val ratio: Float?)
