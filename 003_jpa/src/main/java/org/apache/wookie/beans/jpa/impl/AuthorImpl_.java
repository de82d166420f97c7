/*
 * Static JPA metamodel for AuthorImpl. The persistence provider fills each volatile
 * SingularAttribute at startup, so criteria queries can refer to AuthorImpl's attributes with
 * their types checked; superclass attributes come from LocalizedBeanImpl_.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AuthorImpl.class)
public class AuthorImpl_ extends LocalizedBeanImpl_ {
    public static volatile SingularAttribute<AuthorImpl, String> author;
    public static volatile SingularAttribute<AuthorImpl, String> email;
    public static volatile SingularAttribute<AuthorImpl, String> href;
    public static volatile SingularAttribute<AuthorImpl, Integer> id;
    public static volatile SingularAttribute<AuthorImpl, Integer> jpaVersion;
    public static volatile SingularAttribute<AuthorImpl, WidgetImpl> widget;
}
