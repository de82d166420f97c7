/*
 * Typed handles to the persistent attributes of OAuthTokenImpl, which the JPA provider fills in at
 * startup so Criteria queries can name fields without strings.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OAuthTokenImpl.class)
public class OAuthTokenImpl_ {
public static volatile SingularAttribute<OAuthTokenImpl, String> accessToken;
public static volatile SingularAttribute<OAuthTokenImpl,String> authzUrl;
public static volatile SingularAttribute<OAuthTokenImpl,String> clientId;
public static volatile SingularAttribute<OAuthTokenImpl,Long> expires;
public static volatile SingularAttribute<OAuthTokenImpl,Integer> id;
public static volatile SingularAttribute<OAuthTokenImpl,Integer> jpaVersion;
/**
 * Lets queries filter or join tokens by their related widget instance.
 */
public static volatile SingularAttribute<OAuthTokenImpl, WidgetInstanceImpl> widgetInstance;
}
