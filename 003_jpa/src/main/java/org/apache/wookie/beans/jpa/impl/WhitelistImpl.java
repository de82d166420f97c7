package org.apache.wookie.beans.jpa.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IWhitelist;

@Entity(name = "Whitelist")
@Table(name = "Whitelist")
public class WhitelistImpl implements IWhitelist, PersistenceCapable
{

	/**
	 * Primary key assigned under GenerationType.AUTO; pcCopyKeyFieldsFromObjectId can also set it
	 * from an IntId.
	 */
	@Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    @Column(name="id", nullable=false)
    private int id;

    /**
     * Optimistic-lock version; pcIsDetached treats a nonzero value as a sign of a detached
     * instance.
     */
    @Version
    @Column(name="jpa_version")
    private int jpaVersion;

    /**
     * Managed index 0; a write while managed goes through settingStringField.
     */
    @Basic(optional = false)
    @Column(name = "fUrl", nullable = false)
    private String fUrl;

    @Override
    public String getfUrl() {
        // Reads through pcGetfUrl so an attached StateManager is told about the read of index 0
        // first.
        return this.pcGetfUrl(this);
    }

    @Override
    public void setfUrl(String fUrl) {
        // While managed, this does not assign the field; the settingStringField call receives both
        // the old and the new value.
        this.pcSetfUrl(this, fUrl);
    }

    @Override
    public Object getId() {
        // Returns the int id boxed as an Integer, read through pcGetid.
        return pcGetid(this);
    }

    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Offset added to every local field index; nothing in this class assigns it, so it stays 0 and
     * the global indexes 0 to 2 equal the local ones.
     */
    private static int pcInheritedFieldCount;
    // lazily resolved class references
    static Class stringClass;
    static Class whitelistImplClass;
    //< persistent field names
    private static String[] pcFieldNames = new String[]{"fUrl", "id", "jpaVersion"};
    //> persistent field names
    //< persistent field types
    private static Class[] pcFieldTypes = new Class[]{stringClass != null?stringClass:(stringClass = pcClassForName("java.lang.String")), Integer.TYPE, Integer.TYPE};
    //> persistent field types
    //< persistent field flags
    private static byte[] pcFieldFlags = new byte[]{(byte)26, (byte)26, (byte)21};
    //> persistent field flags
    //< persistent field inherited types
    private static Class pcPCSuperclass;
    //> persistent field inherited types
    //< persistent version init
    protected transient boolean pcVersionInit;
    //> persistent version init
    private transient Object pcDetachedState;
    /**
     * Null while the instance is unmanaged; each pc* query checks it and falls back to plain field
     * access or a default answer.
     */
    protected transient StateManager pcStateManager;

    static {
        // Runs once at class load. The name, type and flag arrays must keep the order fUrl, id,
        // jpaVersion to match the switch cases below, and a fresh instance is passed along with
        // them.
        PCRegistry.register(whitelistImplClass != null?whitelistImplClass:(whitelistImplClass = pcClassForName("org.apache.wookie.beans.jpa.impl.WhitelistImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Whitelist", new WhitelistImpl());
    }

    static Class pcClassForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, because the static initializers that call
            // this cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resets fields to Java defaults: fUrl becomes null and id and jpaVersion become 0, while
     * pcVersionInit is left as it was.
     */
    protected void pcClearFields() {
        this.fUrl = null;
        this.id = 0;
        this.jpaVersion = 0;
    }

    /**
     * Binds a new instance to sm, optionally cleared, then takes its id from oid, which must be an
     * IntId or the cast fails.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        WhitelistImpl result = new WhitelistImpl();
        if (clear) {
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    /**
     * Like the other overload but leaves id at whatever the constructor or clearing produced.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        WhitelistImpl result = new WhitelistImpl();
        if (clear) {
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        return result;
    }

    /**
     * Must equal the number of cases handled by the switch statements below.
     */
    protected static int pcGetManagedFieldCount() {
        return 3;
    }

    /**
     * Pulls one field's new value from the StateManager, which must be non-null. Example: index 2
     * minus offset 0 selects case 2, which stores the version and sets pcVersionInit, while an
     * adjusted index below 0 or above 2 throws IllegalArgumentException.
     */
    public void pcReplaceField(int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(index) {
            case 0:
                this.fUrl = this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + index);
                break;
            case 1:
                this.id = this.pcStateManager.replaceIntField(this, pcInheritedFieldCount + index);
                break;
            case 2:
                this.jpaVersion = this.pcStateManager.replaceIntField(this, pcInheritedFieldCount + index);
                // Records that the version was loaded, so pcIsDetached can answer TRUE even when
                // the loaded version is 0.
                this.pcVersionInit = true;
                break;
            default:
                throw new IllegalArgumentException();
            }

        }
    }

    /**
     * Works in array order; an invalid index throws partway through, leaving the earlier fields
     * already replaced.
     */
    public void pcReplaceFields(int[] indices) {
        for(int i = 0; i < indices.length; ++i) {
            this.pcReplaceField(indices[i]);
        }

    }

