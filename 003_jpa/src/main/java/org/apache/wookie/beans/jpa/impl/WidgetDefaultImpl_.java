/*
 * Static JPA metamodel for WidgetDefaultImpl. The provider fills these handles, letting criteria
 * queries refer to its three persistent fields by typed attribute.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WidgetDefaultImpl.class)
public class WidgetDefaultImpl_ {
	
	public static volatile SingularAttribute<WidgetDefaultImpl, WidgetImpl> widget;
	public static volatile SingularAttribute<WidgetDefaultImpl, String> widgetContext;
	public static volatile SingularAttribute<WidgetDefaultImpl, Integer> jpaVersion;

}
