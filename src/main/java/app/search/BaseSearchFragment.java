/*
 * Base for the search screen that connects a fragment to a generated dependency component and
 * inflates the search layout. On attach it wraps the host context in a ViewContextWrapper, then
 * injects the SearchFragment subclass through SearchInjector. ensureInjected must run before the
 * context is used, and generatedComponent lazily builds one FragmentComponentManager that later
 * calls reuse.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.presentation.fragment.BaseFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseSearchFragment extends BaseFragment implements GeneratedComponentManager {

  public BaseSearchFragment() {
    super(ro.echo.R.layout.fragment_search);
  }

  public ViewContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager created
   * on another thread.
   */
  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so the two onAttach overloads never inject the same instance twice.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching is allowed only to the activity the wrapper was built for; any other activity
    // fails this check.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureInjected();
    if (!injected) {
      injected = true;
      ((SearchInjector) generatedComponent()).inject((SearchFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureInjected();
    if (!injected) {
      injected = true;
      ((SearchInjector) generatedComponent()).inject((SearchFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater local = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a ViewContextWrapper that also holds this fragment.
    return local.cloneInContext(new ViewContextWrapper(local, this));
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached this returns null, unless the flag disables that, in which case the wrapper
    // from an earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureInjected();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureInjected() {
    // Runs only once, so later attaches keep the first wrapper and flag, which the onAttach check
    // compares against.
    if (componentContext == null) {
      componentContext = new ViewContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

}