    /**
     * Opposite direction to pcReplaceField: hands one field's current value to the StateManager
     * without changing it.
     */
    public void pcProvideField(int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(index) {
            case 0:
                this.pcStateManager.providedStringField(this, pcInheritedFieldCount + index, this.fUrl);
                break;
            case 1:
                this.pcStateManager.providedIntField(this, pcInheritedFieldCount + index, this.id);
                break;
            case 2:
                this.pcStateManager.providedIntField(this, pcInheritedFieldCount + index, this.jpaVersion);
                break;
            default:
                throw new IllegalArgumentException();
            }

        }
    }

    public void pcProvideFields(int[] indices) {
        for(int i = 0; i < indices.length; ++i) {
            this.pcProvideField(indices[i]);
        }

    }

    /**
     * Copies raw values with no StateManager notification; the index rules are the same as in
     * pcReplaceField.
     */
    protected void pcCopyField(WhitelistImpl other, int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(index) {
            case 0:
                this.fUrl = other.fUrl;
                break;
            case 1:
                this.id = other.id;
                break;
            case 2:
                this.jpaVersion = other.jpaVersion;
                break;
            default:
                throw new IllegalArgumentException();
            }

        }
    }

    /**
     * Both instances must share one non-null StateManager. Different managers throw
     * IllegalArgumentException, and two null managers throw IllegalStateException.
     */
    public void pcCopyFields(Object other, int[] indices) {
        WhitelistImpl o = (WhitelistImpl)other;
        if (o.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        } else if (this.pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            for(int i = 0; i < indices.length; ++i) {
                this.pcCopyField(o, indices[i]);
            }

        }
    }

    public Object pcGetGenericContext() {
        return this.pcStateManager == null?null:this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        return this.pcStateManager == null?null:this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        return this.pcStateManager == null?false:this.pcStateManager.isDeleted();
    }

    /**
     * Runs RedefinitionHelper.dirtyCheck on the manager before reading isDirty; an unmanaged
     * instance always answers false.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        } else {
            StateManager sm = this.pcStateManager;
            RedefinitionHelper.dirtyCheck(sm);
            return sm.isDirty();
        }
    }

    public boolean pcIsNew() {
        return this.pcStateManager == null?false:this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        return this.pcStateManager == null?false:this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        return this.pcStateManager == null?false:this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        return this.pcStateManager == null?false:this.pcStateManager.serializing();
    }

    public void pcDirty(String fieldName) {
        if (this.pcStateManager != null) {
            this.pcStateManager.dirty(fieldName);
        }

    }

    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        // An unmanaged instance boxes its own field, so jpaVersion 3 gives Integer 3; a managed
        // one asks the StateManager.
        return this.pcStateManager == null?new Integer(this.jpaVersion):this.pcStateManager.getVersion();
    }

    /**
     * Synchronized so concurrent replacements do not interleave. Once a manager is attached, its
     * replaceStateManager result becomes the new manager, and only the first attach takes sm as
     * given.
     */
    public synchronized void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        } else {
            this.pcStateManager = sm;
        }

    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * Passes the IntId's value to the consumer under global index 1, the id field, instead of
     * assigning it.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        IntId o = (IntId)oid;
        consumer.storeIntField(pcInheritedFieldCount + 1, o.getId());
    }

    /**
     * Assigns the key directly; oid must be an IntId.
     */
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        IntId o = (IntId)oid;
        this.id = o.getId();
    }

    public Object pcNewObjectIdInstance(Object o) {
        // Builds an IntId for this class from a String form of the key; any other type fails the
        // cast.
        return new IntId(whitelistImplClass != null?whitelistImplClass:(whitelistImplClass = pcClassForName("org.apache.wookie.beans.jpa.impl.WhitelistImpl")), (String)o);
    }

    public Object pcNewObjectIdInstance() {
        // Builds an IntId from the current id field, read without notifying the StateManager.
        return new IntId(whitelistImplClass != null?whitelistImplClass:(whitelistImplClass = pcClassForName("org.apache.wookie.beans.jpa.impl.WhitelistImpl")), this.id);
    }
    /**
     * Both branches return the same field; the managed branch first reports the read of index 0
     * through accessingField.
     */
    private static final String pcGetfUrl(WhitelistImpl obj) {
        if (obj.pcStateManager == null) {
            return obj.fUrl;
        } else {
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 0);
            return obj.fUrl;
        }
    }

    private static final void pcSetfUrl(WhitelistImpl obj, String value) {
        if (obj.pcStateManager == null) {
            obj.fUrl = value;
        } else {
            obj.pcStateManager.settingStringField(obj, pcInheritedFieldCount + 0, obj.fUrl, value, 0);
        }
    }

    private static final int pcGetid(WhitelistImpl obj) {
        if (obj.pcStateManager == null) {
            return obj.id;
        } else {
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 1);
            return obj.id;
        }
    }

    private static final void pcSetid(WhitelistImpl obj, int value) {
        if (obj.pcStateManager == null) {
            obj.id = value;
        } else {
            obj.pcStateManager.settingIntField(obj, pcInheritedFieldCount + 1, obj.id, value, 0);
        }
    }

    private static final int pcGetjpaVersion(WhitelistImpl obj) {
        if (obj.pcStateManager == null) {
            return obj.jpaVersion;
        } else {
            obj.pcStateManager.accessingField(pcInheritedFieldCount + 2);
            return obj.jpaVersion;
        }
    }

    /**
     * Outside management this also sets pcVersionInit, as pcReplaceField does for the same field.
     */
    private static final void pcSetjpaVersion(WhitelistImpl obj, int value) {
        if (obj.pcStateManager == null) {
            obj.jpaVersion = value;
            obj.pcVersionInit = true;
        } else {
            obj.pcStateManager.settingIntField(obj, pcInheritedFieldCount + 2, obj.jpaVersion, value, 0);
        }
    }

    /**
     * Checked in this order: an attached manager's answer, then a detached state that is non-null
     * and not DESERIALIZED, then a nonzero version such as 5. After those, pcVersionInit decides,
     * so a newly constructed object with version 0 reports FALSE.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            return this.pcStateManager.isDetached()?Boolean.TRUE:Boolean.FALSE;
        } else if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        } else if (this.jpaVersion != 0) {
            return Boolean.TRUE;
        } else {
            return this.pcVersionInit?Boolean.TRUE:Boolean.FALSE;
        }
    }

    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        this.pcDetachedState = state;
    }

}
