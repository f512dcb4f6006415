/*
 * Adds Hilt dependency injection to the actor fragment. On attach it wraps the host context in a
 * ViewContextWrapper, lazily builds one FragmentComponentManager, and injects the fragment through
 * ActorComponent at most once. getContext and the layout inflater both hand out wrappers tied to
 * this fragment, so inflated views and callers see the wrapped context rather than the raw one.
 */
package actor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class that performs Hilt injection for {@link ActorFragment}.
 */
@SuppressWarnings("ALL")
public abstract class ActorFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

  /**
   * Set to true before inject runs, so whichever onAttach overload fires second skips injection.
   */
  public boolean injected;
  public ViewContextWrapper contextWrapper;
  public boolean contextWrapperReady;
  /**
   * Created on the first generatedComponent call by double-checked locking on componentLock;
   * volatile so another thread sees the finished manager rather than a half-built one.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection so that getContext has something to return.
    ensureInjected();
    if (!injected) {
      injected = true;
      ((ActorComponent) generatedComponent())
              .inject((ActorFragment) this);
    }
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, reattaching is allowed only to the same activity it wraps; a
    // different activity fails this check.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureInjected();
    if (!injected) {
      injected = true;
      ((ActorComponent) generatedComponent())
              .inject((ActorFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = (LayoutInflater) super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater gives every view inflated by this fragment a context wrapper bound to
    // the fragment.
    return inflater.cloneInContext((Context) (new ViewContextWrapper(inflater, this)));
  }

  @Override
  public final Object generatedComponent() {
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
    // Returns null once the base context is gone, unless contextWrapperReady, which is set from
    // the FragmentGetContextFix flag being disabled, keeps returning the cached wrapper.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    ensureInjected();
    return contextWrapper;
  }

  public ActorFragmentBase() {
    super(ro.echo.R.layout.fragment_actor);
    this.injected = false;
  }

  public final void ensureInjected() {
    // The base context is wrapped only once, and later calls keep that first wrapper.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = new ViewContextWrapper(context, this);
      this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
