/*
 * Base class that wires a bookmark-creation dialog, built on BaseActionDialogFragment, into Hilt.
 * On the first attach it lazily builds a FragmentComponentManager, casts the generated component
 * to PreferenceFragmentInjector and injects itself as a CreateBookmarkDialogFragment. The host
 * context is wrapped once in a ViewContextWrapper, which both getContext and the cloned inflater
 * use. The injected flag allows a single injection even when both onAttach overloads run.
 */
package bookmarks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actiondialog.BaseActionDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltPreferenceFragment extends BaseActionDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * When true, getContext still returns the cached wrapper after the host context is gone.
     */
    public boolean disableGetContext;
    public boolean injected = false;
    /**
     * Null until the first attach; built once and then reused.
     */
    public ViewContextWrapper componentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails only when a wrapper already exists for a different activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            // The cast requires the concrete instance to be a CreateBookmarkDialogFragment; any
            // other subclass throws ClassCastException here.
            injected = true;
            ((PreferenceFragmentInjector) generatedComponent()).inject((CreateBookmarkDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((PreferenceFragmentInjector) generatedComponent()).inject((CreateBookmarkDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's component context.
        return layoutInflater.cloneInContext(new ViewContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so that concurrent first calls create a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ViewContextWrapper(super.getContext(), this);
            // Read once, at the same moment the wrapper is first built.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, null is returned instead of a stale wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

}
