/*
 * Base for paginated list fragments that owns a dependency-injection component and injects itself
 * into it. Either onAttach overload wraps the host context once in a ViewContextWrapper, then asks
 * the lazily built component to inject this fragment, but only on the first attach. getContext and
 * the layout inflater both hand out the wrapped context instead of the raw one, and the default
 * ViewModel factory is routed through DefaultViewModelFactories.
 */
package app.injection.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.listing.InfiniteScrollAdapter;
import app.paginated.PaginatedItemsFragment;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import flow.FlowUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base list fragment that wraps its context for the component and injects itself once on attach.
 */
public abstract class InjectableListFragment<T, A extends InfiniteScrollAdapter<T, ?>>
        extends PaginatedItemsFragment<T, A> implements GeneratedComponentManager<Object> {

    /**
     * Built once by initContext and returned by getContext in place of the host context.
     */
    public ViewContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * volatile, so the unlocked null check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps a second attach of the same fragment from injecting again.
     */
    public boolean injected = false;

    /**
     * Lazily creates the component manager for this fragment.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            // The flag is set before the injection runs. The cast requires the runtime instance to
            // be an ActorSearchFragment.
            this.injected = true;
            ((ListFragmentInjector) this.generatedComponent()).inject((ActorSearchFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper componentContext = this.componentContext;
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching.
        FlowUtils.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((ListFragmentInjector) this.generatedComponent()).inject((ActorSearchFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater hands an ViewContextWrapper wrapper to inflated views.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the base factory to DefaultViewModelFactories and returns the
        // factory it builds.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless disableGetContextFix is already set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }

    public final void initContext() {
        // Wraps once, so a later change in super.getContext() does not replace the wrapper or the flag.
        if (this.componentContext == null) {
            this.componentContext = new ViewContextWrapper(super.getContext(), this);
            // Read only on first wrapping. Once true, getContext keeps returning the wrapper even
            // after super.getContext() becomes null.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
