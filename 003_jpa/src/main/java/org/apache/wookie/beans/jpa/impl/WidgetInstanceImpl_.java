/*
 * Static JPA metamodel for WidgetInstanceImpl, used to build type-safe criteria queries over
 * widget instances. Its fields stay null until the provider assigns them. Flags such as hidden,
 * locked, shown and updated are Boolean attributes, while preferences and tokens are collections
 * that can be joined.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WidgetInstanceImpl.class)
public class WidgetInstanceImpl_ {

    public static volatile SingularAttribute<WidgetInstanceImpl, String> apiKey;
    public static volatile SingularAttribute<WidgetInstanceImpl, Boolean> hidden;
    public static volatile SingularAttribute<WidgetInstanceImpl, Integer> id;
    public static volatile SingularAttribute<WidgetInstanceImpl, String> idKey;
    public static volatile SingularAttribute<WidgetInstanceImpl, Integer> jpaVersion;
    public static volatile SingularAttribute<WidgetInstanceImpl, String> lang;
    public static volatile SingularAttribute<WidgetInstanceImpl, Boolean> locked;
    public static volatile SingularAttribute<WidgetInstanceImpl, String> nonce;
    public static volatile SingularAttribute<WidgetInstanceImpl, String> opensocialToken;
    public static volatile CollectionAttribute<WidgetInstanceImpl, PreferenceImpl> preferences;
    public static volatile SingularAttribute<WidgetInstanceImpl, String> sharedDataKey;
    public static volatile SingularAttribute<WidgetInstanceImpl, Boolean> shown;
    public static volatile CollectionAttribute<WidgetInstanceImpl, TokenImpl> tokens;
    public static volatile SingularAttribute<WidgetInstanceImpl, Boolean> updated;
    public static volatile SingularAttribute<WidgetInstanceImpl, String> userId;
    /**
     * Singular link to the WidgetImpl this instance refers to, the path for joining from an
     * instance to the attributes listed in WidgetImpl_.
     */
    public static volatile SingularAttribute<WidgetInstanceImpl, WidgetImpl> widget;

}
