/*
 * Fills a SearchFragment's members; BaseSearchFragment calls it at most once per instance.
 */
package app.search;

public interface SearchInjector {

  void inject(SearchFragment fragment);

}
