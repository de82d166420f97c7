/*
 * Static metamodel for ParticipantImpl, with one attribute per persistent field, for type-checked
 * Criteria queries; the JPA provider assigns these fields at startup, so they are null until then.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParticipantImpl.class)
public class ParticipantImpl_ {

	public static volatile SingularAttribute<ParticipantImpl, Integer> id;
	public static volatile SingularAttribute<ParticipantImpl, Integer> jpaVersion;
	public static volatile SingularAttribute<ParticipantImpl, String> participantDisplayName;
	public static volatile SingularAttribute<ParticipantImpl, String> participantId;
	public static volatile SingularAttribute<ParticipantImpl, String> participantThumbnailUrl;
	public static volatile SingularAttribute<ParticipantImpl, String> sharedDataKey;
}
