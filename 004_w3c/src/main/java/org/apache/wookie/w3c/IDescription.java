package org.apache.wookie.w3c;

/**
 * The description of a widget.
 */
public interface IDescription {

	String getDescription();

	void setDescription(String description);
}
