package banner

/**
 * The progress sync client's interactor under the name the client uses.
 */
typealias BannerRepository = syncinteractor.ClientInteractor
