/*
 * One-shot layout listener that, on the carousel's next layout, smooth-scrolls the stored position
 * toward the center. It hands a CenteredSmoothScroller, which averages the start-snap and end-snap
 * offsets, to the layout manager.
 */
package app.listing;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.rensavo.presentation.common.view.recyclerview.CarouselRecyclerView;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {

  public final RecyclerView recyclerView;
  public final int position;

  public CarouselLayoutListener(int position, CarouselRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.position = position;
  }

  @Override
  public void onLayoutChange(
          final View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // The listener removes itself first, so later layout passes do not restart the scroll.
    view.removeOnLayoutChangeListener(this);
    RecyclerView recyclerViewA = this.recyclerView;
    Context context = recyclerViewA.getContext();
    RecyclerView.SmoothScroller t = new CenteredSmoothScroller(context);
    t.setTargetPosition(position);
    RecyclerView.LayoutManager layoutManager = recyclerViewA.getLayoutManager();
    // With no layout manager attached, nothing scrolls, and the listener is already gone.
    if (layoutManager != null) {
      layoutManager.startSmoothScroll(t);
    }
  }
}
