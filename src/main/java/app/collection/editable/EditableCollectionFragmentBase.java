/*
 * Hilt-style base for the editable collection fragment: it lazily builds a
 * FragmentComponentManager, injects the fragment once on its first attach, and gives its Context
 * and LayoutInflater a ViewContextWrapper tied to this fragment. Injected members are set only
 * after onAttach. generatedComponent and initializeComponentContext reuse the first manager and
 * wrapper they create.
 */
package app.collection.editable;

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

public abstract class EditableCollectionFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unsynchronized null check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock;
    /**
     * Set before injectFragment runs, so the other onAttach overload or a later re-attach skips
     * injection.
     */
    public boolean injected;

    public ViewContextWrapper componentContext;

    public EditableCollectionFragmentBase() {
        super(ro.echo.R.layout.fragment_editable_release_collection);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewContextWrapper componentContext = this.componentContext;
        boolean b2;
        // Passes when no wrapper exists yet, or when the wrapper still resolves to this same
        // activity; a second, different activity means the fragment was kept across hosts, and the
        // check fails.
        if (componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        Preconditions.checkState(b2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // The cast needs the concrete subclass to be ReleaseCollectionFragment; any other subclass
        // fails here with ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((EditableCollectionFragmentInjector)this.generatedComponent()).injectFragment((ReleaseCollectionFragment)this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((EditableCollectionFragmentInjector)this.generatedComponent()).injectFragment((ReleaseCollectionFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext((Context)new ViewContextWrapper(onGetLayoutInflater, this));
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
            this.componentContext = new ViewContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled((Context)super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the host context is gone this returns null, as a plain Fragment would, unless the
        // fix is disabled; in that case the existing wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return (Context)this.componentContext;
    }
}
