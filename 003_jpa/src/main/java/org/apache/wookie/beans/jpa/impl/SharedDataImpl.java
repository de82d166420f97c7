/*
 * Maps one row of the SharedData table (a key, a value, a shared-data key and a lazily fetched
 * link to its widget) and routes accessor reads and writes through an OpenJPA StateManager once
 * one is attached. Public getters and setters delegate to static pcGet/pcSet helpers. These touch
 * the raw field while no manager is attached, and otherwise report the access or pass old and new
 * values to the manager. The manager reaches fields by index (0 dkey to 5 widget, offset by
 * pcInheritedFieldCount) through pcReplaceField, pcProvideField and pcCopyField, whose order must
 * match pcFieldNames and pcFieldTypes. A static block registers that metadata with PCRegistry when
 * the class loads.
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

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.wookie.beans.ISharedData;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * Persistable implementation of ISharedData.
 */

@Entity(name = "SharedData")
@Table(name = "SharedData")
public class SharedDataImpl implements ISharedData, IInverseRelationship<WidgetImpl>, PersistenceCapable {

  /**
   * Managed-field index 2, and the only field filled from an IntId object id by
   * pcCopyKeyFieldsFromObjectId.
   */
  @Id @GeneratedValue(strategy=GenerationType.AUTO) @Column(name="id",nullable=false)
  private int id;

  /**
   * Managed-field index 3; a nonzero value makes pcIsDetached answer true for an instance with no
   * manager.
   */
  @Version 
  @Column(name="jpa_version") 
  private int jpaVersion;

  @Basic @Column(name="sharedDataKey") private String sharedDataKey;
  @Basic @Column(name="dkey") private String dkey;
  @Basic @Column(name="dvalue") private String dvalue;
  /**
   * Managed-field index 5; updateInverseRelationship is the only public path shown that writes it.
   */
  @ManyToOne(fetch = FetchType.LAZY) @JoinColumn(name = "widget_id", referencedColumnName = "id") private WidgetImpl widget;

// -- OpenJPA-enhanced methods --- 

	// Default Constructor
	public SharedDataImpl() {
		// Public no-arg constructor used by both pcNewInstance variants and by the static
		// registration block.
		;
	}
// Enhanced methods
	public void updateInverseRelationship(WidgetImpl param) {
		// Goes through pcSetwidget so an attached manager sees the change instead of the field
		// being assigned behind its back.
		pcSetwidget(this, param);
	}

	public String getDkey() {
		return pcGetdkey(this);
	}

	public void setDkey(String param) {
		pcSetdkey(this, param);
	}

	public String getDvalue() {
		return pcGetdvalue(this);
	}

	public void setDvalue(String param) {
		pcSetdvalue(this, param);
	}

	public String getSharedDataKey() {
		return pcGetsharedDataKey(this);
	}

	public void setSharedDataKey(String param) {
		pcSetsharedDataKey(this, param);
	}

