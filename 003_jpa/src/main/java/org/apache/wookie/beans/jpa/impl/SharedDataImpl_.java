/*
 * Holds JPA static metamodel attributes for SharedDataImpl, one per persistent field, which the
 * persistence provider populates so criteria queries can name fields without strings.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SharedDataImpl.class)
public class SharedDataImpl_ {
    public static volatile SingularAttribute<SharedDataImpl, String> dkey;
    public static volatile SingularAttribute<SharedDataImpl, String> dvalue;
    public static volatile SingularAttribute<SharedDataImpl, Integer> id;
    public static volatile SingularAttribute<SharedDataImpl, Integer> jpaVersion;
    public static volatile SingularAttribute<SharedDataImpl, String> sharedDataKey;
    public static volatile SingularAttribute<SharedDataImpl, WidgetImpl> widget;
}
