package app.data.dao

/** The banner DAO (banners of a banner group, BannerDaoImpl) under the name the banner code uses. */
typealias BannerDao = CollectionDao2

/** The image DAO under the name the banner code uses for a banner's image links. */
typealias LinkDao = ImageDao
