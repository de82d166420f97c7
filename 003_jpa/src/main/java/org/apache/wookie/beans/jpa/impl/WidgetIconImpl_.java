/*
 * JPA static metamodel for WidgetIconImpl, with one typed attribute per persistent field for
 * building criteria queries.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WidgetIconImpl.class)
public class WidgetIconImpl_ {

    /**
     * Null in source; the provider assigns these when the persistence unit starts, and volatile
     * makes those writes visible to other threads.
     */
    public static volatile SingularAttribute<WidgetIconImpl, Integer> height;
    public static volatile SingularAttribute<WidgetIconImpl, Integer> id;
    public static volatile SingularAttribute<WidgetIconImpl, Integer> jpaVersion;
    public static volatile SingularAttribute<WidgetIconImpl, String> lang;
    public static volatile SingularAttribute<WidgetIconImpl, String> src;
    public static volatile SingularAttribute<WidgetIconImpl, WidgetImpl> widget;
    public static volatile SingularAttribute<WidgetIconImpl, Integer> width;

}
