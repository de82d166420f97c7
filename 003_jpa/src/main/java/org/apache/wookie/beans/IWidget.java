/*
 * Contract for a widget's stored metadata, with dir and lang from ILocalizedBean. The collections
 * use wildcard element types so that an implementation can return lists of its own classes. Only
 * scalar fields have setters here, so children are replaced through the implementation.
 */
package org.apache.wookie.beans;

import java.util.Collection;
import org.apache.wookie.w3c.IDescription;

/**
 * A widget and its metadata.
 */
public interface IWidget extends ILocalizedBean {

	Object getId();

	String getGuid();

	void setGuid(String guid);

	String getVersion();

	void setVersion(String version);

	/**
	 * Boxed Integer, so a widget can have no height; callers must handle null before unboxing.
	 */
	Integer getHeight();

	void setHeight(Integer height);

	Integer getWidth();

	void setWidth(Integer width);

	String getPackagePath();

	void setPackagePath(String packagePath);

	String getDefaultLocale();

	void setDefaultLocale(String defaultLocale);

	String getUpdateLocation();

	void setUpdateLocation(String updateLocation);

	Collection<? extends IName> getNames();

	Collection<? extends IDescription> getDescriptions();

	Collection<? extends IAuthor> getAuthors();

	Collection<? extends ILicense> getLicenses();

	Collection<? extends IWidgetIcon> getWidgetIcons();

	Collection<? extends IStartFile> getStartFiles();

	Collection<? extends IPreferenceDefault> getPreferenceDefaults();
}
