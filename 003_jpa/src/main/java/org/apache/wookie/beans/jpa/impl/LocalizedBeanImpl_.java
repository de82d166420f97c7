/*
 * Static JPA metamodel for the dir and lang attributes, which LicenseImpl_ inherits.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LocalizedBeanImpl.class)
public class LocalizedBeanImpl_ {
	
	public static volatile SingularAttribute<LocalizedBeanImpl, String> dir;
	public static volatile SingularAttribute<LocalizedBeanImpl, String> lang;

}
