/*
 * Base for the reader fragment that wires up Hilt injection. On attach it wraps the context,
 * builds a component manager lazily and injects itself once through FragmentInjector. The layout
 * inflater and getContext both hand out the wrapped context, and the default ViewModel factory
 * goes through Hilt's fragment factory. initInjection must run before the wrapper is used;
 * getContext calls it itself.
 */
package app.reader2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import app.presentation.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import flow.FlowUtils;

public abstract class BaseReaderFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ViewContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public BaseReaderFragment() {
        super(ro.echo.R.layout.fragment_reader);
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewContextWrapper viewContextWrapper = this.componentContext;
        // If a wrapper already exists from an earlier attach, its activity must be the new one; a
        // different activity makes the checkState below fail.
        if (viewContextWrapper != null && FragmentComponentManager.findActivity(viewContextWrapper) != activity) {
            sameActivity = false;
        }
        FlowUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
        // The injected flag limits injection to a single time even if onAttach runs repeatedly.
        // The cast fails unless this object is a ReaderFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ReaderFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjection();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ReaderFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment instead of the plain inflater
        // context.
        return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: componentManager is volatile and is checked again under
            // componentLock, so concurrent callers create only one FragmentComponentManager here.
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

    public final void initInjection() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and disableGetContextFix false, callers get null rather
        // than a wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initInjection();
        return this.componentContext;
    }
}
