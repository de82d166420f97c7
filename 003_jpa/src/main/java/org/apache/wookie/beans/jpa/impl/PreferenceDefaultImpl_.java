/*
 * Holds the JPA static metamodel for PreferenceDefaultImpl, giving typed attribute handles for
 * criteria queries; the persistence provider fills these fields when it initializes.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * StaticMetamodel class for entity PreferenceDefaultImpl
 *
 */
@StaticMetamodel(PreferenceDefaultImpl.class)
public class PreferenceDefaultImpl_ {
    /**
     * Null until the provider fills it, so read these only after setup.
     */
    public static volatile SingularAttribute<PreferenceDefaultImpl, Integer> id;

    public static volatile SingularAttribute<PreferenceDefaultImpl, Integer> jpaVersion;

    public static volatile SingularAttribute<PreferenceDefaultImpl, String> preference;

    public static volatile SingularAttribute<PreferenceDefaultImpl, Boolean> readOnly;

    public static volatile SingularAttribute<PreferenceDefaultImpl, String> value;

    public static volatile SingularAttribute<PreferenceDefaultImpl, WidgetImpl> widget;

}
