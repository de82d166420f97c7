/*
 * JPA entity for one user's instance of a widget. It holds a lazy link to its WidgetImpl, string
 * keys and tokens, four flags, and two child collections. The flags are Boolean wrappers stored in
 * text columns through OpenJPA's ExternalValues, with true as "t", false as "f" and null as an
 * empty value. Their getters read null as false, and their setters always store a non-null value.
 * Preferences and tokens are mapped by the child's widgetInstance field, so their setters call
 * updateInverseRelationship on each child before storing the list. setWidget accepts any IWidget
 * but casts it to WidgetImpl.
 */
package org.apache.wookie.beans.jpa.impl;

import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Version;

import org.apache.openjpa.persistence.ExternalValues;
import org.apache.openjpa.persistence.Type;
import org.apache.wookie.beans.IWidget;
import org.apache.wookie.beans.IWidgetInstance;

/**
 * An instance of a widget for a user, with its preferences and tokens. Plain annotated class: the
 * build's enhancer adds its pc code. The collection setters hand this instance to each child's
 * widgetInstance link.
 */
@Entity(name = "WidgetInstance")
@Table(name = "WidgetInstance")
public class WidgetInstanceImpl implements IWidgetInstance {

	/**
	 * Generated with strategy AUTO; it reads 0 until persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;

	/**
	 * Optimistic-lock counter, incremented by JPA on update.
	 */
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	/**
	 * Owning side: this field writes widget_id and is fetched only when read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "widget_id", referencedColumnName = "id")
	private WidgetImpl widget;

	@Basic
	@Column(name = "apiKey")
	private String apiKey;

	@Basic
	@Column(name = "idKey")
	private String idKey;

	@Basic
	@Column(name = "lang")
	private String lang;

	@Basic
	@Column(name = "nonce")
	private String nonce;

	@Basic
	@Column(name = "opensocialToken")
	private String opensocialToken;

	@Basic
	@Column(name = "sharedDataKey")
	private String sharedDataKey;

	@Basic
	@Column(name = "userId")
	private String userId;

	// Kept in text columns through the listed external values, as in the other beans.
	@Basic
	@Column(name = "hidden")
	@ExternalValues({ "true=t", "false=f", "null=" })
	@Type(String.class)
	private Boolean hidden;

	@Basic
	@Column(name = "locked")
	@ExternalValues({ "true=t", "false=f", "null=" })
	@Type(String.class)
	private Boolean locked;

	@Basic
	@Column(name = "shown")
	@ExternalValues({ "true=t", "false=f", "null=" })
	@Type(String.class)
	private Boolean shown;

	@Basic
	@Column(name = "updated")
	@ExternalValues({ "true=t", "false=f", "null=" })
	@Type(String.class)
	private Boolean updated;

	/**
	 * Stored through PreferenceImpl's widgetInstance field, so a preference added through the
	 * getter without setPreferences keeps no link.
	 */
	@OneToMany(mappedBy = "widgetInstance", cascade = CascadeType.ALL)
	private Collection<PreferenceImpl> preferences = new ArrayList<PreferenceImpl>();

	@OneToMany(mappedBy = "widgetInstance", cascade = CascadeType.ALL)
	private Collection<TokenImpl> tokens = new ArrayList<TokenImpl>();

	@Override
	public Object getId() {
		return id;
	}

	@Override
	public IWidget getWidget() {
		return widget;
	}

	@Override
	public void setWidget(IWidget widget) {
		// Any IWidget other than a WidgetImpl throws ClassCastException here; a null passes the
		// cast and clears the link.
		this.widget = (WidgetImpl) widget;
	}

	@Override
	public String getApiKey() {
		return apiKey;
	}

	@Override
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	@Override
	public String getIdKey() {
		return idKey;
	}

	@Override
	public void setIdKey(String idKey) {
		this.idKey = idKey;
	}

	@Override
	public String getLang() {
		return lang;
	}

	@Override
	public void setLang(String lang) {
		this.lang = lang;
	}

	@Override
	public String getNonce() {
		return nonce;
	}

	@Override
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	@Override
	public String getOpensocialToken() {
		return opensocialToken;
	}

	@Override
	public void setOpensocialToken(String opensocialToken) {
		this.opensocialToken = opensocialToken;
	}

	@Override
	public String getSharedDataKey() {
		return sharedDataKey;
	}

	@Override
	public void setSharedDataKey(String sharedDataKey) {
		this.sharedDataKey = sharedDataKey;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	// A null stored flag reads as false, as in the other beans.
	@Override
	public boolean isHidden() {
		return hidden != null && hidden.booleanValue();
	}

	@Override
	public void setHidden(boolean hidden) {
		// Always stores TRUE or FALSE, so once a flag has been set, its column holds "t" or "f"
		// and never the null value.
		this.hidden = Boolean.valueOf(hidden);
	}

	@Override
	public boolean isLocked() {
		return locked != null && locked.booleanValue();
	}

	@Override
	public void setLocked(boolean locked) {
		this.locked = Boolean.valueOf(locked);
	}

	@Override
	public boolean isShown() {
		return shown != null && shown.booleanValue();
	}

	@Override
	public void setShown(boolean shown) {
		this.shown = Boolean.valueOf(shown);
	}

	@Override
	public boolean isUpdated() {
		return updated != null && updated.booleanValue();
	}

	@Override
	public void setUpdated(boolean updated) {
		this.updated = Boolean.valueOf(updated);
	}

	@Override
	public Collection<PreferenceImpl> getPreferences() {
		return preferences;
	}

	/**
	 * Not on IWidgetInstance; the preferences are linked first, so a null collection throws and
	 * leaves the old list in place.
	 */
	public void setPreferences(Collection<PreferenceImpl> preferences) {
		for (PreferenceImpl preference : preferences) {
			preference.updateInverseRelationship(this);
		}
		this.preferences = preferences;
	}

	/**
	 * Returns the live list; adding a TokenImpl to it does not set that token's widgetInstance.
	 */
	public Collection<TokenImpl> getTokens() {
		return tokens;
	}

	public void setTokens(Collection<TokenImpl> tokens) {
		for (TokenImpl token : tokens) {
			token.updateInverseRelationship(this);
		}
		this.tokens = tokens;
	}
}
