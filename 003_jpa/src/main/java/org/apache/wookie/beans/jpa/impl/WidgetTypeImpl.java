/*
 * JPA entity for a widget type that carries only its id, its version and a lazy link to its
 * WidgetImpl. The link has no public setter: only updateInverseRelationship writes it, as
 * WidgetImpl.setWidgetTypes does through own() for each type it is given. Since the link owns
 * widget_id, a type that is never passed through that setter is stored with no widget.
 */
package org.apache.wookie.beans.jpa.impl;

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
 * A type of a widget, linked to it. Plain annotated class: the build's enhancer adds its pc code.
 */
@Entity(name = "WidgetType")
@Table(name = "WidgetType")
public class WidgetTypeImpl implements IInverseRelationship<WidgetImpl> {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;

	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "widget_id", referencedColumnName = "id")
	private WidgetImpl widget;

	/**
	 * The single writer of widget; it is called once for each type WidgetImpl.setWidgetTypes
	 * receives.
	 */
	@Override
	public void updateInverseRelationship(WidgetImpl owningObject) {
		widget = owningObject;
	}

	public WidgetImpl getWidget() {
		return widget;
	}
}
