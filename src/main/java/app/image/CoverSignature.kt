package app.image

/** The Glide model of a cover, its URLs by width: the same model as the artwork background's. */
typealias CoverSignature = app.imagemodel.ImageCandidates
