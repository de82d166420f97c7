/*
 * JPA entity at the root of a widget's metadata, with dir and lang inherited from
 * LocalizedBeanImpl. Every child collection cascades all operations, so persisting, merging or
 * removing a widget does the same to its children. Eight collections are mapped by the child's
 * widget field, so the child's link, not membership here, is what gets stored. Their setters
 * therefore run own() to point each child back at this widget. Descriptions are the exception:
 * their join column is owned here, so their setter stores the list as is. The getters return the
 * live collections, and adding to them directly does not set a child's link.
 */
package org.apache.wookie.beans.jpa.impl;

import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Version;

import org.apache.wookie.beans.IWidget;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * A widget and its metadata. Plain annotated class: the build's enhancer adds its pc code. Each
 * collection setter hands this widget to the children's widget link.
 */
@Entity(name = "Widget")
@Table(name = "Widget")
public class WidgetImpl extends LocalizedBeanImpl implements IWidget {

	/**
	 * Generated with strategy AUTO; it reads 0 until the widget is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;

	/**
	 * Optimistic-lock counter that JPA increments on update; writing from a stale copy fails.
	 */
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	@Basic
	@Column(name = "guid")
	private String guid;

	@Basic
	@Column(name = "version")
	private String version;

	/**
	 * Boxed so an unknown height can be stored as null; the same holds for width.
	 */
	@Basic
	@Column(name = "height")
	private Integer height;

	@Basic
	@Column(name = "width")
	private Integer width;

	@Basic
	@Column(name = "packagePath")
	private String packagePath;

	@Basic
	@Column(name = "defaultLocale")
	private String defaultLocale;

	@Basic
	@Column(name = "updateLocation")
	private String updateLocation;

	/**
	 * "widget" names the field in NameImpl that carries the foreign key; the other mappedBy
	 * collections below work the same way.
	 */
	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<NameImpl> names = new ArrayList<NameImpl>();

	// DescriptionImpl has no link back, so the widget_id column is owned from this side.
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "widget_id")
	private Collection<DescriptionImpl> descriptions = new ArrayList<DescriptionImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<AuthorImpl> authors = new ArrayList<AuthorImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<LicenseImpl> licenses = new ArrayList<LicenseImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<WidgetIconImpl> widgetIcons = new ArrayList<WidgetIconImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<StartFileImpl> startFiles = new ArrayList<StartFileImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<PreferenceDefaultImpl> preferenceDefaults = new ArrayList<PreferenceDefaultImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<FeatureImpl> features = new ArrayList<FeatureImpl>();

	@OneToMany(mappedBy = "widget", cascade = CascadeType.ALL)
	private Collection<WidgetTypeImpl> widgetTypes = new ArrayList<WidgetTypeImpl>();

	/**
	 * Points each child's widget link at this widget and gives the children back.
	 */
	private <T extends IInverseRelationship<WidgetImpl>> Collection<T> own(Collection<T> children) {
		for (T child : children) {
			child.updateInverseRelationship(this);
		}
		return children;
	}

	@Override
	public Object getId() {
		return id;
	}

	@Override
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Integer getHeight() {
		return height;
	}

	@Override
	public void setHeight(Integer height) {
		this.height = height;
	}

	@Override
	public Integer getWidth() {
		return width;
	}

	@Override
	public void setWidth(Integer width) {
		this.width = width;
	}

	@Override
	public String getPackagePath() {
		return packagePath;
	}

	@Override
	public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;
	}

	@Override
	public String getDefaultLocale() {
		return defaultLocale;
	}

	@Override
	public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
	}

	@Override
	public String getUpdateLocation() {
		return updateLocation;
	}

	@Override
	public void setUpdateLocation(String updateLocation) {
		this.updateLocation = updateLocation;
	}

	@Override
	public Collection<NameImpl> getNames() {
		return names;
	}

	public void setNames(Collection<NameImpl> names) {
		this.names = own(names);
	}

	@Override
	public Collection<DescriptionImpl> getDescriptions() {
		return descriptions;
	}

	/**
	 * No own() pass is made: widget_id comes from membership in this collection alone.
	 */
	public void setDescriptions(Collection<DescriptionImpl> descriptions) {
		this.descriptions = descriptions;
	}

	@Override
	public Collection<AuthorImpl> getAuthors() {
		return authors;
	}

	public void setAuthors(Collection<AuthorImpl> authors) {
		this.authors = own(authors);
	}

	@Override
	public Collection<LicenseImpl> getLicenses() {
		return licenses;
	}

	public void setLicenses(Collection<LicenseImpl> licenses) {
		this.licenses = own(licenses);
	}

	@Override
	public Collection<WidgetIconImpl> getWidgetIcons() {
		return widgetIcons;
	}

	public void setWidgetIcons(Collection<WidgetIconImpl> widgetIcons) {
		this.widgetIcons = own(widgetIcons);
	}

	@Override
	public Collection<StartFileImpl> getStartFiles() {
		return startFiles;
	}

	public void setStartFiles(Collection<StartFileImpl> startFiles) {
		this.startFiles = own(startFiles);
	}

	@Override
	public Collection<PreferenceDefaultImpl> getPreferenceDefaults() {
		return preferenceDefaults;
	}

	public void setPreferenceDefaults(Collection<PreferenceDefaultImpl> preferenceDefaults) {
		this.preferenceDefaults = own(preferenceDefaults);
	}

	/**
	 * Not part of IWidget, so features are reachable only through WidgetImpl.
	 */
	public Collection<FeatureImpl> getFeatures() {
		return features;
	}

	public void setFeatures(Collection<FeatureImpl> features) {
		this.features = own(features);
	}

	/**
	 * Also outside IWidget; each WidgetTypeImpl gets its widget only through setWidgetTypes.
	 */
	public Collection<WidgetTypeImpl> getWidgetTypes() {
		return widgetTypes;
	}

	public void setWidgetTypes(Collection<WidgetTypeImpl> widgetTypes) {
		this.widgetTypes = own(widgetTypes);
	}
}
