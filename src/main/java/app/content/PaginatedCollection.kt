package app.content

/**
 * Wraps one page of items of any type T, with a flag and a nullable lastItemPosition.
 */
data class PaginatedCollection<T>(
  val items: List<T>,
  val moreItemsAvailable: Boolean,
  val lastItemPosition: Int?
)
