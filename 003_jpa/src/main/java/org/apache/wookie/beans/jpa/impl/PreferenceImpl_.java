/*
 * Declares typed metamodel attributes for the six persistent fields of PreferenceImpl, which the
 * JPA provider fills in at runtime for type-checked Criteria queries.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for Preference
 */
@StaticMetamodel(PreferenceImpl.class)
public class PreferenceImpl_ {
	public static volatile SingularAttribute<PreferenceImpl, String> dkey;
	public static volatile SingularAttribute<PreferenceImpl, String> dvalue;
	/**
	 * id and jpaVersion are int fields in the entity but use Integer here, because generic type
	 * arguments cannot be primitive.
	 */
	public static volatile SingularAttribute<PreferenceImpl, Integer> id;
	public static volatile SingularAttribute<PreferenceImpl, Integer> jpaVersion;
	public static volatile SingularAttribute<PreferenceImpl, Boolean> readOnly;
	public static volatile SingularAttribute<PreferenceImpl, WidgetInstanceImpl> widgetInstance;
}
