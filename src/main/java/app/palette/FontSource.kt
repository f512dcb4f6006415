package app.palette

import android.content.Context

/** A reader font held as an asset at assetPath. */
class FontSource(val context: Context, val assetPath: String)
