package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actiondialog.BaseActionDialogFragment;

import f.d0_2;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

/**
 * Fragment base that injects itself on first attach and hands out wrapped contexts and inflaters.
 */
public abstract class InjectableFragmentBase extends BaseActionDialogFragment implements nf.b_2 {
   public ViewContextWrapper hiltContext;
   public final Object componentLock;
   public volatile FragmentComponentManager componentManager;
   public boolean injected;
   public boolean isHiltContext;

   public InjectableFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   @Override
   public final Object c() {
      // The volatile field lets this unlocked read see only a fully built manager. The second
      // check under the lock keeps two threads from each creating one.
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.c();
   }

   @Override
   public final void I(Activity activity) {
      this.H = true;
      boolean sameActivity = true;
      // A later attach must bring the same activity the wrapped context was made for; otherwise
      // the check below receives false.
      if(this.hiltContext != null && FragmentComponentManager.b(this.hiltContext) != activity) {
         sameActivity = false;
      }

      d0_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      // Both attach paths reach this point, and the flag limits injection to once per instance.
      if(!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.c()).inject((SeekIncrementDialogFragment)this);
      }

   }

   @Override
   public final void J(Context context) {
      super.J(context);
      this.initContext();
      if(!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.c()).inject((SeekIncrementDialogFragment)this);
      }

   }

   @Override
   public final LayoutInflater P(Bundle bundle) {
      LayoutInflater inflater = super.P(bundle);
      // Views inflated through this inflater also get the wrapped context.
      return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
   }

   @Override
   public final Context s() {
      // Returns null only while there is no base context and no wrapped one was set up.
      if(super.s() == null && !this.isHiltContext) {
         return null;
      } else {
         this.initContext();
         return this.hiltContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return jf.a_2.a(this, factory);
   }

   public final void initContext() {
      // The wrapper is built once; later calls keep it even if the base context changes.
      if(this.hiltContext == null) {
         Context context = super.s();
         this.hiltContext = new ViewContextWrapper(context, this);
         this.isHiltContext = hf.a_2.a(super.s());
      }

   }
}
