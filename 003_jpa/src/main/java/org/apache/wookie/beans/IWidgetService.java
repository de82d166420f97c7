package org.apache.wookie.beans;

/**
 * A service that widgets provide.
 */
public interface IWidgetService {

	String getServiceName();

	void setServiceName(String serviceName);

	Object getId();
}
