package org.apache.wookie.beans;

/**
 * The author of a widget.
 */
public interface IAuthor extends ILocalizedBean {

	String getAuthor();

	void setAuthor(String author);

	String getEmail();

	void setEmail(String email);

	String getHref();

	void setHref(String href);
}
