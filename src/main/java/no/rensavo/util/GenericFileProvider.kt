/*
 * Adds nothing to FileProvider, so it behaves exactly like its parent.
 */
package no.rensavo.util

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
