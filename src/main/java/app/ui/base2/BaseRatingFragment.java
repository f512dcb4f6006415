package app.ui.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import f.d0_2;

import app.presentation.fragment.BaseFragment;
import app.hilt.ViewContextWrapper;

/**
 * Injection casts this to RatingFragment, so RatingFragment is the only subclass that can extend
 * this base.
 */
public abstract class BaseRatingFragment extends BaseFragment implements nf.b_2 {
    public ViewContextWrapper componentContext;
    public boolean contextChecked;
    public volatile kf.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseRatingFragment() {
        super(ro.echo.R.layout.fragment_rating);
    }

    @Override
    public final void I(Activity activity) {
        H = true;
        ViewContextWrapper contextWrapper = componentContext;
        d0_2.d(contextWrapper == null || kf.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // Both attach callbacks may run, and this flag limits injection to one time.
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).injectFragment((RatingFragment) this);
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initializeContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).injectFragment((RatingFragment) this);
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.P(bundle);
        return onGetLayoutInflater.cloneInContext(new ViewContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // componentManager is volatile, so a thread that sees it non-null also sees it fully
        // built. The lock stops two threads from building it twice.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    componentManager = new kf.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // The context is built once. Later calls keep the first wrapper even if super.s() changes.
        if (componentContext == null) {
            componentContext = new ViewContextWrapper(super.s(), this);
            contextChecked = hf.a_2.a(super.s());
        }
    }

    @Override
    public final Context s() {
        if (super.s() == null && !contextChecked) {
            return null;
        }
        initializeContext();
        return componentContext;
    }
}
