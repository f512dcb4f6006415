package app.imagemodel

/**
 * Glide model for one image: its URLs by size. A null map has no URL, so the request shows its
 * placeholder. Equal maps are the same model, so Glide's caches match them.
 */
data class ImageCandidates(val candidates: Map<Int, String?>?)
