/*
 * Static metamodel for ParamImpl: one typed attribute per persistent field, matching its names and
 * types, for building type-safe criteria queries against the Param entity.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParamImpl.class)
public class ParamImpl_ {
	public static volatile SingularAttribute<ParamImpl, Integer> id;
	public static volatile SingularAttribute<ParamImpl, Integer> jpaVersion;
	public static volatile SingularAttribute<ParamImpl, String> parameterName;
	public static volatile SingularAttribute<ParamImpl, String> parameterValue;
	public static volatile SingularAttribute<ParamImpl, FeatureImpl> parentFeature;
}
