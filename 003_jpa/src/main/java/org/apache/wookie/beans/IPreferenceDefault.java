package org.apache.wookie.beans;

/**
 * A default preference declared by a widget.
 */
public interface IPreferenceDefault {

	String getPreference();

	void setPreference(String preference);

	String getValue();

	void setValue(String value);

	boolean isReadOnly();

	void setReadOnly(boolean readOnly);
}
