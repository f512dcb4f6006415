/*
 * Runnable that moves a staggered grid to the stored item position and pixel offset held in a
 * PositionOffset.
 */
package app.listing;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class ScrollRestorer implements Runnable {

  /**
   * Must be a StaggeredGridLayoutManager, because run casts it and would throw ClassCastException
   * otherwise.
   */
  public final RecyclerView.LayoutManager manager;
  public final PositionOffset state;

  public ScrollRestorer(RecyclerView.LayoutManager manager, PositionOffset state) {
    this.manager = manager;
    this.state = state;
  }

  @Override
  public void run() {
    ((StaggeredGridLayoutManager) manager).scrollToPositionWithOffset(state.getPosition(), state.getOffset());
  }
}
