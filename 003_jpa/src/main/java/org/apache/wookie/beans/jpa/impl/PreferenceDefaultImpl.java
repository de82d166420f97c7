/*
 * Maps one default preference of a widget to a database row: a preference name, a value, an
 * optional read-only flag and a lazy link to the owning WidgetImpl. Every public accessor goes
 * through a static pcGet/pcSet helper. When a StateManager is attached, the helper tells the
 * manager about the read or write so it can load fields and track changes; otherwise it touches
 * the field directly. Managed fields are addressed by index 0 to 5 (id, jpaVersion, preference,
 * readOnly, value, widget). That order is shared by pcFieldNames, pcFieldTypes, pcFieldFlags and
 * every switch below, so all of them must change together. The static initializer registers this
 * metadata with PCRegistry when the class loads.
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

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.ExternalValues;
import org.apache.openjpa.persistence.Type;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IPreferenceDefault;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * PreferenceDefaultImpl
 * @see IPreferenceDefault
 */
@Entity(name = "PreferenceDefault")
@Table(name = "PreferenceDefault")
public class PreferenceDefaultImpl
    implements IPreferenceDefault,
        PersistenceCapable,
        IInverseRelationship<WidgetImpl>
{

	/**
	 * Primary key at field index 0. pcCopyKeyFieldsFromObjectId fills it from an IntId, and
	 * pcNewObjectIdInstance wraps it back into one.
	 */
	@SuppressWarnings("unused")
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id", nullable = false)
    private int id;

    /**
     * Optimistic-lock version at field index 1. pcGetVersion returns it while no state manager is
     * attached, and a non-zero value makes pcIsDetached report TRUE.
     */
    @SuppressWarnings("unused")
	@Version
    @Column(name = "jpa_version")
    private int jpaVersion;

    /**
     * Preference name at field index 2; the column is declared not null.
     */
    @Basic(optional = false)
    @Column(name = "preference", nullable = false)
    private String preference;

    /**
     * Preference value at field index 4, declared not null like the name.
     */
    @Basic(optional = false)
    @Column(name = "value", nullable = false)
    private String value;

    /**
     * Field index 3, a Boolean so it can hold null; ExternalValues stores true and false as the
     * codes "t" and "f" in a String column.
     */
    @Basic
    @Column(name = "readOnly")
    @ExternalValues({
        "true=t",
        "false=f",
        "null="
    })
    @Type(java.lang.String.class)
    private Boolean readOnly;

    /**
     * Field index 5, loaded lazily, so reads must pass through pcGetwidget for the state manager
     * to fetch it; it is set from the widget side through updateInverseRelationship.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "widget_id", referencedColumnName = "id")
    private WidgetImpl widget;

    /**
     * Sets the owning widget through the state manager.
     */
    public void updateInverseRelationship(WidgetImpl owningObject) {
        // Uses pcSetwidget rather than assigning the field, so a managed instance reports the
        // change to its state manager.
        pcSetwidget(this, owningObject);
    }

    public String getPreference()
    {
        // Reading through pcGetpreference lets an attached state manager load the field before it
        // is returned.
        return pcGetpreference(this);
    }
    public void setPreference(final String p_preference)
    {
        pcSetpreference(this, p_preference);
    }
    public String getValue()
    {
        return pcGetvalue(this);
    }
    public void setValue(final String p_value)
    {
        pcSetvalue(this, p_value);
    }
    public boolean isReadOnly()
    {
        // A null flag counts as not read-only: an unset readOnly gives false, while a stored
        // Boolean.TRUE gives true.
        return pcGetreadOnly(this) != null
            ? pcGetreadOnly(this).booleanValue()
            : false;
    }
    public void setReadOnly(final boolean p_readOnly)
    {
        // Always stores a non-null Boolean, so once this setter has run, only a null loaded from
        // the database can bring back the null case.
        pcSetreadOnly(this, p_readOnly ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * OpenJPA reads this value to learn which PersistenceCapable contract the class implements.
     */
    public int pcGetEnhancementContractVersion()
    {
        return 2;
    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class fails the static
     * initializer instead of leaving a null Class in the metadata arrays.
     */
    static
        Class loadClass(
            String p_className)
    {
        try
        {
            return Class.forName(p_className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    /**
     * Resets every managed field to its Java default; pcNewInstance calls it only when asked to
     * clear.
     */
    protected void pcClearFields()
    {
        id = 0;
        jpaVersion = 0;
        preference = null;
        readOnly = null;
        value = null;
        widget = null;
    }
    /**
     * Creates a blank instance bound to the given state manager and copies the key from p_obj,
     * which must be an IntId or the cast fails.
     */
    public PersistenceCapable pcNewInstance(
        StateManager p_stateManager,
        Object p_obj,
        boolean p_clear)
    {
        final PreferenceDefaultImpl result = new PreferenceDefaultImpl();
        if (p_clear)
        {
            result.pcClearFields();
        }
        result.pcStateManager = p_stateManager;
        result.pcCopyKeyFieldsFromObjectId(p_obj);
        return result;
    }
    /**
     * Same as the overload above but leaves id untouched, for instances whose key is not yet
     * known.
     */
    public PersistenceCapable pcNewInstance(
        StateManager p_stateManager,
        boolean p_clear)
    {
        final PreferenceDefaultImpl result = new PreferenceDefaultImpl();
        if (p_clear)
        {
            result.pcClearFields();
        }
        result.pcStateManager = p_stateManager;
        return result;
    }
    /**
     * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 6;
    }
    public void pcReplaceField(
        final int p_index)
    {
        // Converts the absolute index into a local one. pcInheritedFieldCount is 0, so index 3
        // selects readOnly; negative results and indices above 5 throw.
        int fieldIndex = p_index - pcInheritedFieldCount;
        if (fieldIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex)
        {
        case 0:
            this.id = this.pcStateManager.replaceIntField(
                this, p_index);
            break;
        case 1:
            this.jpaVersion = this.pcStateManager.replaceIntField(
                this, p_index);
            // Records that the version was loaded, so pcIsDetached can tell a loaded version of 0
            // from one that was never set.
            this.pcVersionInit = true;
            break;
        case 2:
            this.preference = this.pcStateManager.replaceStringField(
                this, p_index);
            break;
        case 3:
            // Boolean and WidgetImpl have no typed replace call, so they go through the Object
            // path and need a cast.
            this.readOnly = (Boolean) this.pcStateManager.replaceObjectField(
                this, p_index);
            break;
        case 4:
            this.value = this.pcStateManager.replaceStringField(
                this, p_index);
            break;
        case 5:
            this.widget = (WidgetImpl) this.pcStateManager.replaceObjectField(
                this, p_index);
            break;
        default:
            throw new IllegalArgumentException();
        }
    }
    /**
     * Replaces fields in array order; an invalid index throws midway, leaving the earlier fields
     * already replaced.
     */
    public void pcReplaceFields(
        final int[] p_indices)
    {
        for (int i = 0; i < p_indices.length; ++ i)
        {
            pcReplaceField(p_indices[i]);
        }
    }
    /**
     * Hands the current raw value of one field to the state manager without going through the
     * tracking getters.
     */
    public void pcProvideField(
        final int p_index)
    {
        int fieldIndex = p_index - pcInheritedFieldCount;
        if (fieldIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex)
        {
        case 0:
            this.pcStateManager.providedIntField(
                this,
                p_index,
                this.id);
            break;
        case 1:
            this.pcStateManager.providedIntField(
                this,
                p_index,
                this.jpaVersion);
            break;
        case 2:
            this.pcStateManager.providedStringField(
                this,
                p_index,
                this.preference);
            break;
        case 3:
            this.pcStateManager.providedObjectField(
                this,
                p_index,
                this.readOnly);
            break;
        case 4:
            this.pcStateManager.providedStringField(
                this,
                p_index,
                this.value);
            break;
        case 5:
            this.pcStateManager.providedObjectField(
                this,
                p_index,
                this.widget);
            break;
        default:
            throw new IllegalArgumentException();
        }
    }
    public void pcProvideFields(
        final int[] p_indices)
    {
        for (int i = 0; i < p_indices.length; ++ i)
        {
            pcProvideField(p_indices[i]);
        }
    }
    /**
     * Copies one raw field from p_in, with no state manager notification; indices follow the same
     * local numbering as pcReplaceField.
     */
    protected void pcCopyField(
        final PreferenceDefaultImpl p_in,
        final int p_index)
    {
        int fieldIndex = p_index - pcInheritedFieldCount;
        if (fieldIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex)
        {
        case 0:
            this.id = p_in.id;
            break;
        case 1:
            this.jpaVersion = p_in.jpaVersion;
            break;
        case 2:
            this.preference = p_in.preference;
            break;
        case 3:
            this.readOnly = p_in.readOnly;
            break;
        case 4:
            this.value = p_in.value;
            break;
        case 5:
            this.widget = p_in.widget;
            break;
        default:
            throw new IllegalArgumentException();
        }
    }
    public void pcCopyFields(
        final Object p_obj,
        final int[] p_indices)
    {
        // A non-PreferenceDefaultImpl argument fails here with ClassCastException.
        final PreferenceDefaultImpl in = (PreferenceDefaultImpl) p_obj;
        // Both instances must share the same state manager.
        if (in.pcStateManager != this.pcStateManager)
        {
            throw new IllegalArgumentException();
        }
        // Because of the previous check, this also rejects copying between two unmanaged
        // instances.
        if (this.pcStateManager == null)
        {
            throw new IllegalStateException();
        }
        for (int i = 0; i < p_indices.length; ++ i)
        {
            pcCopyField(in, p_indices[i]);
        }
    }
    /**
     * Each query method below returns a neutral answer (null or false) for an unmanaged instance
     * instead of failing.
     */
    public Object pcGetGenericContext()
    {
        return (this.pcStateManager == null)
            ? null
            : this.pcStateManager.getGenericContext();
    }
    public Object pcFetchObjectId()
    {
        return (this.pcStateManager == null)
            ? null
            : this.pcStateManager.fetchObjectId();
    }
    public boolean pcIsDeleted()
    {
        return (this.pcStateManager == null)
            ? false
            :this.pcStateManager.isDeleted();
    }
    public boolean pcIsDirty()
    {
        if (this.pcStateManager == null)
        {
            return false;
        }
        final StateManager sm = this.pcStateManager;
        // Lets OpenJPA run its dirty check on the manager before isDirty is asked.
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }
    public boolean pcIsNew()
    {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isNew();
    }
    public boolean pcIsPersistent()
    {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isPersistent();
    }
    public boolean pcIsTransactional()
    {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isTransactional();
    }
    public boolean pcSerializing()
    {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.serializing();
    }
    /**
     * A no-op when unmanaged, since there is no manager to record the change.
     */
    public void pcDirty(
        final String p_field)
    {
        if (this.pcStateManager == null)
        {
            return;
        }
        this.pcStateManager.dirty(p_field);
    }
    public StateManager pcGetStateManager()
    {
        return this.pcStateManager;
    }
    /**
     * Unmanaged instances report their own jpaVersion boxed as an Integer; managed ones defer to
     * the state manager.
     */
    public Object pcGetVersion()
    {
        return this.pcStateManager == null
            ? Integer.valueOf(jpaVersion)
            : this.pcStateManager.getVersion();
    }
    /**
     * Synchronized so two threads cannot attach managers at once; an existing manager decides what
     * replaces it, and only an unmanaged instance takes the argument directly.
     */
    public synchronized void pcReplaceStateManager(
        final org.apache.openjpa.enhance.StateManager p_stateManager)
        throws SecurityException
    {
        if (this.pcStateManager != null)
        {
            this.pcStateManager =
                this.pcStateManager.replaceStateManager(p_stateManager);
            return;
        }
        this.pcStateManager = p_stateManager;
    }
    public void pcCopyKeyFieldsToObjectId(
        final org.apache.openjpa.enhance.FieldSupplier p_fieldSupplier,
        final java.lang.Object p_oid)
    {
        throw new InternalException();
    }
    public void pcCopyKeyFieldsToObjectId(
        final java.lang.Object p_oid)
    {
        throw new InternalException();
    }
    /**
     * Reads the int key out of the IntId and passes it to the consumer under field index 0 instead
     * of writing this.id.
     */
    public void pcCopyKeyFieldsFromObjectId(
        final org.apache.openjpa.enhance.FieldConsumer p_fieldConsumer,
        final java.lang.Object p_oid)
    {
        final IntId oid =
            (IntId) p_oid;
        p_fieldConsumer.storeIntField(
            0 + pcInheritedFieldCount,
            oid.getId());
    }
    public void pcCopyKeyFieldsFromObjectId(
        final java.lang.Object p_oid)
    {
        final IntId oid =
            (IntId) p_oid;
        this.id = oid.getId();
    }
    /**
     * Builds an IntId from the key's String form; a non-String argument fails the cast.
     */
    public java.lang.Object pcNewObjectIdInstance(
        final java.lang.Object p_oid)
    {
        // Caches the Class object in preferenceDefaultImplClass on first use.
        return new IntId(
            preferenceDefaultImplClass != null
                ? preferenceDefaultImplClass
                : (preferenceDefaultImplClass = loadClass(
                    "org.apache.wookie.beans.jpa.impl.PreferenceDefaultImpl")),
            (String) p_oid);
    }
    public java.lang.Object pcNewObjectIdInstance()
    {
        return new IntId(
            preferenceDefaultImplClass != null
                ? preferenceDefaultImplClass
                : (preferenceDefaultImplClass = loadClass(
                    "org.apache.wookie.beans.jpa.impl.PreferenceDefaultImpl")),
            this.id);
    }
    /**
     * Each pcGet helper reads the field directly when unmanaged; otherwise it first calls
     * accessingField so the manager can load a lazy or unloaded value.
     */
    private static final int pcGetid(
        final PreferenceDefaultImpl p_instance)
    {
        if (p_instance.pcStateManager == null)
        {
            return p_instance.id;
        }
        p_instance.pcStateManager.accessingField(
            0 + pcInheritedFieldCount);
        return p_instance.id;
    }
    /**
     * Each pcSet helper assigns directly when unmanaged; otherwise it passes the old and new
     * values to the state manager and leaves the store to it.
     */
    private static final void pcSetid(
        final PreferenceDefaultImpl p_instance,
        final int p_newValue)
    {
        if (p_instance.pcStateManager == null)
        {
            p_instance.id = p_newValue;
            return;
        }
        p_instance.pcStateManager.settingIntField(
            p_instance,
            0 + pcInheritedFieldCount,
            p_instance.id,
            p_newValue,
            0);
    }
    private static final int pcGetjpaVersion(
        final PreferenceDefaultImpl p_instance)
    {
        if (p_instance.pcStateManager == null)
        {
            return p_instance.jpaVersion;
        }
        p_instance.pcStateManager.accessingField(
            1 + pcInheritedFieldCount);
        return p_instance.jpaVersion;
    }
    private static final void pcSetjpaVersion(
        final PreferenceDefaultImpl p_instance,
        final int p_newValue)
    {
        if (p_instance.pcStateManager == null)
        {
            p_instance.jpaVersion = p_newValue;
            // The unmanaged path marks the version initialized, just as pcReplaceField does.
            p_instance.pcVersionInit = true;
            return;
        }
        p_instance.pcStateManager.settingIntField(
            p_instance,
            1 + pcInheritedFieldCount,
            p_instance.jpaVersion,
            p_newValue,
            0);
    }
    private static final String pcGetpreference(
        final PreferenceDefaultImpl p_instance)
    {
        if (p_instance.pcStateManager == null)
        {
            return p_instance.preference;
        }
        p_instance.pcStateManager.accessingField(
            2 + pcInheritedFieldCount);
        return p_instance.preference;
    }
    private static final void pcSetpreference(
        final PreferenceDefaultImpl p_instance,
        final String p_newValue)
    {
        if (p_instance.pcStateManager == null)
        {
            p_instance.preference = p_newValue;
            return;
        }
        p_instance.pcStateManager.settingStringField(
            p_instance,
            2 + pcInheritedFieldCount,
            p_instance.preference,
            p_newValue,
            0);
    }
    private static final Boolean pcGetreadOnly(
        final PreferenceDefaultImpl p_instance)
    {
        if (p_instance.pcStateManager == null)
        {
            return p_instance.readOnly;
        }
        p_instance.pcStateManager.accessingField(
            3 + pcInheritedFieldCount);
        return p_instance.readOnly;
    }
    private static final void pcSetreadOnly(
        final PreferenceDefaultImpl p_instance,
        final Boolean p_newValue)
    {
        if (p_instance.pcStateManager == null)
        {
            p_instance.readOnly = p_newValue;
            return;
        }
        p_instance.pcStateManager.settingObjectField(
            p_instance,
            3 + pcInheritedFieldCount,
            p_instance.readOnly,
            p_newValue,
            0);
    }
    private static final String pcGetvalue(
        final PreferenceDefaultImpl p_instance)
    {
        if (p_instance.pcStateManager == null)
        {
            return p_instance.value;
        }
        p_instance.pcStateManager.accessingField(
            4 + pcInheritedFieldCount);
        return p_instance.value;
    }
    private static final void pcSetvalue(
        final PreferenceDefaultImpl p_instance,
        final String p_newValue)
    {
        if (p_instance.pcStateManager == null)
        {
            p_instance.value = p_newValue;
            return;
        }
        p_instance.pcStateManager.settingStringField(
            p_instance,
            4 + pcInheritedFieldCount,
            p_instance.value,
            p_newValue,
            0);
    }
    private static final WidgetImpl pcGetwidget(
        final PreferenceDefaultImpl p_instance)
    {
        if (p_instance.pcStateManager == null)
        {
            return p_instance.widget;
        }
        p_instance.pcStateManager.accessingField(
            5 + pcInheritedFieldCount);
        return p_instance.widget;
    }
    private static final void pcSetwidget(
        final PreferenceDefaultImpl p_instance,
        final WidgetImpl p_newValue)
    {
        if (p_instance.pcStateManager == null)
        {
            p_instance.widget = p_newValue;
            return;
        }
        p_instance.pcStateManager.settingObjectField(
            p_instance,
            5 + pcInheritedFieldCount,
            p_instance.widget,
            p_newValue,
            0);
    }
    /**
     * Checked in order. A manager's answer wins. Next, any detached state other than DESERIALIZED
     * means detached. Then a non-zero version or a set pcVersionInit means detached. For example,
     * a freshly constructed instance (version 0, flag false, no state) gives FALSE.
     */
    public java.lang.Boolean pcIsDetached()
    {
        if (this.pcStateManager != null)
        {
            return this.pcStateManager.isDetached()
                ? Boolean.TRUE
                : Boolean.FALSE;
        }
        else if (this.pcGetDetachedState() != null &&
            this.pcGetDetachedState()
                != PersistenceCapable.DESERIALIZED)
        {
            return Boolean.TRUE;
        }
        else if (this.jpaVersion != 0)
        {
            return Boolean.TRUE;
        }
        else
        {
            if (this.pcVersionInit)
            {
                return Boolean.TRUE;
            }
            else
            {
                return Boolean.FALSE;
            }
        }
    }
    /**
     * Holds the state that pcIsDetached checks against PersistenceCapable.DESERIALIZED.
     */
    public java.lang.Object pcGetDetachedState()
    {
        return this.pcDetachedState;
    }
    public void pcSetDetachedState(
        final java.lang.Object p_state)
    {
        this.pcDetachedState = p_state;
    }
    /**
     * Class caches, each filled at most once by loadClass during static initialization.
     */
    static Class stringClass;
    static Class booleanClass;
    static Class widgetImplClass;
    static Class preferenceDefaultImplClass;
    /**
     * Zero because pcPCSuperclass is null: all managed fields are declared here, so local and
     * absolute indices match.
     */
    private static int pcInheritedFieldCount = 0
    ;
    /**
     * The order here defines the field indices used by every switch and helper.
     */
    private static String [] pcFieldNames = new String []
        {
            "id",
            "jpaVersion",
            "preference",
            "readOnly",
            "value",
            "widget",
        };
    /**
     * Array initializers run left to right, so stringClass is already loaded by the entry for
     * preference when the entry for value reuses it.
     */
    private static Class [] pcFieldTypes = new Class []
        {
            int.class,
            int.class,
            (stringClass =
                (stringClass != null
                    ? stringClass
                    : loadClass(
                        "java.lang.String"))),
            (booleanClass =
                (booleanClass != null
                    ? booleanClass
                    : loadClass(
                        "java.lang.Boolean"))),
            stringClass,
            (widgetImplClass =
                (widgetImplClass != null
                    ? widgetImplClass
                    : loadClass(
                        "org.apache.wookie.beans.jpa.impl.WidgetImpl"))),
        };
    /**
     * One flag byte per managed field, in the same order as pcFieldNames.
     */
    private static byte[] pcFieldFlags = new byte []
        {
            26,
            21,
            26,
            26,
            26,
            5,
        };
    private static Class pcPCSuperclass =
        null;
    protected transient boolean pcVersionInit;
    /**
     * Null while the instance is unmanaged; every accessor and query checks it before use.
     */
    protected transient StateManager pcStateManager;
    private transient Object pcDetachedState;
    /**
     * Registers names, types, flags, superclass, the entity alias and a prototype instance, which
     * PCRegistry uses to create new instances through pcNewInstance.
     */
    static
    {
        PCRegistry.register(
            preferenceDefaultImplClass != null
                ? preferenceDefaultImplClass
                : (preferenceDefaultImplClass = loadClass(
                    "org.apache.wookie.beans.jpa.impl.PreferenceDefaultImpl")),
            pcFieldNames,
            pcFieldTypes,
            pcFieldFlags,
            pcPCSuperclass,
            "PreferenceDefault",
            new PreferenceDefaultImpl());
    }
}
