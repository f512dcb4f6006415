package app.actors;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import f.d0_2;

import ro.echo.R;

/**
 * Injection casts this to ActorsFragment, so any other subclass fails at attach.
 */
public abstract class LayoutFragment extends BaseFragment implements nf.b_2 {

    public kf.i_2 componentContext;
    public boolean injected = false;
    public boolean contextReady;

    public volatile kf.f_2 componentManager;
    public final Object componentLock = new Object();

    public LayoutFragment() {
        super(R.layout.fragment_actors);
    }

    @Override
    public final void I(Activity activity) {
        super.I(activity);
        // The context wrapper is built only once, so attaching again to a different activity is
        // rejected.
        d0_2.d(componentContext == null || kf.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        // J does the same. The flag keeps injection to one call per instance, whichever runs
        // first.
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).inject((ActorsFragment) this);
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).inject((ActorsFragment) this);
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P(savedInstanceState);
        // Inflation uses a clone whose context is a kf.i_2 bound to this fragment.
        return inflater.cloneInContext(
                new kf.i_2(inflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking: the volatile field makes the manager visible to other threads
        // once it is assigned.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new kf.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jf.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built once; later calls keep the first wrapper even if super.s() changes.
        if (componentContext == null) {
            Context baseContext = super.s();
            componentContext = new kf.i_2(baseContext, this);
            contextReady = hf.a_2.a(super.s());
        }
    }

    @Override
    public final Context s() {
        // Returns null only while no base context exists and contextReady is still false.
        if (super.s() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

}
