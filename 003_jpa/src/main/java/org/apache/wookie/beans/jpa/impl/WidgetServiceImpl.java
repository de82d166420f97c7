/*
 * Maps a widget service record (a generated int id, an optimistic-lock version and a required
 * name) to the WidgetService table and implements OpenJPA's PersistenceCapable contract directly.
 * The public accessors go through static pcGet/pcSet helpers. These report each read and write to
 * the attached StateManager, or touch the field directly when none is attached. The state manager
 * pushes and pulls values by absolute field index through pcReplaceField and pcProvideField:
 * pcInheritedFieldCount plus 0 for id, 1 for jpaVersion and 2 for serviceName. A static block
 * registers the field metadata with PCRegistry when the class loads, so the name, type and flag
 * arrays must keep the same order as the switch cases.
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
import org.apache.wookie.beans.IWidgetService;


@Entity(name = "WidgetService")
@Table(name = "WidgetService")

public class WidgetServiceImpl implements IWidgetService, PersistenceCapable {
	
	
	/** WidgetService ID - database generated primary key */
	@Id	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id", nullable = false)
	private int id;
	
	/** version - used to force updates */
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;
	
	/** widget service name */
	@Basic(optional = false)
	@Column(name = "service_name", nullable = false)
	private String serviceName;

	/**
	 * The no-argument constructor is used by pcNewInstance and by the registration in the static
	 * block to create instances.
	 */
	public WidgetServiceImpl(){
		super();
	}

	@Override
	public String getServiceName() {
		// Reading through pcGetserviceName lets an attached state manager load the field before
		// its value is returned.
		return this.pcGetserviceName(this);
	}

	@Override
	public void setServiceName(String serviceName) {
		// Writing through pcSetserviceName hands the old and new values to the state manager for
		// change tracking; assigning the field directly would bypass it.
		this.pcSetserviceName(this, serviceName);
	}

	@Override
	public Object getId() {
		// The int key is returned boxed as an Integer, and it stays 0 until a value is assigned.
		return pcGetid(this);
	}

	public int pcGetEnhancementContractVersion()
	{
	    return 2;
	}
	/**
	 * Resolves a class by name and turns a ClassNotFoundException into an unchecked
	 * NoClassDefFoundError, so the static initializer needs no try block.
	 */
	static Class class$(String s)
	{
	    try
	    {
	        return Class.forName(s);
	    }
	    catch(ClassNotFoundException e)
	    {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}

	protected void pcClearFields()
	{
	    id = 0;
	    jpaVersion = 0;
	    serviceName = null;
	}

	/**
	 * Creates a managed copy bound to the given state manager, then takes the id from oid; oid
	 * must be an IntId or the cast throws ClassCastException.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields)
	{
	    WidgetServiceImpl instance = new WidgetServiceImpl();
	    if(clearFields)
	        instance.pcClearFields();
	    instance.pcStateManager = stateManager;
	    instance.pcCopyKeyFieldsFromObjectId(oid);
	    return instance;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
	{
	    WidgetServiceImpl instance = new WidgetServiceImpl();
	    if(clearFields)
	        instance.pcClearFields();
	    instance.pcStateManager = stateManager;
	    return instance;
	}

	/**
	 * Must equal the number of managed fields, which is also the length of each pc metadata array.
	 */
	protected static int pcGetManagedFieldCount()
	{
	    return 3;
	}

	public void pcReplaceField(int fieldIndex)
	{
	    // Converts the absolute index to this class's own slot; with pcInheritedFieldCount at 0,
	    // index 2 selects serviceName, while a negative index or one above 2 throws
	    // IllegalArgumentException.
	    int relative = fieldIndex - pcInheritedFieldCount;
	    if(relative < 0)
	        throw new IllegalArgumentException();
	    switch(relative)
	    {
	    default:
	        throw new IllegalArgumentException();

	    case 0:
	        id = pcStateManager.replaceIntField(this, fieldIndex);
	        return;

	    case 1:
	        jpaVersion = pcStateManager.replaceIntField(this, fieldIndex);
	        // Marks that a version has been loaded, so pcIsDetached can treat the object as
	        // versioned even when the value is 0.
	        pcVersionInit = true;
	        return;

	    case 2:
	        serviceName = pcStateManager.replaceStringField(this, fieldIndex);
	        return;
	    }
	}

	/**
	 * Indexes are handled in array order, so an invalid index throws only after the fields before
	 * it have already been replaced.
	 */
	public void pcReplaceFields(int fieldIndexes[])
	{
	    for(int i = 0; i < fieldIndexes.length; i++)
	        pcReplaceField(fieldIndexes[i]);

	}

	/**
	 * Hands the current raw field value to the state manager, using the same index mapping as
	 * pcReplaceField.
	 */
	public void pcProvideField(int fieldIndex)
	{
	    int relative = fieldIndex - pcInheritedFieldCount;
	    if(relative < 0)
	        throw new IllegalArgumentException();
	    switch(relative)
	    {
	    default:
	        throw new IllegalArgumentException();

	    case 0:
	        pcStateManager.providedIntField(this, fieldIndex, id);
	        return;

	    case 1:
	        pcStateManager.providedIntField(this, fieldIndex, jpaVersion);
	        return;

	    case 2:
	        pcStateManager.providedStringField(this, fieldIndex, serviceName);
	        return;
	    }
	}

	public void pcProvideFields(int fieldIndexes[])
	{
	    for(int i = 0; i < fieldIndexes.length; i++)
	        pcProvideField(fieldIndexes[i]);

	}

	/**
	 * Copies raw field values from another instance without notifying any state manager.
	 */
	protected void pcCopyField(WidgetServiceImpl source, int fieldIndex)
	{
	    int relative = fieldIndex - pcInheritedFieldCount;
	    if(relative < 0)
	        throw new IllegalArgumentException();
	    switch(relative)
	    {
	    default:
	        throw new IllegalArgumentException();

	    case 0:
	        id = source.id;
	        return;

	    case 1:
	        jpaVersion = source.jpaVersion;
	        return;

	    case 2:
	        serviceName = source.serviceName;
	        return;
	    }
	}

	public void pcCopyFields(Object other, int fieldIndexes[])
	{
	    WidgetServiceImpl source = (WidgetServiceImpl)other;
	    // Copying is allowed only between instances bound to the same non-null state manager.
	    if(source.pcStateManager != pcStateManager)
	        throw new IllegalArgumentException();
	    if(pcStateManager == null)
	        throw new IllegalStateException();
	    for(int i = 0; i < fieldIndexes.length; i++)
	        pcCopyField(source, fieldIndexes[i]);

	}

	public Object pcGetGenericContext()
	{
	    if(pcStateManager == null)
	        return null;
	    else
	        return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId()
	{
	    if(pcStateManager == null)
	        return null;
	    else
	        return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted()
	{
	    if(pcStateManager == null)
	        return false;
	    else
	        return pcStateManager.isDeleted();
	}

	public boolean pcIsDirty()
	{
	    if(pcStateManager == null)
	        return false;
	    StateManager stateManager = pcStateManager;
	    // Runs the helper's dirty check before asking the state manager, so isDirty reflects the
	    // latest field values.
	    RedefinitionHelper.dirtyCheck(stateManager);
	    return stateManager.isDirty();
	}

	public boolean pcIsNew()
	{
	    if(pcStateManager == null)
	        return false;
	    else
	        return pcStateManager.isNew();
	}

	public boolean pcIsPersistent()
	{
	    if(pcStateManager == null)
	        return false;
	    else
	        return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional()
	{
	    if(pcStateManager == null)
	        return false;
	    else
	        return pcStateManager.isTransactional();
	}

	public boolean pcSerializing()
	{
	    if(pcStateManager == null)
	        return false;
	    else
	        return pcStateManager.serializing();
	}

	public void pcDirty(String s)
	{
	    if(pcStateManager == null)
	    {
	        return;
	    } else
	    {
	        pcStateManager.dirty(s);
	        return;
	    }
	}

	public StateManager pcGetStateManager()
	{
	    return pcStateManager;
	}

	public Object pcGetVersion()
	{
	    // Without a state manager the raw field is returned boxed, for example 0 for a fresh
	    // object.
	    if(pcStateManager == null)
	        return new Integer(jpaVersion);
	    else
	        return pcStateManager.getVersion();
	}

	/**
	 * Synchronized so concurrent swaps don't interleave; once managed, the current manager chooses
	 * the replacement, and it may return something other than the argument.
	 */
	public synchronized void pcReplaceStateManager(StateManager stateManager)
	    throws SecurityException
	{
	    if(pcStateManager != null)
	    {
	        pcStateManager = pcStateManager.replaceStateManager(stateManager);
	        return;
	    } else
	    {
	        pcStateManager = stateManager;
	        return;
	    }
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid)
	{
	    throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid)
	{
	    throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid)
	{
	    IntId intId = (IntId)oid;
	    // Writes the IntId's value into the consumer at absolute index 0 rather than into the
	    // field.
	    consumer.storeIntField(0 + pcInheritedFieldCount, intId.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{
	    IntId intId = (IntId)oid;
	    id = intId.getId();
	}

	public Object pcNewObjectIdInstance(Object key)
	{
	    // The key is cast to String, so any other key type throws ClassCastException.
	    return new IntId(class$("org.apache.wookie.beans.jpa.impl.WidgetServiceImpl"), (String)key);
	}

	public Object pcNewObjectIdInstance()
	{
	    // Builds the object id from the current id field, so it is 0 before a key is assigned.
	    return new IntId(class$("org.apache.wookie.beans.jpa.impl.WidgetServiceImpl"), id);
	}

	private static final int pcGetid(WidgetServiceImpl impl)
	{
	    if(impl.pcStateManager == null)
	        return impl.id;
	    // Tells the state manager the field is being read so it can load it lazily before the
	    // value is returned.
	    impl.pcStateManager.accessingField(pcInheritedFieldCount + 0);
	    return impl.id;
	}

	private static final void pcSetid(WidgetServiceImpl impl, int value)
	{
	    if(impl.pcStateManager == null)
	    {
	        impl.id = value;
	        return;
	    } else
	    {
	        // With a manager attached the field is not assigned here; settingIntField receives the
	        // old and new values.
	        impl.pcStateManager.settingIntField(impl, pcInheritedFieldCount + 0, impl.id, value, 0);
	        return;
	    }
	}

	private static final int pcGetjpaVersion(WidgetServiceImpl impl)
	{
	    if(impl.pcStateManager == null)
	        return impl.jpaVersion;
	    impl.pcStateManager.accessingField(pcInheritedFieldCount + 1);
	    return impl.jpaVersion;
	}

	private static final void pcSetjpaVersion(WidgetServiceImpl impl, int value)
	{
	    if(impl.pcStateManager == null)
	    {
	        impl.jpaVersion = value;
	        // Setting the version while unmanaged also marks it as initialized for pcIsDetached.
	        impl.pcVersionInit = true;
	        return;
	    } else
	    {
	        impl.pcStateManager.settingIntField(impl, pcInheritedFieldCount + 1, impl.jpaVersion, value, 0);
	        return;
	    }
	}

	private static final String pcGetserviceName(WidgetServiceImpl impl)
	{
	    if(impl.pcStateManager == null)
	        return impl.serviceName;
	    impl.pcStateManager.accessingField(pcInheritedFieldCount + 2);
	    return impl.serviceName;
	}

	private static final void pcSetserviceName(WidgetServiceImpl impl, String s)
	{
	    if(impl.pcStateManager == null)
	    {
	        impl.serviceName = s;
	        return;
	    } else
	    {
	        impl.pcStateManager.settingStringField(impl, pcInheritedFieldCount + 2, impl.serviceName, s, 0);
	        return;
	    }
	}

	/**
	 * Decides detachment in order: the state manager's answer if present, then a detached state
	 * other than null or DESERIALIZED, then any version value or version-set flag; a new unmanaged
	 * object with jpaVersion 0 returns FALSE.
	 */
	public Boolean pcIsDetached()
	{
	    if(pcStateManager != null)
	    {
	        if(pcStateManager.isDetached())
	            return Boolean.TRUE;
	        else
	            return Boolean.FALSE;
	    }
	    if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
	        return Boolean.TRUE;
	    if(jpaVersion != 0)
	        return Boolean.TRUE;
	    else
	    if(pcVersionInit)
	        return Boolean.TRUE;
	    else
	        return Boolean.FALSE;
	}

	public Object pcGetDetachedState()
	{
	    return pcDetachedState;
	}

	public void pcSetDetachedState(Object state)
	{
	    pcDetachedState = state;
	}
	
    /**
     * Declared transient, so Java serialization skips it.
     */
    private transient Object pcDetachedState;
    /**
     * Stays 0 because pcPCSuperclass is never assigned, so relative and absolute field indexes
     * match.
     */
    private static int pcInheritedFieldCount = 0;
    /**
     * The position of each entry is the relative field index used by the switch statements.
     */
    private static String pcFieldNames[] = {
        "id", "jpaVersion", "serviceName"
    };
    private static Class pcFieldTypes[] = {
        int.class, int.class, String.class
    };
    /**
     * Holds one flag byte per field, in the same order as pcFieldNames.
     */
    private static byte pcFieldFlags[] = {
        26, 21, 26
    };
    private static Class pcPCSuperclass;
    protected transient boolean pcVersionInit;
    protected transient StateManager pcStateManager;

	/**
	 * Must stay below the metadata arrays, because static initializers run in textual order and
	 * placing it earlier would register null arrays.
	 */
	static 
	{
	    PCRegistry.register(class$("org.apache.wookie.beans.jpa.impl.WidgetServiceImpl"), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "WidgetService", new WidgetServiceImpl());
	}

}
