/*
 * Typed metamodel attributes for WhitelistImpl's three persistent fields, which the persistence
 * provider fills for use in criteria queries.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WhitelistImpl.class)
public class WhitelistImpl_ {
	public static volatile SingularAttribute<WhitelistImpl, String> fUrl;
	public static volatile SingularAttribute<WhitelistImpl, Integer> id;
	public static volatile SingularAttribute<WhitelistImpl, Integer> jpaVersion;
}
