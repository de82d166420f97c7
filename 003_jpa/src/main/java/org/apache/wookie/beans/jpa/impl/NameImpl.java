/*
 * Maps a name and short name, owned by a widget, to the Name table and implements OpenJPA's
 * PersistenceCapable contract. Public getters, setters and the inverse-relationship hook go
 * through static pc accessors. With no StateManager attached, these accessors touch the field
 * directly; otherwise they report the access or change to the manager. The StateManager reads and
 * writes fields by absolute index through pcProvideField and pcReplaceField, which send indices
 * below pcInheritedFieldCount to LocalizedBeanImpl and map the rest to this class's five fields in
 * pcFieldNames order. Static initialisation builds the field metadata arrays and then registers
 * the class with PCRegistry.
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

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IName;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * JPA implementation of the {@link IName} interface
 *
 */
@Entity(name="Name")
@Table(name="Name")
public class NameImpl extends LocalizedBeanImpl implements IName, IInverseRelationship<WidgetImpl>, PersistenceCapable {
	
	/**
	 * Key field at local index 0; pcNewObjectIdInstance wraps it in an IntId and
	 * pcCopyKeyFieldsFromObjectId fills it back from one.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;
	
	/**
	 * Optimistic-locking version at local index 1; assigning it through pcReplaceField or
	 * pcSetjpaVersion also sets pcVersionInit.
	 */
	@Version
    @Column(name = "jpa_version")
    private int jpaVersion; 

	@Basic
	@Column(name="name")
	private String name;
	
	@Basic
	@Column(name="shortName")
	private String shortName;
	
	/**
	 * Lazily fetched, so reading the field directly can see null before it is loaded. Go through
	 * pcGetwidget or pcSetwidget.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name = "widget_id", referencedColumnName = "id")
	private WidgetImpl widget;

	/**
	 * Sets the owning widget through pcSetwidget rather than the field, so a managed instance
	 * reports the change to its StateManager.
	 */
	@Override
	public void updateInverseRelationship(WidgetImpl owningObject) {
		pcSetwidget(this, owningObject);	
	}

	/**
	 * Reads through pcGetname so a managed instance signals the access first; the setters below
	 * likewise hand changes to the StateManager instead of assigning the field.
	 */
	@Override
	public String getName() {
		return pcGetname(this);
	}

	@Override
	public void setName(String name) {
		pcSetname(this, name);
	}

	@Override
	public String getShortName() {
		return pcGetshortName(this);
	}

	@Override
	public void setShortName(String shortName) {
		pcSetshortName(this, shortName);
	}

    /**
     * Count of managed fields held by superclasses, added to every local field index. Example: if
     * LocalizedBeanImpl reports 2, name has absolute index 2 + 2 = 4.
     */
    private static int pcInheritedFieldCount = LocalizedBeanImpl.pcGetManagedFieldCount();

    /**
     * This order fixes each field's local index and must match pcFieldTypes, pcFieldFlags and the
     * switch cases in the pc methods.
     */
    private static java.lang.String[] pcFieldNames = new java.lang.String[] { "id", "jpaVersion", "name", "shortName", "widget" };

    private static java.lang.Class[] pcFieldTypes;
    static {
    	// The qualified name NameImpl.stringClass is legal before the field's declaration. Those
    	// cache fields have no initializer, so values stored here are not reset later.
    	pcFieldTypes = new java.lang.Class[] {Integer.TYPE, Integer.TYPE, NameImpl.stringClass != null
				? NameImpl.stringClass
				: (NameImpl.stringClass = classForName("java.lang.String")),
				NameImpl.stringClass != null
				? NameImpl.stringClass
				: (NameImpl.stringClass = classForName("java.lang.String")),
				NameImpl.widgetImplClass != null
				? NameImpl.widgetImplClass
				: (NameImpl.widgetImplClass = classForName("org.apache.wookie.beans.jpa.impl.WidgetImpl"))
				};
    }

    private static byte[] pcFieldFlags = null;
    static {
    	// One flag byte per field in pcFieldNames order, passed unchanged to PCRegistry.
    	pcFieldFlags = new byte[] {26, 21, 26, 26, 5};
    }

	/**
	 * Passed to PCRegistry so the runtime knows the inherited fields belong to LocalizedBeanImpl.
	 */
	private static java.lang.Class pcPCSuperclass = NameImpl.localizedBeanImplClass != null
		? NameImpl.localizedBeanImplClass
		: (NameImpl.localizedBeanImplClass = classForName("org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl"));

