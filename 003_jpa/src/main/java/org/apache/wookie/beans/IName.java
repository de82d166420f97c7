package org.apache.wookie.beans;

/**
 * A name and short name of a widget.
 */
public interface IName extends ILocalizedBean {

	String getName();

	void setName(String name);

	String getShortName();

	void setShortName(String shortName);
}
