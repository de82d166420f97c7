package org.apache.wookie.beans;

/**
 * A key and value shared by the instances of a widget.
 */
public interface ISharedData {

	String getDkey();

	void setDkey(String dkey);

	String getDvalue();

	void setDvalue(String dvalue);

	String getSharedDataKey();

	void setSharedDataKey(String sharedDataKey);

	Object getId();
}
