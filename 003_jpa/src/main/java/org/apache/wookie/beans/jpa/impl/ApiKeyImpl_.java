/*
 * JPA static metamodel attributes for ApiKeyImpl's four persistent fields, filled in by the JPA
 * provider so type-checked Criteria queries can refer to them.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ApiKeyImpl.class)
public class ApiKeyImpl_ {
    public static volatile SingularAttribute<ApiKeyImpl, String> email;
    public static volatile SingularAttribute<ApiKeyImpl, String> value;
    public static volatile SingularAttribute<ApiKeyImpl, Integer> id;
    public static volatile SingularAttribute<ApiKeyImpl, Integer> jpaVersion;
}