	protected transient boolean pcVersionInit;

	/**
	 * Lazily filled Class caches; each use checks for null and calls classForName only the first
	 * time.
	 */
	static java.lang.Class localizedBeanImplClass;
	static java.lang.Class stringClass;
	static java.lang.Class widgetImplClass;
	static java.lang.Class nameImplClass;

	static {
		// Must stay after the metadata initialisers above, because static initialisers run in
		// textual order and registration reads those arrays; it also passes a fresh NameImpl under
		// the alias Name.
		PCRegistry.register
			(NameImpl.nameImplClass != null
				? NameImpl.nameImplClass
				: (NameImpl.nameImplClass = classForName("org.apache.wookie.beans.jpa.impl.NameImpl")),
			pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
			"Name", new org.apache.wookie.beans.jpa.impl.NameImpl());
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be called from
     * static and field initialisers, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Resets inherited fields first, then these five to Java defaults.
	 */
	protected void pcClearFields() {
		super.pcClearFields();
		id = 0;
		jpaVersion = 0;
		name = null;
		shortName = null;
		widget = null;
	}

	/**
	 * Creates an instance bound to sm. With clear true, every managed field is reset first. The id
	 * is then taken from oid, which must be an IntId or the cast in pcCopyKeyFieldsFromObjectId
	 * fails.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		NameImpl result = new NameImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Same as above, but id keeps its default because no object id is given.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		NameImpl result = new NameImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Total managed fields up to this class, which a subclass would use as its own offset.
	 */
	protected static int pcGetManagedFieldCount() {
		return (5) + LocalizedBeanImpl.pcGetManagedFieldCount();
	}

	/**
	 * Stores the value the StateManager supplies into the field at that absolute index. Example:
	 * with offset 3, index 6 gives i = 3 and sets shortName. Indices below 3 go to the superclass,
	 * and 8 or more throw IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		int i = index - NameImpl.pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
			case 0:
				this.id = this.pcStateManager.replaceIntField(this, index);
				return;
			case 1:
				this.jpaVersion = this.pcStateManager.replaceIntField(this, index);
				pcVersionInit = true;
				return;
			case 2:
				this.name = this.pcStateManager.replaceStringField(this, index);
				return;
			case 3:
				this.shortName = this.pcStateManager.replaceStringField(this, index);
				return;
			case 4:
				this.widget = (WidgetImpl) this.pcStateManager.replaceObjectField(this, index);
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Handles indices in array order and stops at the first one that throws.
	 */
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}

	/**
	 * Mirror of pcReplaceField: hands the indexed field's current value to the StateManager, with
	 * the same offset rule and the same exception for unknown indices.
	 */
	public void pcProvideField(int index) {
		int i = index - NameImpl.pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedIntField(this, index, this.id);
				return;
			case 1:
				this.pcStateManager.providedIntField(this, index, this.jpaVersion);
				return;
			case 2:
				this.pcStateManager.providedStringField(this, index, this.name);
				return;
			case 3:
				this.pcStateManager.providedStringField(this, index, this.shortName);
				return;
			case 4:
				this.pcStateManager.providedObjectField(this, index, this.widget);
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}

