package org.apache.wookie.beans;

/**
 * The widget that is the default for a context.
 */
public interface IWidgetDefault {

	Object getId();

	IWidget getWidget();

	void setWidget(IWidget widget);

	String getWidgetContext();

	void setWidgetContext(String context);
}
