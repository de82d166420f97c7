/*
 * Persists an API key string and its associated email as a row of the ApiKey table, and implements
 * OpenJPA's PersistenceCapable contract so the persistence runtime can read and write its fields.
 * The public IApiKey accessors go through static pcGet/pcSet helpers. These touch the fields
 * directly when no StateManager is attached and otherwise notify the attached StateManager. The
 * StateManager reaches fields by number through pcReplaceField and pcProvideField, with 0 to 3
 * assigned to email, id, jpaVersion and value in pcFieldNames order. The static block registers
 * that metadata with PCRegistry when the class loads, so the name, type and flag arrays, the
 * managed field count and every switch must keep the same order.
 */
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
import org.apache.wookie.beans.IApiKey;

/**
 * Storage for apikeys generated for accessing the key
 * services
 *
 */
@Entity(name="ApiKey")
@Table(name="ApiKey")
public class ApiKeyImpl implements IApiKey, PersistenceCapable {
	
    /** Primary key */
    @Id @GeneratedValue(strategy=GenerationType.AUTO)
    @Column(name="id", nullable = false)
	private int id;
    
    /**
     * Optimistic-lock counter mapped to jpa_version; it is field 2 in the StateManager contract,
     * and when no StateManager is attached pcIsDetached treats a nonzero value as a sign of
     * detachment.
     */
    @Version @Column(name = "jpa_version")
    private int jpaVersion;

	/** The actual key */
    @Basic(optional=false) @Column(name="value", nullable=false)
	private String value;

	/** email to associate with the key */ 
    @Basic(optional=false) @Column(name="email", nullable=false)
	private String email;

    @Override
    public String getEmail() {
        return pcGetemail(this);
    }

    @Override
    public void setEmail(String v) {
        pcSetemail(this, v);
    }

    /**
     * Returns the int key boxed, because IApiKey declares the result as Object.
     */
    @Override
    public Object getId() {
        return pcGetid(this);
    }

    @Override
    public String getValue() {
        return pcGetvalue(this);
    }

    @Override
    public void setValue(String v) {
        pcSetvalue(this, v);
    }

    /**
     * Zero because there is no persistent superclass, so every absolute field number equals its
     * local switch index.
     */
    private static int pcInheritedFieldCount = 0;
    /**
     * Field names in index order; a name's position here is the number used by every pcGet/pcSet
     * helper and switch below.
     */
    private static String[] pcFieldNames = new String[] { "email",
        "id", "jpaVersion", "value", };
    /**
     * Types parallel to pcFieldNames; the String class is looked up once through classForName and
     * cached in stringClass for the second use.
     */
    private static Class[] pcFieldTypes = new Class[] { ApiKeyImpl.stringClass != null
        ? ApiKeyImpl.stringClass
        : (ApiKeyImpl.stringClass =
            classForName("java.lang.String")), int.class, int.class,
        ApiKeyImpl.stringClass != null
            ? ApiKeyImpl.stringClass
            : (ApiKeyImpl.stringClass = classForName("java.lang.String")), };
    /**
     * Per-field flags parallel to pcFieldNames, handed unchanged to PCRegistry.
     */
    private static byte[] pcFieldFlags = new byte[] { 26, 26, 21, 26, };
    private static Class pcPCSuperclass = null;

