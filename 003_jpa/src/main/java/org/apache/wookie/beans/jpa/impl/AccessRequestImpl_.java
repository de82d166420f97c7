/*
 * Static JPA metamodel for AccessRequestImpl, with one typed attribute per persistent field. The
 * persistence provider fills these volatile static fields at runtime, and criteria queries use
 * them to refer to fields by type.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessRequestImpl.class)
public class AccessRequestImpl_ {

	public static volatile SingularAttribute<AccessRequestImpl, Boolean> granted;
	public static volatile SingularAttribute<AccessRequestImpl, Integer> id;
	public static volatile SingularAttribute<AccessRequestImpl, Integer> jpaVersion;
	public static volatile SingularAttribute<AccessRequestImpl, String> origin;
	public static volatile SingularAttribute<AccessRequestImpl, Boolean> subdomains;
	public static volatile SingularAttribute<AccessRequestImpl, WidgetImpl> widget;

}
