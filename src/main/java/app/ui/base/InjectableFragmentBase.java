/*
 * Hilt-style base for a dialog fragment. It lazily builds one component manager, injects the
 * fragment on its first attach, and hands out a ViewContextWrapper for getContext and layout
 * inflation. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actiondialog.BaseActionDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import flow.FlowUtils;

import app.hilt.FragmentComponentManager;
import app.hilt.ViewContextWrapper;

public abstract class InjectableFragmentBase extends BaseActionDialogFragment implements GeneratedComponentManager<Object> {
   public ViewContextWrapper hiltContext;
   public final Object componentLock;
   /**
    * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Guards against injecting twice, since either onAttach overload may run on each attach.
    */
   public boolean injected;
   public boolean disableGetContextFix;

   public InjectableFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity = true;
      // A wrapper left from an earlier attach must belong to this activity; a retained fragment
      // moved to another activity fails the check.
      if(this.hiltContext != null && FragmentComponentManager.findActivity(this.hiltContext) != activity) {
         sameActivity = false;
      }

      FlowUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      if(!this.injected) {
         // The flag is set before injecting; the cast requires this object to be a
         // SeekIncrementDialogFragment.
         this.injected = true;
         ((FragmentInjector)this.generatedComponent()).inject((SeekIncrementDialogFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      if(!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.generatedComponent()).inject((SeekIncrementDialogFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this inflater see the wrapper as their context.
      return inflater.cloneInContext(new ViewContextWrapper(inflater, this));
   }

   @Override
   public final Context getContext() {
      // Returns null while detached unless the fix is disabled; in that case the wrapper is
      // returned even without a host context.
      if(super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initContext();
         return this.hiltContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getFragmentFactory(this, factory);
   }

   public final void initContext() {
      // Runs once: later calls keep the first wrapper and flag, whatever context the fragment has
      // by then.
      if(this.hiltContext == null) {
         Context context = super.getContext();
         this.hiltContext = new ViewContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}