    static {
        // Registers the metadata arrays under the alias ApiKey together with a template instance,
        // on which the runtime can call pcNewInstance to create managed copies.
        PCRegistry.register(ApiKeyImpl.apiKeyImplClass != null
            ? ApiKeyImpl.apiKeyImplClass
            : (ApiKeyImpl.apiKeyImplClass =
                classForName("org.apache.wookie.beans.jpa.impl.ApiKeyImpl")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "ApiKey", new ApiKeyImpl());
    }

    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the lookups in field
     * initializers and the static block need no try/catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resets every field to its Java default; pcNewInstance calls it when clear is true.
     */
    protected void pcClearFields() {
        this.email = null;
        this.id = 0;
        this.jpaVersion = 0;
        this.value = null;
    }

    /**
     * Builds a fresh instance bound to sm, then fills id from oid, which must be an IntId or the
     * cast in pcCopyKeyFieldsFromObjectId fails.
     */
    public PersistenceCapable pcNewInstance(StateManager sm,
        Object oid, boolean clear) {
        ApiKeyImpl instance = new ApiKeyImpl();
        if (clear) {
            instance.pcClearFields();
        }

        instance.pcStateManager = sm;
        instance.pcCopyKeyFieldsFromObjectId(oid);
        return instance;
    }

    public PersistenceCapable pcNewInstance(StateManager sm,
        boolean clear) {
        ApiKeyImpl instance = new ApiKeyImpl();
        if (clear) {
            instance.pcClearFields();
        }

        instance.pcStateManager = sm;
        return instance;
    }

    /**
     * Must match the length of pcFieldNames and the number of switch cases below.
     */
    protected static int pcGetManagedFieldCount() {
        return 4;
    }

    /**
     * Pulls a new value for one field number from the StateManager; for field 2, for example, the
     * returned int goes into jpaVersion and the version is marked initialized. Numbers below 0 or
     * above 3 throw IllegalArgumentException.
     */
    public void pcReplaceField(int field) {
        int index = field - pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (index) {
            case 0:
                this.email = pcStateManager.replaceStringField(this, field);
                return;
            case 1:
                this.id = pcStateManager.replaceIntField(this, field);
                return;
            case 2:
                this.jpaVersion = pcStateManager.replaceIntField(this,
                    field);
                this.pcVersionInit = true;
                return;
            case 3:
                this.value = pcStateManager.replaceStringField(this, field);
                return;
            default:
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Replaces in array order; an invalid number stops the loop with earlier fields already
     * replaced.
     */
    public void pcReplaceFields(int[] fields) {
        for(int i = 0; i < fields.length; ++i) {
            this.pcReplaceField(fields[i]);
        }

    }

    /**
     * The reverse of pcReplaceField: hands the current value of one field to the StateManager,
     * using the typed providedXField call for that field.
     */
    public void pcProvideField(int field) {
        int index = field - pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (index) {
            case 0:
                pcStateManager.providedStringField(this, field,
                    this.email);
                return;
            case 1:
                pcStateManager.providedIntField(this, field, this.id);
                return;
            case 2:
                pcStateManager.providedIntField(this, field,
                    this.jpaVersion);
                return;
            case 3:
                pcStateManager.providedStringField(this, field,
                    this.value);
                return;
            default:
                throw new IllegalArgumentException();
            }
        }
    }

    public void pcProvideFields(int[] fields) {
        for(int i = 0; i < fields.length; ++i) {
            this.pcProvideField(fields[i]);
        }

    }

    /**
     * Copies one field straight from another instance without notifying any StateManager;
     * pcCopyFields guards its use.
     */
    protected void pcCopyField(ApiKeyImpl source, int field) {
        int index = field - pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (index) {
            case 0:
                this.email = source.email;
                return;
            case 1:
                this.id = source.id;
                return;
            case 2:
                this.jpaVersion = source.jpaVersion;
                return;
            case 3:
                this.value = source.value;
                return;
            default:
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Source must be an ApiKeyImpl sharing this instance's non-null StateManager: a different
     * manager gives IllegalArgumentException, and two unmanaged instances give
     * IllegalStateException.
     */
    public void pcCopyFields(Object other, int[] fields) {
        ApiKeyImpl source = (ApiKeyImpl) other;
        if (source.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        } else if (pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            for(int i = 0; i < fields.length; ++i) {
                this.pcCopyField(source, fields[i]);
            }

        }
    }

    public Object pcGetGenericContext() {
        return pcStateManager == null ? null : pcStateManager
            .getGenericContext();
    }

    public Object pcFetchObjectId() {
        return pcStateManager == null ? null : pcStateManager
            .fetchObjectId();
    }

    /**
     * This and the other status queries through pcSerializing answer false when unmanaged and
     * otherwise delegate to the StateManager.
     */
    public boolean pcIsDeleted() {
        return pcStateManager == null ? false : pcStateManager
            .isDeleted();
    }

    @Override
    public boolean pcIsDirty() {
        if (pcStateManager == null)
            return false;
        StateManager sm = pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsNew() {
        return pcStateManager == null ? false : pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        return pcStateManager == null ? false : pcStateManager
            .isPersistent();
    }

    public boolean pcIsTransactional() {
        return pcStateManager == null ? false : pcStateManager
            .isTransactional();
    }

    public boolean pcSerializing() {
        return pcStateManager == null ? false : pcStateManager
            .serializing();
    }

    /**
     * Ignored when no StateManager is attached.
     */
    public void pcDirty(String fieldName) {
        if (pcStateManager != null) {
            pcStateManager.dirty(fieldName);
        }

    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    /**
     * Unmanaged instances report their own counter boxed, so jpaVersion 3 yields Integer 3;
     * managed ones defer to the StateManager.
     */
    public Object pcGetVersion() {
        return pcStateManager == null ? (Object) (new Integer(
            this.jpaVersion)) : pcStateManager.getVersion();
    }

    /**
     * Synchronized so concurrent attachments cannot interleave; an attached manager chooses its
     * own successor through replaceStateManager, and only an unattached instance takes sm
     * directly.
     */
    public synchronized void pcReplaceStateManager(StateManager sm)
        throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }

    }

    public void pcCopyKeyFieldsToObjectId(
        FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * Passes the int key from an IntId to the consumer as field 1, the id index.
     */
    public void pcCopyKeyFieldsFromObjectId(
        FieldConsumer consumer, Object oid) {
        IntId intId = (IntId) oid;
        consumer.storeIntField(1 + pcInheritedFieldCount,
            ((IntId) intId).getId());
    }

    /**
     * Writes the key straight into id without notifying any StateManager; oid must be an IntId.
     */
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        IntId intId = (IntId) oid;
        this.id = ((IntId) intId).getId();
    }

    /**
     * The key must be a String, or the cast throws ClassCastException.
     */
    public Object pcNewObjectIdInstance(Object key) {
        return new IntId(apiKeyImplClass != null
            ? apiKeyImplClass
            : (apiKeyImplClass =
                classForName("org.apache.wookie.beans.jpa.impl.ApiKeyImpl")),
            (String) key);
    }

    /**
     * Wraps the current id, read directly rather than through pcGetid, in an IntId tagged with
     * this class.
     */
    public Object pcNewObjectIdInstance() {
        return new IntId(apiKeyImplClass != null
            ? apiKeyImplClass
            : (apiKeyImplClass =
                classForName("org.apache.wookie.beans.jpa.impl.ApiKeyImpl")),
            this.id);
    }

    /**
     * When managed, the StateManager is told field 0 is being read before the value is returned,
     * giving it the chance to load it first; the other getters repeat this with their own index.
     */
    private static final String pcGetemail(ApiKeyImpl instance) {
        if (instance.pcStateManager == null) {
            return instance.email;
        } else {
            int field = pcInheritedFieldCount + 0;
            instance.pcStateManager.accessingField(field);
            return instance.email;
        }
    }

    /**
     * When managed, nothing is assigned here: the field number and the old and new values go to
     * the StateManager, and the write itself is left to it; the other setters follow the same
     * pattern.
     */
    private static final void pcSetemail(ApiKeyImpl instance, String email) {
        if (instance.pcStateManager == null) {
            instance.email = email;
        } else {
            instance.pcStateManager.settingStringField(instance,
                pcInheritedFieldCount + 0, instance.email, email, 0);
        }
    }

    private static final int pcGetid(ApiKeyImpl instance) {
        if (instance.pcStateManager == null) {
            return instance.id;
        } else {
            int field = pcInheritedFieldCount + 1;
            instance.pcStateManager.accessingField(field);
            return instance.id;
        }
    }

    private static final void pcSetid(ApiKeyImpl instance, int id) {
        if (instance.pcStateManager == null) {
            instance.id = id;
        } else {
            instance.pcStateManager.settingIntField(instance,
                pcInheritedFieldCount + 1, instance.id, id, 0);
        }
    }

    private static final int pcGetjpaVersion(ApiKeyImpl instance) {
        if (instance.pcStateManager == null) {
            return instance.jpaVersion;
        } else {
            int field = pcInheritedFieldCount + 2;
            instance.pcStateManager.accessingField(field);
            return instance.jpaVersion;
        }
    }

    /**
     * Unmanaged writes also set pcVersionInit, which pcIsDetached reads.
     */
    private static final void pcSetjpaVersion(ApiKeyImpl instance, int jpaVersion) {
        if (instance.pcStateManager == null) {
            instance.jpaVersion = jpaVersion;
            instance.pcVersionInit = true;
        } else {
            instance.pcStateManager.settingIntField(instance,
                pcInheritedFieldCount + 2, instance.jpaVersion, jpaVersion, 0);
        }
    }

    private static final String pcGetvalue(ApiKeyImpl instance) {
        if (instance.pcStateManager == null) {
            return instance.value;
        } else {
            int field = pcInheritedFieldCount + 3;
            instance.pcStateManager.accessingField(field);
            return instance.value;
        }
    }

    private static final void pcSetvalue(ApiKeyImpl instance, String value) {
        if (instance.pcStateManager == null) {
            instance.value = value;
        } else {
            instance.pcStateManager.settingStringField(instance,
                pcInheritedFieldCount + 3, instance.value, value, 0);
        }
    }

    /** Whether the version field has been initialized. */
    protected transient boolean pcVersionInit;

    /** The state manager handling this instance. */
    protected transient StateManager pcStateManager;

    /**
     * Lazy cache for String.class, filled by the pcFieldTypes initializer.
     */
    static Class stringClass;

    /**
     * Lazy cache for this class, filled on first use by the static block or by
     * pcNewObjectIdInstance.
     */
    static Class apiKeyImplClass;

    /**
     * Detached-state marker, read and written only through the accessors below; transient, so
     * default Java serialization skips it.
     */
    private transient Object pcDetachedState;

    /**
     * With a StateManager attached, its answer wins. Without one, a null or DESERIALIZED marker
     * makes the version the evidence: a fresh ApiKeyImpl with jpaVersion 0 and pcVersionInit false
     * is not detached, while one with jpaVersion 2 is. Any other marker object means detached.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached())
                return Boolean.TRUE;
            return Boolean.FALSE;
        }

        if (pcGetDetachedState() == null
            || pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
            if (this.jpaVersion != 0)
                return Boolean.TRUE;
            if (this.pcVersionInit)
                return Boolean.TRUE;
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState) {
        pcDetachedState = detachedState;
    }
}
