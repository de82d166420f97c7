/*
 * Static JPA metamodel for LicenseImpl: the provider fills these typed attribute handles for
 * criteria queries, and dir and lang come from LocalizedBeanImpl_.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LicenseImpl.class)
public class LicenseImpl_ extends LocalizedBeanImpl_ {
	
	  public static volatile SingularAttribute<LicenseImpl, String> href;
	  public static volatile SingularAttribute<LicenseImpl, Integer> id;
	  public static volatile SingularAttribute<LicenseImpl, Integer> jpaVersion;
	  public static volatile SingularAttribute<LicenseImpl, String> text;
	  public static volatile SingularAttribute<LicenseImpl, WidgetImpl> widget;

}
