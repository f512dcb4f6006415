/*
 * Base fragment that inflates fragment_actors and sets up Hilt injection for its ActorsFragment
 * subclass. On attach it wraps the host context in a ViewContextWrapper, lazily creates a
 * FragmentComponentManager, and casts that manager's component to FragmentInjector to inject the
 * subclass. The cast to ActorsFragment throws unless the instance is one. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so views and callers see the component
 * context. ViewModels come from Hilt's default fragment factory. The injected flag and the
 * double-checked componentManager keep setup to one pass per instance.
 */
package app.actors;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.ViewContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.hilt.FragmentComponentManager;

import ro.echo.R;

public abstract class LayoutFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ViewContextWrapper componentContext;
    public boolean injected = false;
    /**
     * Taken from Hilt's getContext flag check; when true, getContext keeps returning the wrapper
     * after super.getContext() becomes null.
     */
    public boolean contextReady;

    /**
     * Marked volatile so the unsynchronized null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public LayoutFragment() {
        super(R.layout.fragment_actors);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattachment to a different activity, because ensureComponentContext keeps the
        // first wrapper and would otherwise point at a stale host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        // onAttach(Context) does the same. The flag keeps injection to one call per instance, whichever runs
        // first.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ActorsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ActorsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone whose context is a ViewContextWrapper bound to this fragment.
        return inflater.cloneInContext(
                new ViewContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        // Hands the inherited factory to Hilt's fragment factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built once; later calls keep the first wrapper even if super.getContext() changes.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new ViewContextWrapper(baseContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached and contextReady is false, this returns null; otherwise it returns the
        // stored wrapper, building it now if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

}
