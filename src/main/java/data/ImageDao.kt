package data

import app.release2.ReleaseRepositoryImpl

/**
 * The release lookups of the web view screen: a bridged link to a book names its release by ISBN,
 * and the screen asks the release repository for that release's id.
 */
class ImageDao(val releaseApi: ReleaseRepositoryImpl)
