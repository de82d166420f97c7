package org.apache.wookie.beans;

/**
 * A parameter of a widget feature.
 */
public interface IParam {

	String getParameterName();

	void setParameterName(String parameterName);

	String getParameterValue();

	void setParameterValue(String parameterValue);
}
