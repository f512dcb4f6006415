/*
 * Lazily creates a ServiceComponent from the ServiceInjector exposed by the service's Application,
 * after checking that the Application implements GeneratedComponentManager.
 */
package app.hilt;

import android.app.Application;
import android.app.Service;

import app.di3.ServiceComponent;
import app.di3.ServiceInjector;
import app.fragment.Utils;

import dagger.hilt.internal.GeneratedComponentManager;

import flow.FlowUtils;

public final class ServiceComponentManager implements GeneratedComponentManager<Object> {
	public final Service service;

	public ServiceComponent component;

	@Override
	public final Object generatedComponent() {
		// The component is built on the first call and then reused, so the application check runs
		// only on that first call.
		if (component == null) {
			Application application = service.getApplication();
			FlowUtils.checkState(
				application instanceof GeneratedComponentManager, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
				application.getClass());
			ServiceComponentManager.ServiceEntryPoint entryPoint = (ServiceComponentManager.ServiceEntryPoint)
				Utils.castComponent(ServiceComponentManager.ServiceEntryPoint.class, application);
			ServiceInjector injectorBuilder = entryPoint.getComponentEntryPoint();
			// Only the injector's app component is carried into the new component.
			component = new ServiceComponent(injectorBuilder.appComponent);
		}
		return component;
	}

	public interface ServiceEntryPoint {
		ServiceInjector getComponentEntryPoint();
	}

	public ServiceComponentManager(Service service) {
		this.service = service;
	}
}
