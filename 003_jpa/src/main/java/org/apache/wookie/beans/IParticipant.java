/*
 * Getters and setters for one participant: display name, id, thumbnail URL, and a sharedDataKey, a
 * property that ISharedData and IWidgetInstance also carry.
 */
package org.apache.wookie.beans;

/**
 * A participant in the shared data of a widget.
 */
public interface IParticipant {

	Object getId();

	String getParticipantDisplayName();

	void setParticipantDisplayName(String participantDisplayName);

	String getParticipantId();

	void setParticipantId(String participantId);

	String getParticipantThumbnailUrl();

	void setParticipantThumbnailUrl(String participantThumbnailUrl);

	String getSharedDataKey();

	void setSharedDataKey(String sharedDataKey);
}
