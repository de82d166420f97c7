package org.apache.wookie.beans.jpa.impl;

/**
 * Typed metamodel for TokenImpl, used in criteria queries. Each field is null until the
 * persistence provider initialises the unit, and each name and type must match the TokenImpl field
 * it describes, or the attribute will not be bound.
 */
@javax.persistence.metamodel.StaticMetamodel
(value=org.apache.wookie.beans.jpa.impl.TokenImpl.class)

 @SuppressWarnings("all")
public class TokenImpl_ {


/**
 * The <code>id</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, Integer> id;

/**
 * The <code>accessToken</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, String> accessToken;

/**
 * The <code>accessUrl</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, String> accessUrl;

/**
 * The <code>tokenSecret</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, String> tokenSecret;

/**
 * The <code>jpaVersion</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, Integer> jpaVersion;

/**
 * The <code>requestToken</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, String> requestToken;

/**
 * The <code>widgetInstance</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, WidgetInstanceImpl> widgetInstance;

/**
 * The <code>requestUrl</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, String> requestUrl;

/**
 * The <code>authzUrl</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<TokenImpl, String> authzUrl;
}
