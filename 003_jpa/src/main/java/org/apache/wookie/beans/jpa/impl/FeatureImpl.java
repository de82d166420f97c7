/*
 * JPA entity for a feature of a widget, sitting between WidgetImpl and its params. It is a child
 * of WidgetImpl through widget_id, which only updateInverseRelationship sets, as
 * WidgetImpl.setFeatures does through own(). It is also the parent of ParamImpl: the params'
 * parentFeature field writes their foreign key, so setParams points each param at this feature
 * before storing the collection.
 */
package org.apache.wookie.beans.jpa.impl;

import java.util.ArrayList;
import java.util.Collection;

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

import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * A feature of a widget and its params. Plain annotated class: the build's enhancer adds its pc
 * code. The params setter hands this feature to each param's parentFeature link.
 */
@Entity(name = "Feature")
@Table(name = "Feature")
public class FeatureImpl implements IInverseRelationship<WidgetImpl> {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;

	/**
	 * Optimistic-lock counter: JPA increments it on each update and rejects an update made from a
	 * stale copy.
	 */
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	/**
	 * Owning side of the link: this field's value is written to widget_id, and it is loaded only
	 * when accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "widget_id", referencedColumnName = "id")
	private WidgetImpl widget;

	/**
	 * mappedBy makes the param's parentFeature the side that is stored, so adding a param here
	 * without linking it leaves its key unset.
	 */
	@OneToMany(mappedBy = "parentFeature", cascade = CascadeType.ALL)
	private Collection<ParamImpl> params = new ArrayList<ParamImpl>();

	@Override
	public void updateInverseRelationship(WidgetImpl owningObject) {
		widget = owningObject;
	}

	public WidgetImpl getWidget() {
		return widget;
	}

	public Collection<ParamImpl> getParams() {
		return params;
	}

	public void setParams(Collection<ParamImpl> params) {
		// The params are linked before the field is assigned; a null collection throws here and
		// leaves the old params in place.
		for (ParamImpl param : params) {
			param.updateInverseRelationship(this);
		}
		this.params = params;
	}
}
