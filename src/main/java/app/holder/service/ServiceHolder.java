/*
 * Mutable holder for one ProcessService reference, null until assigned.
 */
package app.holder.service;

import app.process.ProcessService;

public final class ServiceHolder {
	public ProcessService service;

	public ServiceHolder() {
	}
}
