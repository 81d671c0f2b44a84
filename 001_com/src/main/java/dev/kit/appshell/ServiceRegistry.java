package dev.kit.appshell;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's services by type: an instance, or a factory that makes it when it is asked for.
 */
public class ServiceRegistry {

	/**
	 * Makes a service when the registry is first asked for it.
	 */
	public interface Factory {

		/**
		 * @return the service, or <code>null</code> when there is none.
		 */
		Object create();
	}

	private final Map<Class, Object> services = new HashMap<Class, Object>();

	public synchronized void addService(Class type, Object factoryOrService) {
		services.put(type, factoryOrService);
	}

	/**
	 * @return the service of the type, or <code>null</code> when there is none.
	 */
	public synchronized <T> T getService(Class<T> type) {
		Object service = services.get(type);
		if (service instanceof Factory) {
			service = ((Factory) service).create();
			if (service != null) {
				services.put(type, service);
			}
		}
		return type.cast(service);
	}
}
