/*
 * Static JPA metamodel for WidgetServiceImpl: the provider sets these attributes so criteria
 * queries can name id, jpaVersion and serviceName with checked types.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/** Canonical metamodel class for the WidgetServiceImpl entity */
@StaticMetamodel(WidgetServiceImpl.class)
public class WidgetServiceImpl_ {
    public static volatile SingularAttribute<WidgetServiceImpl, Integer> id;
    public static volatile SingularAttribute<WidgetServiceImpl, Integer> jpaVersion;
    public static volatile SingularAttribute<WidgetServiceImpl, String> serviceName;
}
