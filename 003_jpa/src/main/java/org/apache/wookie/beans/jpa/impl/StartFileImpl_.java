package org.apache.wookie.beans.jpa.impl;

/**
 * Typed metamodel for StartFileImpl. The static fields are filled in by the persistence provider
 * when the unit initialises and stay null before that. Attribute names must match the entity's
 * field names.
 */
@javax.persistence.metamodel.StaticMetamodel
(value=org.apache.wookie.beans.jpa.impl.StartFileImpl.class)

 @SuppressWarnings("all")
public class StartFileImpl_ {


/**
 * The <code>id</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<StartFileImpl, Integer> id;

/**
 * The <code>widget</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<StartFileImpl, WidgetImpl> widget;

/**
 * The <code>jpaVersion</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<StartFileImpl, Integer> jpaVersion;

/**
 * The <code>charset</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<StartFileImpl, String> charset;

/**
 * The <code>lang</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<StartFileImpl, String> lang;

/**
 * The <code>url</code> singular attribute field.
 */
    public static volatile javax.persistence.metamodel.SingularAttribute<StartFileImpl, String> url;
}
