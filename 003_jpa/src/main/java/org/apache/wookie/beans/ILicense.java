package org.apache.wookie.beans;

/**
 * A licence of a widget.
 */
public interface ILicense extends ILocalizedBean {

	String getHref();

	void setHref(String href);

	String getText();

	void setText(String text);
}
