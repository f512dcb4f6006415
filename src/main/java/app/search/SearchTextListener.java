/*
 * Forwards search box text to the search fragment's view model after trimming: edits update the
 * live query source, and submissions save the query.
 */
package app.search;

import kotlin.text.StringsKt;

import no.rensavo.presentation.common.view.BeatSearchView;

public final class SearchTextListener implements BeatSearchView.OnQueryTextListener {

  public final SearchFragment fragment;

  public SearchTextListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onQueryChanged(String text) {
    // Null text leaves the query unchanged, and "  rock " is stored as "rock".
    if (text != null) {
      var trimmed = StringsKt.trim(text).toString();
      if (trimmed != null) {
        fragment.getViewModel().getQuerySource().setValue(trimmed);
      }
    }
  }

  @Override
  public final void onQuerySubmitted(String text) {
    var trimmed = StringsKt.trim(text).toString();
    if (trimmed != null) {
      fragment.getViewModel().onSaveQuery(trimmed);
    }
  }
}
