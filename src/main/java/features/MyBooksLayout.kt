package features

/** The two My Books screens that R.integer.feature_my_books_layout chooses between. */
enum class MyBooksLayout {
    EXPANDED,
    SECTIONED
}
