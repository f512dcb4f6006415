package actors

/**
 * Groups the stored images of the actors' releases by release id (the image's entity id): the
 * same grouping as [ActorsTransform], applied to release images.
 */
typealias ActorsAggregator = ActorsTransform
