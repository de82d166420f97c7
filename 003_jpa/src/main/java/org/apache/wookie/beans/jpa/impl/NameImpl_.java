/*
 * Static JPA metamodel for NameImpl. The persistence provider fills these attributes at runtime so
 * criteria queries can name id, jpaVersion, name, shortName and widget by typed reference.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NameImpl.class)
public class NameImpl_ extends LocalizedBeanImpl_{
	public static volatile SingularAttribute<NameImpl, Integer> id;
	public static volatile SingularAttribute<NameImpl, Integer> jpaVersion; 
	public static volatile SingularAttribute<NameImpl, String> name;
	public static volatile SingularAttribute<NameImpl, String> shortName;
	public static volatile SingularAttribute<NameImpl, WidgetImpl> widget;
}
