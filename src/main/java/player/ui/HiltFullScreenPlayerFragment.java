/*
 * Base for the full-screen player fragment, inflating fragment_fullscreen_player and getting its
 * dependencies from a FragmentComponentManager created lazily under componentLock. Each attach
 * ensures a FragmentContextWrapper around the host context exists before the component is touched.
 * Then, once only, it casts the component to FullScreenPlayerInjector and passes this fragment as
 * a FullScreenPlayerFragment, so only that subclass can attach without a ClassCastException.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all expose the wrapper or
 * component instead of the plain host.
 */
package player.ui;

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
import no.rensavo.presentation.player.FullScreenPlayerFragment;

public abstract class HiltFullScreenPlayerFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Set before calling the injector so that the second onAttach overload, if it also runs, skips
     * injection.
     */
    public boolean injected = false;
    public FragmentContextWrapper componentContext;
    public boolean useActivityContext;
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FullScreenPlayerInjector) generatedComponent()).injectFullScreenPlayer((FullScreenPlayerFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper viewContextWrapper = this.componentContext;
        // True when no wrapper exists yet or it wraps this same activity; a fragment reattached to
        // another activity fails checkState.
        boolean sameActivity = viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FullScreenPlayerInjector) generatedComponent()).injectFullScreenPlayer((FullScreenPlayerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test skips locking after the first call, and the locked
        // test stops two threads from building two managers.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models are built through the component and other
        // view models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Created once and reused by later attaches and by getContext.
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.useActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() != null || this.useActivityContext) {
            ensureComponentContext();
            return this.componentContext;
        }
        return null;
    }

    public HiltFullScreenPlayerFragment() {
        super(ro.echo.R.layout.fragment_fullscreen_player);
    }
}
