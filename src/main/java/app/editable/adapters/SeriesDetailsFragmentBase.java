/*
 * Base for the series details fragment that wires it into Hilt. One FragmentComponentManager is
 * created lazily under a lock, and SeriesDetailsFragmentInjector fills the fragment's dependencies
 * on its first attach. getContext and onGetLayoutInflater hand out a FragmentContextWrapper around
 * the host context. Dependencies are available only after onAttach, and the wrapper, once made, is
 * kept for the fragment's lifetime.
 */
package app.editable.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class SeriesDetailsFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Read first without the lock, so volatile is needed for other threads to see only a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Captured once, together with the wrapper; when true, getContext still returns the wrapper
     * after detach.
     */
    public boolean disableGetContextFix;
    public final Object componentLock;
    /**
     * Guards injection so it runs at most once, even though both onAttach overloads reach it.
     */
    public boolean injected;

    public FragmentContextWrapper componentContext;

    public SeriesDetailsFragmentBase() {
        super(ro.echo.R.layout.fragment_series_details);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        // The base Activity overload runs first, as Fragment requires.
        super.onAttach(activity);
        final FragmentContextWrapper componentContext = this.componentContext;
        boolean b2;
        // Fails only when a wrapper already exists and FragmentComponentManager.findActivity on it
        // gives an activity other than the one now attaching.
        if (componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        Preconditions.checkState(b2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Casting this to SeriesDetailsFragment throws ClassCastException for any other subclass.
        if (!this.injected) {
            this.injected = true;
            ((SeriesDetailsFragmentInjector)this.generatedComponent()).injectFragment((SeriesDetailsFragment)this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SeriesDetailsFragmentInjector)this.generatedComponent()).injectFragment((SeriesDetailsFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper around the inherited inflater, so inflated views
        // are tied to this fragment.
        return onGetLayoutInflater.cloneInContext((Context)new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled((Context)super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null comes back only when the host context is gone and the fix is enabled; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return (Context)this.componentContext;
    }
}
