package app.reader2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.presentation.fragment.BaseFragment;

import nf.b_2;

public abstract class BaseReaderFragment extends BaseFragment implements b_2 {
    public kf.i_2 componentContext;
    public final Object componentLock = new Object();
    public volatile kf.f_2 componentManager;
    public boolean contextCreated;
    public boolean injected = false;

    public BaseReaderFragment() {
        super(ro.echo.R.layout.fragment_reader);
    }

    @Override
    public final void I(Activity activity) {
        // Stays true on first attach, since no wrapped context exists yet to compare against.
        boolean sameActivity = true;
        this.H = true;
        kf.i_2 viewContextWrapper = this.componentContext;
        if (viewContextWrapper != null && kf.f_2.b(viewContextWrapper) != activity) {
            sameActivity = false;
        }
        f.d0_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
        // injected is shared with J, so whichever attach callback runs first injects and the other
        // skips.
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).inject((ReaderFragment) this);
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initInjection();
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).inject((ReaderFragment) this);
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        return inflater.cloneInContext(new kf.i_2(inflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; componentManager is volatile, so a thread that skips the lock
        // sees a fully constructed instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new kf.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initInjection() {
        // Built once; later calls keep the first wrapper even if the base context changes.
        if (this.componentContext == null) {
            Context context = super.s();
            this.componentContext = new kf.i_2(context, this);
            this.contextCreated = hf.a_2.a(super.s());
        }
    }

    @Override
    public final Context s() {
        // Before attach, with no base context and contextCreated false, callers get null rather
        // than a wrapper.
        if (super.s() == null && !this.contextCreated) {
            return null;
        }
        initInjection();
        return this.componentContext;
    }
}
