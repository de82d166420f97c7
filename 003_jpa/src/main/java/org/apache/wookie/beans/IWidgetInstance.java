/*
 * Contract for one user's instance of a widget: its widget link, string keys and tokens, four
 * boolean flags and its preferences. The preferences have no setter here, so replacing them goes
 * through the implementation.
 */
package org.apache.wookie.beans;

import java.util.Collection;

/**
 * An instance of a widget for a user.
 */
public interface IWidgetInstance {

	Object getId();

	IWidget getWidget();

	void setWidget(IWidget widget);

	String getApiKey();

	void setApiKey(String apiKey);

	String getIdKey();

	void setIdKey(String idKey);

	String getLang();

	void setLang(String lang);

	String getNonce();

	void setNonce(String nonce);

	String getOpensocialToken();

	void setOpensocialToken(String opensocialToken);

	String getSharedDataKey();

	void setSharedDataKey(String sharedDataKey);

	String getUserId();

	void setUserId(String userId);

	boolean isHidden();

	void setHidden(boolean hidden);

	boolean isLocked();

	void setLocked(boolean locked);

	boolean isShown();

	void setShown(boolean shown);

	boolean isUpdated();

	void setUpdated(boolean updated);

	/**
	 * The wildcard lets an implementation return its own preference class.
	 */
	Collection<? extends IPreference> getPreferences();
}
