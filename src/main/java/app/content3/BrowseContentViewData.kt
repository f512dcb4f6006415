/*
 * Wraps a list of BrowseSectionViewData sections as a single value.
 */
package app.content3

data class BrowseContentViewData(val sections: List<BrowseSectionViewData>)
