/*
 * Adds Hilt injection to a paginated list fragment with item type T and an infinite-scroll adapter
 * A. Attaching wraps the host context in a FragmentContextWrapper, lazily creates one
 * FragmentComponentManager, and injects through ListComponent at most once. The layout inflater
 * and getContext both expose that wrapper. Injection casts this to PaginatedReleasesFragment, so
 * any other subclass fails at attach with a ClassCastException.
 */
package app.releases;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.listing.InfiniteScrollAdapter;
import app.paginated.PaginatedItemsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

@SuppressWarnings("ALL")
public abstract class ListFragmentBase<T, A extends InfiniteScrollAdapter<T, ?>>
        extends PaginatedItemsFragment<T, A>
        implements GeneratedComponentManager<Object> {

  /**
   * Flipped to true before inject runs, so the second onAttach overload does not inject again.
   */
  public boolean injected = false;
  public FragmentContextWrapper contextWrapper;
  public boolean contextWrapperReady;
  /**
   * Built lazily under componentLock with double-checked locking; volatile so another thread never
   * sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    ensureInjected();
    if (!injected) {
      injected = true;
      ((ListComponent) generatedComponent())
              .inject((PaginatedReleasesFragment) this);
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Reattaching is accepted only when the existing wrapper's activity is the same activity.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureInjected();
    if (!injected) {
      injected = true;
      ((ListComponent) generatedComponent())
              .inject((PaginatedReleasesFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = (LayoutInflater) super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives views inflated here a context bound to this fragment.
    return inflater.cloneInContext((Context) (new FragmentContextWrapper(inflater, this)));
  }

  public final void ensureInjected() {
    // Only the first call wraps the base context, and later calls reuse that wrapper.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = new FragmentContextWrapper(context, this);
      this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The null check is repeated inside the lock because another thread may have created the
    // manager between the two checks.
    if (this.componentManager == null) {
      Object lock = this.componentLock;
      synchronized (lock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null after the base context is gone, unless the FragmentGetContextFix flag left
    // contextWrapperReady true, in which case the cached wrapper is still returned.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    ensureInjected();
    return contextWrapper;
  }

  public ListFragmentBase() {
    super();
    this.injected = false;
  }
}
