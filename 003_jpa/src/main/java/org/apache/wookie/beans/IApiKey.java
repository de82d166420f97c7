package org.apache.wookie.beans;

/**
 * An API key and the e-mail address of its holder.
 */
public interface IApiKey {

	String getValue();

	void setValue(String value);

	String getEmail();

	void setEmail(String email);

	Object getId();
}