	/**
	 * Copies raw field values without notifying any StateManager; widget is copied by reference.
	 */
	protected void pcCopyField(NameImpl from, int index) {
		int i = index - NameImpl.pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(from, index);
			return;
		}
		switch (i) {
			case 0:
				this.id = from.id;
				return;
			case 1:
				this.jpaVersion = from.jpaVersion;
				return;
			case 2:
				this.name = from.name;
				return;
			case 3:
				this.shortName = from.shortName;
				return;
			case 4:
				this.widget = from.widget;
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Both instances must share one non-null StateManager. A different manager gives
	 * IllegalArgumentException; no manager on either gives IllegalStateException. A source that is
	 * not a NameImpl fails at the cast.
	 */
	public void pcCopyFields(Object fromObject, int[] indices) {
		NameImpl f = (NameImpl) fromObject;
		if (f.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; i++) {
			pcCopyField(f, indices[i]);
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/**
	 * Copies inherited key fields first, then passes the IntId's value to fc at id's absolute
	 * index.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
		super.pcCopyKeyFieldsFromObjectId(fc, oid);
		IntId o = (IntId) oid;
		fc.storeIntField(0 + NameImpl.pcInheritedFieldCount, o.getId());
	}

	/**
	 * oid must be an IntId; the superclass sets its own key fields before id is assigned.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		super.pcCopyKeyFieldsFromObjectId(oid);
		IntId o = (IntId) oid;
		this.id = o.getId();
	}

	/**
	 * Builds the id from its string form; obj must be a String or the cast throws
	 * ClassCastException.
	 */
	@Override
	public java.lang.Object pcNewObjectIdInstance(Object obj) {
		return new IntId(NameImpl.nameImplClass != null
				? NameImpl.nameImplClass
				: (NameImpl.nameImplClass = classForName("org.apache.wookie.beans.jpa.impl.NameImpl")), (String) obj);
	}

	/**
	 * Reads id directly, without notifying the StateManager.
	 */
	@Override
	public java.lang.Object pcNewObjectIdInstance() {
		return new IntId(NameImpl.nameImplClass != null
				? NameImpl.nameImplClass
				: (NameImpl.nameImplClass = classForName("org.apache.wookie.beans.jpa.impl.NameImpl")), id);
	}

	private static
	final int pcGetid(NameImpl inst) {
		if (inst.pcStateManager == null) {
			return inst.id;
		}
		inst.pcStateManager.accessingField(NameImpl.pcInheritedFieldCount + 0);
		return inst.id;
	}

	private static
	final void pcSetid(NameImpl inst, int newValue) {
		if (inst.pcStateManager == null) {
			inst.id = (newValue);
			return;
		}
		inst.pcStateManager.settingIntField(inst,
					NameImpl.pcInheritedFieldCount + 0, inst.id, newValue, 0);
	}

	private static
	final int pcGetjpaVersion(NameImpl inst) {
		if (inst.pcStateManager == null) {
			return inst.jpaVersion;
		}
		inst.pcStateManager.accessingField(NameImpl.pcInheritedFieldCount + 1);
		return inst.jpaVersion;
	}

	private static
	final void pcSetjpaVersion(NameImpl inst, int newValue) {
		if (inst.pcStateManager == null) {
			inst.jpaVersion = (newValue);
			inst.pcVersionInit = true;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
					NameImpl.pcInheritedFieldCount + 1, inst.jpaVersion, newValue, 0);
	}

	/**
	 * Every accessor below follows this pattern. Without a StateManager the field is returned as
	 * is; otherwise accessingField is called first so the manager can load it, which matters for
	 * the lazy widget.
	 */
	private static
	final java.lang.String pcGetname(NameImpl inst) {
		if (inst.pcStateManager == null) {
			return inst.name;
		}
		inst.pcStateManager.accessingField(NameImpl.pcInheritedFieldCount + 2);
		return inst.name;
	}

	/**
	 * When managed, this method leaves the field untouched and passes the old and new values to
	 * settingStringField.
	 */
	private static
	final void pcSetname(NameImpl inst, java.lang.String newValue) {
		if (inst.pcStateManager == null) {
			inst.name = (newValue);
			return;
		}
		inst.pcStateManager.settingStringField(inst,
					NameImpl.pcInheritedFieldCount + 2, inst.name, newValue, 0);
	}

	private static
	final java.lang.String pcGetshortName(NameImpl inst) {
		if (inst.pcStateManager == null) {
			return inst.shortName;
		}
		inst.pcStateManager.accessingField(NameImpl.pcInheritedFieldCount + 3);
		return inst.shortName;
	}

	private static
	final void pcSetshortName(NameImpl inst, java.lang.String newValue) {
		if (inst.pcStateManager == null) {
			inst.shortName = (newValue);
			return;
		}
		inst.pcStateManager.settingStringField(inst,
					NameImpl.pcInheritedFieldCount + 3, inst.shortName, newValue, 0);
	}

	private static
	final WidgetImpl pcGetwidget(NameImpl inst) {
		if (inst.pcStateManager == null) {
			return inst.widget;
		}
		// pcInheritedFieldCount + 4 is widget's slot in pcFieldNames.
		inst.pcStateManager.accessingField(NameImpl.pcInheritedFieldCount + 4);
		return inst.widget;
	}

	/**
	 * Called by updateInverseRelationship; a managed instance reports the change through
	 * settingObjectField instead of assigning the field.
	 */
	private static
	final void pcSetwidget(NameImpl inst, WidgetImpl newValue) {
		if (inst.pcStateManager == null) {
			inst.widget = (newValue);
			return;
		}
		inst.pcStateManager.settingObjectField(inst,
					NameImpl.pcInheritedFieldCount + 4, inst.widget, newValue, 0);
	}
}
