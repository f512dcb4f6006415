/*
 * Creates the ViewModelHolder used by ViewModelComponentManager. It wraps the given CreationExtras
 * in a holder, looks up the ViewModel entry point from the activity through ViewModelLocator, and
 * wraps that entry point's app component in a new ScopeHolder.
 */
package app.hilt;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di3.ScopeHolder;
import app.di3.ViewModelInjector;
import app.viewmodel.ViewModelLocator;

import androidx.activity.ComponentActivity;

public final class ViewModelFactory implements ViewModelProvider.Factory {
	public final Context context;

	public ViewModelFactory(ComponentActivity context) {
		this.context = context;
	}

	@Override
	public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
		CreationExtrasHolder holder = new CreationExtrasHolder();
		holder.extras = extras;
		ViewModelComponentManager.ViewModelEntryPoint entryPoint =
			ViewModelLocator.obtainViewModel(context, ViewModelComponentManager.ViewModelEntryPoint.class);

		ViewModelInjector component = entryPoint.getComponent();
		ScopeHolder delegate = new ScopeHolder(component.appComponent);
		// Whatever modelClass is requested, a ViewModelHolder is returned with an unchecked cast
		// to T, so this factory suits only that class.
		return (T)(new ViewModelComponentManager.ViewModelHolder(delegate, holder));
	}
}
