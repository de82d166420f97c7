/*
 * Stores, as a JPA entity, which widget is the default for a given context string: the context is
 * the primary key, and a version column supports optimistic locking. The public getters and
 * setters all go through static pc accessors. With no StateManager attached, these read and write
 * the fields directly. When one is attached, they notify it before reads and hand writes to it.
 * The manager reaches fields by absolute index (0 jpaVersion, 1 widget, 2 widgetContext) through
 * the replace, provide and copy methods. The static block registers the field metadata and a
 * prototype instance with PCRegistry at class load.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Version;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.StringId;
import org.apache.wookie.beans.IWidget;
import org.apache.wookie.beans.IWidgetDefault;

/**
 * Implementation of IWidgetDefault
 * 
 */
@Entity(name = "WidgetDefault")
@Table(name = "WidgetDefault")
public class WidgetDefaultImpl implements IWidgetDefault, PersistenceCapable {

	/** The context for this default */
	@Id
	@Column(name = "widgetContext", nullable = false)
	private String widgetContext;

	/**
	 * Optimistic-lock counter at managed index 0. When no StateManager is attached, pcIsDetached
	 * also treats a nonzero value here as proof of an earlier persist.
	 */
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	/** The widget that this is a default for */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "widgetId", referencedColumnName = "id", nullable = false)
	private WidgetImpl widget;

	/**
	 * The identity is the context string itself, read through the tracked accessor.
	 */
	@Override
	public Object getId() {
		return pcGetwidgetContext(this);
	}

	@Override
	public IWidget getWidget() {
		return pcGetwidget(this);
	}

	/**
	 * The cast means an IWidget of any other implementation class fails with ClassCastException
	 * before the manager sees it.
	 */
	@Override
	public void setWidget(IWidget widget) {
		pcSetwidget(this, (WidgetImpl) widget);
	}

	@Override
	public String getWidgetContext() {
		return pcGetwidgetContext(this);
	}

	@Override
	public void setWidgetContext(String context) {
		pcSetwidgetContext(this, context);
	}
	public int pcGetEnhancementContractVersion()
    {
        return 2;
    }
    
    /**
     * Turns a checked ClassNotFoundException into an Error, so a missing class during static
     * initialisation fails class loading rather than needing a catch.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    
    /**
     * Resets all three managed fields to their Java defaults.
     */
    protected void pcClearFields() {
        jpaVersion = 0;
        widget = null;
        widgetContext = null;
    }
    
    /**
     * Clearing runs before the key copy, so widgetContext ends up holding the StringId's value and
     * not null.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clearFields) {
        WidgetDefaultImpl result = new WidgetDefaultImpl();
        if (clearFields) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }
    
    /**
     * Same as the other factory, but no key is copied, so widgetContext stays as construction or
     * clearing left it.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clearFields) {
        WidgetDefaultImpl result = new WidgetDefaultImpl();
        if (clearFields) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        return result;
    }
    
    /**
     * Must match the length of pcFieldNames and the cases in the index switches.
     */
    protected static int pcGetManagedFieldCount() {
        return 3;
    }
    
    public void pcReplaceField(int index) {
        // Indices arrive absolute. pcInheritedFieldCount is never assigned here, so it is 0 and,
        // for example, index 2 selects widgetContext.
        index -= WidgetDefaultImpl.pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0:
                this.jpaVersion = pcStateManager.replaceIntField(this, index + WidgetDefaultImpl.pcInheritedFieldCount);
                // Records that a version was loaded, so pcIsDetached can answer true even when
                // that version is 0.
                this.pcVersionInit = true;
                return;
            case 1:
                this.widget = (WidgetImpl) pcStateManager.replaceObjectField(this, index + WidgetDefaultImpl.pcInheritedFieldCount);
                return;
            case 2:
                this.widgetContext = pcStateManager.replaceStringField(this, index + WidgetDefaultImpl.pcInheritedFieldCount);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }
    
    /**
     * An invalid index throws partway through, leaving the fields before it already replaced.
     */
    public void pcReplaceFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcReplaceField(indices[i]);
        }
    }
    
    /**
     * Pushes the current raw value of one field to the manager, using the same index mapping as
     * pcReplaceField.
     */
    public void pcProvideField(int index) {
        index -= WidgetDefaultImpl.pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0:
                pcStateManager.providedIntField(this, index + WidgetDefaultImpl.pcInheritedFieldCount, this.jpaVersion);
                return;
            case 1:
                pcStateManager.providedObjectField(this, index + WidgetDefaultImpl.pcInheritedFieldCount, this.widget);
                return;
            case 2:
                pcStateManager.providedStringField(this, index + WidgetDefaultImpl.pcInheritedFieldCount, this.widgetContext);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }
    
    public void pcProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            pcProvideField(indices[i]);
        }
    }
    
    /**
     * Copies the raw value without notifying any manager; pcCopyFields guards the call.
     */
    protected void pcCopyField(WidgetDefaultImpl objectRef, int index)
    {
        index -= WidgetDefaultImpl.pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0:
                this.jpaVersion = objectRef.jpaVersion;
                return;
            case 1:
                this.widget = objectRef.widget;
                return;
            case 2:
                this.widgetContext = objectRef.widgetContext;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }
    
    /**
     * A mismatched manager is rejected first with IllegalArgumentException. Two unmanaged
     * instances pass that check, then fail with IllegalStateException.
     */
    public void pcCopyFields(Object from, int[] fields) {
        WidgetDefaultImpl objectRef = (WidgetDefaultImpl) from;
        if (objectRef.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fields.length; i++) {
            pcCopyField(objectRef, fields[i]);
        }
    }
    
    public Object pcGetGenericContext() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.getGenericContext();
    }
    
    public Object pcFetchObjectId() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.fetchObjectId();
    }
    
    public boolean pcIsDeleted() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isDeleted();
    }
    
    /**
     * Calls RedefinitionHelper.dirtyCheck on the manager before asking it for the dirty flag.
     */
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        }
        StateManager sm = pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }
    
    public boolean pcIsNew() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isNew();
    }
    
    public boolean pcIsPersistent() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isPersistent();
    }
    
    public boolean pcIsTransactional() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isTransactional();
    }
    
    public boolean pcSerializing() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.serializing();
    }
    
    public void pcDirty(String fieldName) {
        if (pcStateManager == null) {
            return;
        }
        pcStateManager.dirty(fieldName);
    }
    
    public StateManager pcGetStateManager() {
        return pcStateManager;
    }
    
    /**
     * Unmanaged instances report their own field boxed, for example 0 for a freshly constructed
     * one.
     */
    public Object pcGetVersion() {
        if (pcStateManager == null) {
            return new Integer(jpaVersion);
        }
        return pcStateManager.getVersion();
    }
    
    protected transient boolean pcVersionInit;
    
    protected transient StateManager pcStateManager;
    
    /**
     * The existing manager decides what replaces it and returns the one to keep. Synchronisation
     * keeps concurrent swaps from interleaving.
     */
    public synchronized void pcReplaceStateManager(StateManager sm)
        throws SecurityException
    {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }
    
    /**
     * Both copy-to-id forms throw. Ids are built instead by pcNewObjectIdInstance from the context
     * string.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fm, Object oid) {
        throw new InternalException();
    }
    
    public void pcCopyKeyFieldsToObjectId(Object oid)
    {
        throw new InternalException();
    }
    
    /**
     * The id must be a StringId, otherwise this throws ClassCastException. Its value goes to
     * absolute index 2, the widgetContext slot.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fm, Object oid) {
        StringId o = (StringId)oid;
        fm.storeStringField(WidgetDefaultImpl.pcInheritedFieldCount + 2, o.getId());
    }
    
    public void pcCopyKeyFieldsFromObjectId(Object oid)
    {
        StringId o = (StringId)oid;
        this.widgetContext = o.getId();
    }
    
    /**
     * Wraps a given context string in a StringId tied to this class, loading and caching the Class
     * object on first use.
     */
    public Object pcNewObjectIdInstance(Object oid) {
        return new StringId((widgetDefaultImplClass != null ? widgetDefaultImplClass : (widgetDefaultImplClass = loadClass("org.apache.wookie.beans.jpa.impl.WidgetDefaultImpl"))), (String) oid);
    }
    
    /**
     * Builds the id from the raw widgetContext field without notifying the manager.
     */
    public Object pcNewObjectIdInstance() {
        return new StringId((widgetDefaultImplClass != null ? widgetDefaultImplClass : (widgetDefaultImplClass = loadClass("org.apache.wookie.beans.jpa.impl.WidgetDefaultImpl"))), this.widgetContext);
    }
    
    /**
     * The manager is told of the access before the read, so it can load or track the field first.
     */
    private static final int pcGetjpaVersion(WidgetDefaultImpl objectRef) {
        if (objectRef.pcStateManager == null) {
            return objectRef.jpaVersion;
        }
        objectRef.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return objectRef.jpaVersion;
    }
    
    /**
     * When managed, the old and new values go to the manager and the field is not written here.
     * Unmanaged writes also set pcVersionInit.
     */
    private static final void pcSetjpaVersion(WidgetDefaultImpl objectRef, int val) {
        if (objectRef.pcStateManager == null) {
            objectRef.jpaVersion = val;
            objectRef.pcVersionInit = true;
            return;
        }
        objectRef.pcStateManager.settingIntField(objectRef, pcInheritedFieldCount + 0, objectRef.jpaVersion, val, 0);
    }
    
    /**
     * Reads the lazily fetched widget after notifying the manager.
     */
    private static final WidgetImpl pcGetwidget(WidgetDefaultImpl objectRef) {
        if (objectRef.pcStateManager == null) {
            return objectRef.widget;
        }
        objectRef.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return objectRef.widget;
    }
    
    /**
     * The managed path only reports the change; the field keeps its old value until the manager
     * writes it back.
     */
    private static final void pcSetwidget(WidgetDefaultImpl objectRef, WidgetImpl val) {
        if (objectRef.pcStateManager == null) {
            objectRef.widget = val;
            return;
        }
        objectRef.pcStateManager.settingObjectField(objectRef, pcInheritedFieldCount + 1, objectRef.widget, val, 0);
    }
    
    /**
     * Used by getId and getWidgetContext, so reading the key also counts as a field access.
     */
    private static final String pcGetwidgetContext(WidgetDefaultImpl objectRef) {
        if (objectRef.pcStateManager == null) {
            return objectRef.widgetContext;
        }
        objectRef.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return objectRef.widgetContext;
    }
    
    /**
     * Changing the primary key goes through settingStringField like any other field.
     */
    private static final void pcSetwidgetContext(WidgetDefaultImpl objectRef, String val) {
        if (objectRef.pcStateManager == null) {
            objectRef.widgetContext = val;
            return;
        }
        objectRef.pcStateManager.settingStringField(objectRef, pcInheritedFieldCount + 2, objectRef.widgetContext, val, 0);
    }
    
    private transient Object pcDetachedState;
    /**
     * When managed, the manager decides. When unmanaged, any detached state other than
     * DESERIALIZED, a nonzero version, or a set pcVersionInit means detached. A fresh instance
     * with none of these returns FALSE.
     */
    public Boolean pcIsDetached()
    {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached())
                return Boolean.TRUE;
            return Boolean.FALSE;
        } else {
            if (pcGetDetachedState() != null 
                && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
                return Boolean.TRUE;
            // a set version field marks an instance that was persisted before
            if (jpaVersion != 0) return Boolean.TRUE;
            // Covers an instance whose version was set or loaded as 0.
            if (pcVersionInit) return Boolean.TRUE;
            return Boolean.FALSE;
        }
    }
    
    public Object pcGetDetachedState() {
        return pcDetachedState;
    }
    
    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }
    
    /**
     * Class objects cached lazily by the loadClass ternaries. Nothing else assigns these fields.
     */
    static Class widgetImplClass;
    
    static Class stringClass;
    
    static Class widgetDefaultImplClass;
    
    /**
     * The array order defines the managed indices used by every switch and accessor above.
     */
    private static String[] pcFieldNames = { "jpaVersion","widget","widgetContext", };
    
    /**
     * Runs parallel to pcFieldNames, giving the declared type of each indexed field.
     */
    private static Class[] pcFieldTypes = { Integer.TYPE,(widgetImplClass != null ? widgetImplClass : (widgetImplClass = loadClass("org.apache.wookie.beans.jpa.impl.WidgetImpl"))),(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))};
    
    private static byte[] pcFieldFlags = { 21, 5, 26 };
    
    /**
     * Left null, so the registry is told there is no persistent superclass.
     */
    private static Class pcPCSuperclass;
    
    /**
     * Stays 0, because there is no persistent superclass to contribute fields.
     */
    private static int pcInheritedFieldCount;
    
    static {
        // Runs after the static arrays above are initialised in textual order. It registers them
        // under the alias "WidgetDefault", which matches the entity name, together with a
        // prototype instance.
        PCRegistry.register((widgetDefaultImplClass != null ? widgetDefaultImplClass : (widgetDefaultImplClass = loadClass("org.apache.wookie.beans.jpa.impl.WidgetDefaultImpl"))),
            WidgetDefaultImpl.pcFieldNames,
            WidgetDefaultImpl.pcFieldTypes,WidgetDefaultImpl.pcFieldFlags,
            WidgetDefaultImpl.pcPCSuperclass,
            "WidgetDefault",
            new WidgetDefaultImpl());
    }
	
    
}
