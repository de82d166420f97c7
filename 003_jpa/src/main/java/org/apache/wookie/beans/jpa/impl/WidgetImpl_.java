/*
 * Static JPA metamodel for WidgetImpl, filled in by the provider at startup and used to build
 * type-safe criteria queries. It extends LocalizedBeanImpl_, so attributes declared there also
 * apply to widgets. Relations holding many values, such as authors, names and widgetIcons, are
 * CollectionAttribute and can be joined, while single columns are SingularAttribute.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.metamodel.CollectionAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WidgetImpl.class)
public class WidgetImpl_ extends LocalizedBeanImpl_ {

    public static volatile CollectionAttribute<WidgetImpl, AuthorImpl> authors;
    public static volatile SingularAttribute<WidgetImpl, String> defaultLocale;
    public static volatile CollectionAttribute<WidgetImpl, DescriptionImpl> descriptions;
    public static volatile CollectionAttribute<WidgetImpl, FeatureImpl> features;
    public static volatile SingularAttribute<WidgetImpl, String> guid;
    public static volatile SingularAttribute<WidgetImpl, Integer> height;
    public static volatile SingularAttribute<WidgetImpl, Integer> id;
    public static volatile SingularAttribute<WidgetImpl, Integer> jpaVersion;
    public static volatile CollectionAttribute<WidgetImpl, LicenseImpl> licenses;
    public static volatile CollectionAttribute<WidgetImpl, NameImpl> names;
    public static volatile SingularAttribute<WidgetImpl, String> packagePath;
    public static volatile CollectionAttribute<WidgetImpl, PreferenceDefaultImpl> preferenceDefaults;
    public static volatile CollectionAttribute<WidgetImpl, StartFileImpl> startFiles;
    public static volatile SingularAttribute<WidgetImpl, String> updateLocation;
    public static volatile SingularAttribute<WidgetImpl, String> version;
    /**
     * Element type is WidgetIconImpl; WidgetIconImpl_.widget describes the same pairing in the
     * other direction, from an icon to its widget.
     */
    public static volatile CollectionAttribute<WidgetImpl, WidgetIconImpl> widgetIcons;
    public static volatile CollectionAttribute<WidgetImpl, WidgetTypeImpl> widgetTypes;
    /**
     * height and width are Integer attributes, the same value type used for the icon's height and
     * width in WidgetIconImpl_.
     */
    public static volatile SingularAttribute<WidgetImpl, Integer> width;

}
