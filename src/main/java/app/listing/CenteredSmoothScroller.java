package app.listing;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target view centered between its start and end snap positions.
 */
public final class CenteredSmoothScroller extends LinearSmoothScroller {

  /**
   * Ignores dx and averages the start-snap and end-snap offsets; for example, 100 and -40 give 30,
   * and odd sums truncate toward zero.
   */
  @Override
  public final int calculateDxToMakeVisible(View view, int dx) {
    return (super.calculateDxToMakeVisible(view, -1) + super.calculateDxToMakeVisible(view, 1)) / 2;
  }

  public CenteredSmoothScroller(Context context) {
    super(context);
  }
}
