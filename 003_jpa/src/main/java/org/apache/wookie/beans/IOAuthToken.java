package org.apache.wookie.beans;

/**
 * An OAuth token held by a widget instance.
 */
public interface IOAuthToken {

	String getAuthzUrl();

	void setAuthzUrl(String authzUrl);

	String getAccessToken();

	void setAccessToken(String accessToken);

	String getClientId();

	void setClientId(String clientId);

	long getExpires();

	void setExpires(long expires);

	/**
	 * True when the token's expiry time has passed.
	 */
	boolean isExpires();

	Object getId();

	IWidgetInstance getWidgetInstance();

	void setWidgetInstance(IWidgetInstance widgetInstance);
}
