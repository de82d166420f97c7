/*
 * JPA entity holding the URLs, tokens and secret of one OAuth exchange for a widget instance. It
 * owns the widget_instance_id foreign key through its widgetInstance field. That field has no
 * setter: it is set only by updateInverseRelationship, which WidgetInstanceImpl.setTokens calls
 * for each token it is given. The six string columns are plain getters and setters with no checks,
 * so any of them may be null.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Version;

import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * The tokens and URLs of an OAuth exchange held by a widget instance. Plain annotated class: the
 * build's enhancer adds its pc code.
 */
@Entity(name = "Token")
@Table(name = "Token")
public class TokenImpl implements IInverseRelationship<WidgetInstanceImpl> {

	/**
	 * Generated by the provider with strategy AUTO; it stays 0 until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;

	/**
	 * Optimistic-lock counter, incremented by JPA on each update; a stale concurrent update fails.
	 */
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	@Basic
	@Column(name = "requestUrl")
	private String requestUrl;

	@Basic
	@Column(name = "accessUrl")
	private String accessUrl;

	@Basic
	@Column(name = "authzUrl")
	private String authzUrl;

	@Basic
	@Column(name = "requestToken")
	private String requestToken;

	@Basic
	@Column(name = "accessToken")
	private String accessToken;

	@Basic
	@Column(name = "tokenSecret")
	private String tokenSecret;

	/**
	 * The foreign key column is written from this field. It is fetched lazily, so loading a token
	 * does not load its instance until it is read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "widget_instance_id", referencedColumnName = "id")
	private WidgetInstanceImpl widgetInstance;

	/**
	 * The only writer of widgetInstance; WidgetInstanceImpl.setTokens calls it before storing its
	 * token list.
	 */
	@Override
	public void updateInverseRelationship(WidgetInstanceImpl owningObject) {
		widgetInstance = owningObject;
	}

	/**
	 * The int is boxed to an Integer, and it reads 0 before the first persist.
	 */
	public Object getId() {
		return id;
	}

	public WidgetInstanceImpl getWidgetInstance() {
		return widgetInstance;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getAccessUrl() {
		return accessUrl;
	}

	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}

	public String getAuthzUrl() {
		return authzUrl;
	}

	public void setAuthzUrl(String authzUrl) {
		this.authzUrl = authzUrl;
	}

	public String getRequestToken() {
		return requestToken;
	}

	public void setRequestToken(String requestToken) {
		this.requestToken = requestToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}
}
