/*
 * Static JPA metamodel for DescriptionImpl, exposing typed content, id and jpaVersion attributes
 * for criteria queries; the persistence provider assigns these fields.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DescriptionImpl.class)
public class DescriptionImpl_ extends LocalizedBeanImpl_ {
	public static volatile javax.persistence.metamodel.SingularAttribute<DescriptionImpl, String> content;
   	public static volatile javax.persistence.metamodel.SingularAttribute<DescriptionImpl, Integer> id;
    public static volatile javax.persistence.metamodel.SingularAttribute<DescriptionImpl, Integer> jpaVersion;
	
}
