/*
 * Wires Dagger Hilt dependency injection into the browse fragment. On attach,
 * ensureComponentInitialized builds a ViewContextWrapper around the base context once,
 * generatedComponent lazily builds the FragmentComponentManager, and the fragment is injected
 * through BrowseFragmentInjector a single time. getContext and the layout inflater both hand out
 * wrappers tied to this fragment. The default ViewModel factory is wrapped by Hilt's fragment
 * factory.
 */
package app.browse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.presentation.fragment.BaseFragment;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;


/**
 * The cast in both onAttach methods means any instance that is not a BrowseFragment fails with
 * ClassCastException on attach.
 */
public abstract class BaseBrowseFragment extends BaseFragment implements GeneratedComponentManager {
    public ViewContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject, so injection runs once per instance even if both onAttach overloads are
     * called.
     */
    public boolean injected = false;

    public BaseBrowseFragment() {
        super(ro.echo.R.layout.fragment_browse);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper viewContextWrapper = this.componentContext;
        // Fails with IllegalStateException when a retained fragment reattaches to a different
        // activity, since the first wrapper and component would still point at the old one.
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentInitialized();
        if (!this.injected) {
            this.injected = true;
            ((BrowseFragmentInjector) generatedComponent()).inject((BrowseFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentInitialized();
        if (!this.injected) {
            this.injected = true;
            ((BrowseFragmentInjector) generatedComponent()).inject((BrowseFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Views inflated from this inflater get a context that carries this fragment.
        return cloneInContext.cloneInContext(new ViewContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock because another thread may have created the manager
                // while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentInitialized() {
        if (this.componentContext == null) {
            // The wrapper is built only once. Later calls keep this first wrapper and the
            // disableGetContextFix flag set from the base context at that time.
            this.componentContext = new ViewContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the fragment is detached the base context is null, so this returns null; if the fix
        // is disabled it returns the first wrapper instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentInitialized();
        return this.componentContext;
    }
}
