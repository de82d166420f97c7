package org.apache.wookie.beans;

/**
 * An entry of the whitelist of URLs.
 */
public interface IWhitelist {

	String getfUrl();

	void setfUrl(String fUrl);

	Object getId();
}
