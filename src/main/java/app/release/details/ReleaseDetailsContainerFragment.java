/*
 * Base fragment for the release details container that sets up Hilt injection itself and inflates
 * fragment_release_details_container. It wraps its context in a ViewContextWrapper, builds one
 * FragmentComponentManager on demand, and injects itself once on first attach. Both onAttach
 * overloads share the injected flag, so whichever runs first injects and the other skips.
 * Subclasses must be ReleaseDetailsContainerFragment2, because injection casts this to that type.
 */
package app.release.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;
import app.presentation.fragment.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ro.echo.R;

public abstract class ReleaseDetailsContainerFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureComponentManager and then reused; null until the first attach or
     * getContext call.
     */
    public ViewContextWrapper hiltContext;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context is
     * gone.
     */
    public boolean hasBaseContext;
    /**
     * volatile, so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before injectFragment runs, so a second attach, through either overload, never injects
     * again.
     */
    public boolean injected;

    public ReleaseDetailsContainerFragment() {
        super(R.layout.fragment_release_details_container);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewContextWrapper hiltContext = this.hiltContext;
        // Once the wrapper exists, the new activity must be the one it was built for; otherwise
        // checkState throws with this message.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ReleaseDetailsContainerFragment2) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ReleaseDetailsContainerFragment2) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a ViewContextWrapper built from the inflater and
        // this fragment as their context.
        return onGetLayoutInflater.cloneInContext(new ViewContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper; later calls keep it, even if the underlying
        // context has since changed.
        if (this.hiltContext == null) {
            this.hiltContext = new ViewContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null as a plain fragment would.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureComponentManager();
        return this.hiltContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            Object thisObj = this.componentLock;
            synchronized(thisObj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory as its delegate, so this
        // fragment's view models come through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
