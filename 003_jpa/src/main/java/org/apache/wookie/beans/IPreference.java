package org.apache.wookie.beans;

/**
 * A preference of a widget instance.
 */
public interface IPreference {

	String getDkey();

	void setDkey(String dkey);

	String getDvalue();

	void setDvalue(String dvalue);

	boolean isReadOnly();

	void setReadOnly(boolean readOnly);

	Object getId();
}
