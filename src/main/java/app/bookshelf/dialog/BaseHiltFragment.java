/*
 * Wires Hilt injection into an action dialog fragment. On attach, either onAttach overload builds
 * a ViewContextWrapper around the host context once, then injects the fragment a single time
 * through the component from generatedComponent, which creates its FragmentComponentManager
 * lazily. getContext and onGetLayoutInflater hand out wrapped contexts instead of the raw host
 * one, and view-model creation goes through Hilt's fragment factory. The wrapper, the get-context
 * flag and the injected flag are never reset, so they carry over to later attaches.
 */
package app.bookshelf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actiondialog.BaseActionDialogFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

import flow.FlowUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment extends BaseActionDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent only sees a fully built
     * manager; it is written once, under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public final Object componentLock = new Object();

    /**
     * Set before the first injection, so a second onAttach call, including the onAttach(Activity)
     * that AndroidX's onAttach(Context) makes, does not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The fragment must not be attached again to a different activity.
        ViewContextWrapper contextWrapper = this.contextWrapper;
        FlowUtils.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            ((HiltFragmentInjector) this.generatedComponent()).injectFragment((AddToBookshelfDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();

        if (!injected) {
            injected = true;
            ((HiltFragmentInjector) this.generatedComponent()).injectFragment((AddToBookshelfDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings, but views inflated from the clone receive
        // a ViewContextWrapper built on this fragment as their context.
        return layoutInflater.cloneInContext(new ViewContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock because another thread may have created the manager
                // between the first check and taking the lock.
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

    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null. Once disableGetContextFix is set, the wrapper from that
        // earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }
}
