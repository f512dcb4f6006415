/*
 * Lazily fetches the AppComponent from the supplied entry point on the first generatedComponent
 * call and caches it in a volatile field. Double-checked locking gives concurrent first callers
 * the same instance.
 */
package app.hilt;

import app.di3.AppComponent;
import app.di3.ApplicationInjector;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ApplicationComponentManager implements GeneratedComponentManager<Object> {
	public final ComponentSupplier componentEntryPoint;
	public volatile AppComponent component;
	public final Object lock;

	public ApplicationComponentManager(ApplicationInjector.ApplicationEntryPoint componentEntryPoint) {
		this.lock = new Object();
		this.componentEntryPoint = componentEntryPoint;
	}

	@Override
	public final Object generatedComponent() {
		if (component == null) {
			synchronized(lock) {
				if (component == null) {
					// The field is typed as ComponentSupplier, so it is cast back to the entry
					// point type the constructor received.
					component = ((ApplicationInjector.ApplicationEntryPoint)componentEntryPoint).getAppComponent();
				}
			}
		}
		return component;
	}
}