	/**
	 * Boxes the int id; an instance that has not been given a key reports 0.
	 */
	public Object getId() {
		return pcGetid(this);
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets fields to Java defaults without telling any manager; pcNewInstance calls it only when
	 * clearFields is true.
	 */
	protected void pcClearFields() {
		dkey = null;
		dvalue = null;
		id = 0;
		jpaVersion = 0;
		sharedDataKey = null;
		widget = null;
	}

	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
			org.apache.openjpa.enhance.StateManager stateManager,
			Object oid, boolean clearFields) {
		// clearFields resets every field to its default before the state manager is attached.
		SharedDataImpl result = new SharedDataImpl();
		if (clearFields)
			result.pcClearFields();
		result.pcStateManager = stateManager;
		// oid must be an IntId, or the cast in pcCopyKeyFieldsFromObjectId throws
		// ClassCastException.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Same as the variant above but takes no object id, so id stays at its default of 0.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
			org.apache.openjpa.enhance.StateManager stateManager, boolean clearFields) {
		SharedDataImpl result = new SharedDataImpl();
		if (clearFields)
			result.pcClearFields();
		result.pcStateManager = stateManager;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	public void pcReplaceField(int fieldIndex) {
		// Converts the global index to this class's own; with pcInheritedFieldCount 0, index 4
		// maps to sharedDataKey, and a negative result would name a superclass field.
		int localIndex = fieldIndex - pcInheritedFieldCount;
		if (localIndex < 0)
			throw new IllegalArgumentException();
		switch (localIndex) {
		case 0:
			dkey = pcStateManager.replaceStringField(this, fieldIndex);
			break;
		case 1:
			dvalue = pcStateManager
					.replaceStringField(this, fieldIndex);
			break;
		case 2:
			id = pcStateManager.replaceIntField(this, fieldIndex);
			break;
		case 3:
			jpaVersion = pcStateManager
					.replaceIntField(this, fieldIndex);
			// Records that the version was set, so pcIsDetached treats the instance as loaded even
			// when the version is 0.
			pcVersionInit = true;
			break;
		case 4:
			sharedDataKey = pcStateManager.replaceStringField(this,
					fieldIndex);
			break;
		case 5:
			widget = (WidgetImpl) pcStateManager.replaceObjectField(this,
					fieldIndex);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Replaces fields in array order; a bad index throws partway, leaving earlier fields already
	 * replaced.
	 */
	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++)
			pcReplaceField(fieldIndices[i]);
	}

	/**
	 * Mirror of pcReplaceField: pushes the current raw value of one field to the manager under the
	 * same index.
	 */
	public void pcProvideField(int fieldIndex) {
		int localIndex = fieldIndex - pcInheritedFieldCount;
		if (localIndex < 0)
			throw new IllegalArgumentException();
		switch (localIndex) {
		case 0:
			pcStateManager.providedStringField(this, fieldIndex, dkey);
			break;
		case 1:
			pcStateManager.providedStringField(this, fieldIndex, dvalue);
			break;
		case 2:
			pcStateManager.providedIntField(this, fieldIndex, id);
			break;
		case 3:
			pcStateManager.providedIntField(this, fieldIndex, jpaVersion);
			break;
		case 4:
			pcStateManager.providedStringField(this, fieldIndex, sharedDataKey);
			break;
		case 5:
			pcStateManager.providedObjectField(this, fieldIndex, widget);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++)
			pcProvideField(fieldIndices[i]);
	}

	/**
	 * Copies the raw field from another instance without notifying any manager.
	 */
	protected void pcCopyField(SharedDataImpl sd, int fieldIndex) {
		int localIndex = fieldIndex - pcInheritedFieldCount;
		if (localIndex < 0)
			throw new IllegalArgumentException();
		switch (localIndex) {
		case 0:
			dkey = sd.dkey;
			break;
		case 1:
			dvalue = sd.dvalue;
			break;
		case 2:
			id = sd.id;
			break;
		case 3:
			jpaVersion = sd.jpaVersion;
			break;
		case 4:
			sharedDataKey = sd.sharedDataKey;
			break;
		case 5:
			widget = sd.widget;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * A manager mismatch is checked first, so two unmanaged instances pass that test and then fail
	 * with IllegalStateException.
	 */
	public void pcCopyFields(Object fromObject, int[] fieldIndices) {
		SharedDataImpl source = (SharedDataImpl) fromObject;
		if (source.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fieldIndices.length; i++)
			pcCopyField(source, fieldIndices[i]);
	}

	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager
				.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return pcStateManager == null ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	/**
	 * Runs RedefinitionHelper.dirtyCheck on the manager before reading its dirty flag.
	 */
	public boolean pcIsDirty() {
		if (pcStateManager == null)
			return false;
		org.apache.openjpa.enhance.StateManager sm = pcStateManager;
		org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return pcStateManager == null ? false : pcStateManager
				.isTransactional();
	}

	public boolean pcSerializing() {
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(fieldName);
	}

	public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * With no manager, the local jpaVersion is returned boxed; otherwise the manager supplies the
	 * version.
	 */
	public Object pcGetVersion() {
		return pcStateManager == null ? new Integer(jpaVersion) : pcStateManager
				.getVersion();
	}

	/**
	 * When a manager is already attached, it decides what replaces it through replaceStateManager;
	 * sm is only assigned directly when none is attached.
	 */
	public synchronized void pcReplaceStateManager(
			org.apache.openjpa.enhance.StateManager sm)
			throws java.lang.SecurityException {
		if (pcStateManager != null)
			pcStateManager = pcStateManager.replaceStateManager(sm);
		else {
			pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(
			org.apache.openjpa.enhance.FieldSupplier fieldSupplier,
			Object obj) {
		throw new org.apache.openjpa.util.InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new org.apache.openjpa.util.InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(
			org.apache.openjpa.enhance.FieldConsumer fieldConsumer, Object oid) {
		org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId) oid;
		// Index 2 plus the inherited count addresses the id field, so the consumer receives the
		// key from the IntId.
		fieldConsumer.storeIntField(2 + pcInheritedFieldCount, o.getId());
	}

	/**
	 * Writes id directly with no manager notification; any oid that is not an IntId throws
	 * ClassCastException.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId) oid;
		id = o.getId();
	}

	public Object pcNewObjectIdInstance(Object o) {
		return new org.apache.openjpa.util.IntId(class$("org.apache.wookie.beans.jpa.impl.SharedDataImpl"),
				((String) o));
	}

	/**
	 * Reads the raw id rather than pcGetid, so building the id object reports no field access.
	 */
	public Object pcNewObjectIdInstance() {
		return new org.apache.openjpa.util.IntId(class$("org.apache.wookie.beans.jpa.impl.SharedDataImpl"),
				id);
	}

	/**
	 * Each pcGet helper calls accessingField before the raw read when managed, so the manager can
	 * load the field first, as a lazy field needs.
	 */
	private static final String pcGetdkey(SharedDataImpl instance) {
		if (instance.pcStateManager == null)
			return instance.dkey;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return instance.dkey;
	}

	private static final void pcSetdkey(SharedDataImpl instance,
			String param) {
		if (instance.pcStateManager == null) {
			instance.dkey = param;
			return;
		}
		// When managed, the helper does not assign the field itself; it hands the old and new
		// values to the manager.
		instance.pcStateManager.settingStringField(instance,
				pcInheritedFieldCount + 0, instance.dkey, param, 0);
	}

	private static final String pcGetdvalue(SharedDataImpl instance) {
		if (instance.pcStateManager == null)
			return instance.dvalue;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return instance.dvalue;
	}

	private static final void pcSetdvalue(SharedDataImpl instance,
			String param) {
		if (instance.pcStateManager == null) {
			instance.dvalue = param;
			return;
		}
		instance.pcStateManager.settingStringField(instance,
				pcInheritedFieldCount + 1, instance.dvalue, param, 0);
	}

	private static final int pcGetid(SharedDataImpl instance) {
		if (instance.pcStateManager == null)
			return instance.id;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return instance.id;
	}

	private static final void pcSetid(SharedDataImpl instance, int param) {
		if (instance.pcStateManager == null) {
			instance.id = param;
			return;
		}
		instance.pcStateManager.settingIntField(instance,
				pcInheritedFieldCount + 2, instance.id, param, 0);
	}

	private static final int pcGetjpaVersion(SharedDataImpl instance) {
		if (instance.pcStateManager == null)
			return instance.jpaVersion;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return instance.jpaVersion;
	}

	private static final void pcSetjpaVersion(SharedDataImpl instance,
			int param) {
		// Unmanaged version writes also set pcVersionInit, which pcIsDetached later consults.
		if (instance.pcStateManager == null) {
			instance.jpaVersion = param;
			instance.pcVersionInit = true;
			return;
		}
		instance.pcStateManager.settingIntField(instance,
				pcInheritedFieldCount + 3, instance.jpaVersion, param, 0);
	}

	private static final String pcGetsharedDataKey(SharedDataImpl instance) {
		if (instance.pcStateManager == null)
			return instance.sharedDataKey;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return instance.sharedDataKey;
	}

	private static final void pcSetsharedDataKey(SharedDataImpl instance,
			String param) {
		if (instance.pcStateManager == null) {
			instance.sharedDataKey = param;
			return;
		}
		instance.pcStateManager.settingStringField(instance,
				pcInheritedFieldCount + 4, instance.sharedDataKey, param, 0);
	}

	private static final WidgetImpl pcGetwidget(SharedDataImpl instance) {
		if (instance.pcStateManager == null)
			return instance.widget;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return instance.widget;
	}

	private static final void pcSetwidget(SharedDataImpl instance,
			WidgetImpl param) {
		if (instance.pcStateManager == null) {
			instance.widget = param;
			return;
		}
		instance.pcStateManager.settingObjectField(instance,
				pcInheritedFieldCount + 5, instance.widget, param, 0);
	}

	/**
	 * Checks in order: with a manager, its answer; otherwise a detached state that is non-null and
	 * not DESERIALIZED, then a nonzero jpaVersion such as 3, then pcVersionInit. A freshly
	 * constructed instance reaches the end and gets FALSE.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		// a non-default version means the instance was loaded before
		if (jpaVersion != 0)
			return Boolean.TRUE;
		if (pcVersionInit)
			return Boolean.TRUE;
		return Boolean.FALSE;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	/**
	 * Zero because pcPCSuperclass is null, which leaves every local index equal to its global
	 * index.
	 */
	private static int pcInheritedFieldCount = 0;
	private static Class pcPCSuperclass;
	/**
	 * Array position defines each field's index used by the switch statements and pcGet/pcSet
	 * helpers.
	 */
	private static String[] pcFieldNames = { "dkey", "dvalue", "id",
			"jpaVersion", "sharedDataKey", "widget" };
	private static Class[] pcFieldTypes = {
			class$("java.lang.String"),
			class$("java.lang.String"),
			Integer.TYPE,
			Integer.TYPE,
			class$("java.lang.String"),
			class$("org.apache.wookie.beans.jpa.impl.WidgetImpl") };
	/**
	 * Per-field flags passed to PCRegistry, in the same order as pcFieldNames.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 26, 21, 26, 5 };

	// static constructor
	static {
		// Runs at class load, passing the field metadata and a prototype instance to the registry.
		org.apache.openjpa.enhance.PCRegistry.register(
				class$("org.apache.wookie.beans.jpa.impl.SharedDataImpl"), pcFieldNames, pcFieldTypes,
				pcFieldFlags, pcPCSuperclass, "SharedData",
				new SharedDataImpl());
	}

	/**
	 * Transient, so manager links and detach bookkeeping are never persisted or serialized with
	 * the entity.
	 */
	protected transient boolean pcVersionInit;
	protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
	private transient Object pcDetachedState;

}
