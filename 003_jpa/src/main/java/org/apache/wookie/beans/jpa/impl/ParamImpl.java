/*
 * Persists one name/value parameter as a row of the "Param" table, linked lazily through
 * feature_id to an owning FeatureImpl. The public IParam accessors never touch fields directly.
 * They go through static pcGet/pcSet helpers, which report each read or write to the attached
 * StateManager so it can load lazily and track changes, and fall back to plain field access when
 * none is attached. The StateManager addresses fields by number (0 id, 1 jpaVersion, 2
 * parameterName, 3 parameterValue, 4 parentFeature) plus pcInheritedFieldCount. It pushes values
 * in with pcReplaceField and pulls them out with pcProvideField. The class registers its field
 * metadata with PCRegistry when it is loaded.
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
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IParam;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * Maps a applicable map of <code>Params</code> to a <code>Feature</code>
 * 
 */
@Entity(name="Param")
@Table(name="Param")
public class ParamImpl implements IParam, IInverseRelationship<FeatureImpl>, PersistenceCapable {
   
	/**
	 * Primary key wrapped in an IntId object id: pcCopyKeyFieldsFromObjectId fills it from one and
	 * pcNewObjectIdInstance() builds one from it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name="id", unique=false, nullable=false, insertable=true, updatable=true)
    private int id;
    
    /**
     * Optimistic-lock version; for an unmanaged instance a nonzero value also makes pcIsDetached
     * report true.
     */
    @Version
    @Column(name="jpa_version", 
    		unique=false, 
    		nullable=true, 
    		insertable=true, 
    		updatable=true)
    private int jpaVersion;
    
    /**
     * Owning side of the link to the feature; it is written only through
     * updateInverseRelationship, and no public getter exposes it.
     */
    @ManyToOne(fetch =FetchType.LAZY) 
    @JoinColumn(name = "feature_id", referencedColumnName = "id")
    private FeatureImpl parentFeature; 
    	
    @Basic(optional=false)
	@Column(name="parameterName", nullable=false)
	private String parameterName;
    
    @Basic(optional=false)
	@Column(name="parameterValue", nullable=false)
	private String parameterValue;
	
	/*
	 *  Ugly OpenJPA Changes:
	 *  - Implements <code>IInverseRelationship</code> to correctly map bidirectional relationship
	 */
    
    public void updateInverseRelationship(FeatureImpl owningObject) {
        // Goes through pcSetparentFeature so an attached StateManager records the change instead
        // of the field being overwritten unnoticed.
        pcSetparentFeature(this, owningObject);
    }
	
	/**
	 * The no-argument constructor is needed by pcNewInstance and by the prototype instance passed
	 * to PCRegistry.
	 */
	public ParamImpl() {			
	}
	
	/* (non-Javadoc)
	 * @see org.apache.wookie.beans.IParam#getParameterName()
	 */
	public String getParameterName() {
		// Reading through the helper lets a managed instance load the value before it is returned.
		return pcGetparameterName(this);
	}
	
	/* (non-Javadoc)
	 * @see org.apache.wookie.beans.IParam#setParameterName(java.lang.String)
	 */
	public void setParameterName(String keyString) {
		// Routed through the helper so a managed instance is marked changed for the next flush.
		pcSetparameterName(this, keyString);
	}
	
	/* (non-Javadoc)
	 * @see org.apache.wookie.beans.IParam#getParameterValue()
	 */
	public String getParameterValue(){
		return pcGetparameterValue(this);
	}
	
	/* (non-Javadoc)
	 * @see org.apache.wookie.beans.IParam#setParameterValue(java.lang.String)
	 */
	public void setParameterValue(String valueString) {
		pcSetparameterValue(this, valueString);
	}

	//-- OpenJPA Enhanced
    private static int pcInheritedFieldCount;
    /**
     * Field names in field-number order; each position must match the switch cases in
     * pcReplaceField, pcProvideField and pcCopyField and the constants in the pcGet/pcSet helpers,
     * so reordering has to be done everywhere at once.
     */
    private static String[] pcFieldNames = new String[] { "id", "jpaVersion", "parameterName", "parameterValue", "parentFeature" };
    /**
     * Types parallel to pcFieldNames; each ternary reuses the cached Class and calls class$ only
     * while the cache is still null.
     */
    private static Class[] pcFieldTypes = new Class[] { Integer.TYPE, Integer.TYPE, (ParamImpl.class$java$lang$String != null) ? ParamImpl.class$java$lang$String : (ParamImpl.class$java$lang$String = class$("java.lang.String")), (ParamImpl.class$java$lang$String != null) ? ParamImpl.class$java$lang$String : (ParamImpl.class$java$lang$String = class$("java.lang.String")), (ParamImpl.class$org$apache$wookie$beans$jpa$impl$FeatureImpl != null) ? ParamImpl.class$org$apache$wookie$beans$jpa$impl$FeatureImpl : (ParamImpl.class$org$apache$wookie$beans$jpa$impl$FeatureImpl = class$("org.apache.wookie.beans.jpa.impl.FeatureImpl")) };
    /**
     * One flag byte per field, in the same order as pcFieldNames.
     */
    private static byte[] pcFieldFlags = new byte[] { 26, 21, 26, 26, 5 };
    /**
     * Left null, so no persistent superclass is registered; pcInheritedFieldCount is never
     * assigned and stays 0, making field numbers equal local indices.
     */
    private static Class pcPCSuperclass;
    /**
     * Becomes true once the version has been set or replaced; pcIsDetached treats it as proof the
     * instance was once persisted.
     */
    protected transient boolean pcVersionInit;
    /**
     * Null while the object is unmanaged; almost every pc method branches on it.
     */
    protected transient StateManager pcStateManager;
    static Class class$java$lang$String;
    static Class class$org$apache$wookie$beans$jpa$impl$FeatureImpl;
    static Class class$org$apache$wookie$beans$jpa$impl$ParamImpl;
    
    static {
        // Static initializers run in textual order, so this block must stay below the array
        // initializers or null arrays would be registered.
        PCRegistry.register((ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl != null) ? ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl : (ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl = class$("org.apache.wookie.beans.jpa.impl.ParamImpl")), ParamImpl.pcFieldNames, ParamImpl.pcFieldTypes, ParamImpl.pcFieldFlags, ParamImpl.pcPCSuperclass, "Param", new ParamImpl());
    }
    
    //#################################
    //########### OpenJPA Bytecode modifications - enhancement ##########
    //#################################    
    @Override
    public int pcGetEnhancementContractVersion() {
        // Reports enhancement contract version 2 to OpenJPA.
        return 2;
    }
    
    /**
     * Converts the checked ClassNotFoundException into an error so the lookup can be used inside
     * static initializers.
     */
    static Class class$(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Resets every persistent field to its Java default so no stale value reaches a new managed
     * instance.
     */
    protected void pcClearFields() {
        id = 0;
        jpaVersion = 0;
        parameterName = null;
        parameterValue = null;
        parentFeature = null;
    }
    
    /**
     * The oid must be an IntId or a ClassCastException is thrown; its id is written straight into
     * the field.
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object oid, final boolean clearFields) {
        final ParamImpl param = new ParamImpl();
        if (clearFields) {
            param.pcClearFields();
        }
        param.pcStateManager = stateManager;
        param.pcCopyKeyFieldsFromObjectId(oid);
        return param;
    }
    
    /**
     * Same as the overload above but leaves id untouched, for instances whose key is not yet
     * known.
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
        final ParamImpl param = new ParamImpl();
        if (clearFields) {
            param.pcClearFields();
        }
        param.pcStateManager = stateManager;
        return param;
    }
    
    protected static int pcGetManagedFieldCount() {
        // Must equal the length of pcFieldNames.
        return 5;
    }
    
    public void pcReplaceField(final int fieldNumber) {
        // Maps an absolute field number to a local index; with pcInheritedFieldCount 0, field 2
        // gives index 2, which is parameterName.
        final int index = fieldNumber - pcInheritedFieldCount;
        // Negative indexes would belong to a superclass, which this class does not have.
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0: {
                // Requires an attached StateManager; the value comes from it, not from the caller.
                this.id = this.pcStateManager.replaceIntField(this, fieldNumber);
                return;
            }
            case 1: {
                this.jpaVersion = this.pcStateManager.replaceIntField(this, fieldNumber);
                // Marks the version as loaded so pcIsDetached can recognise the instance later.
                this.pcVersionInit = true;
                return;
            }
            case 2: {
                this.parameterName = this.pcStateManager.replaceStringField(this, fieldNumber);
                return;
            }
            case 3: {
                this.parameterValue = this.pcStateManager.replaceStringField(this, fieldNumber);
                return;
            }
            case 4: {
                this.parentFeature = (FeatureImpl)this.pcStateManager.replaceObjectField(this, fieldNumber);
                return;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
    
    /**
     * Applied in array order; an invalid number throws partway through, leaving earlier fields
     * already replaced.
     */
    public void pcReplaceFields(final int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            this.pcReplaceField(fieldNumbers[i]);
        }
    }
    
    /**
     * The reverse of pcReplaceField: hands the current raw field value to the StateManager.
     */
    public void pcProvideField(final int fieldNumber) {
        final int index = fieldNumber - pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0: {
                this.pcStateManager.providedIntField(this, fieldNumber, this.id);
                return;
            }
            case 1: {
                this.pcStateManager.providedIntField(this, fieldNumber, this.jpaVersion);
                return;
            }
            case 2: {
                this.pcStateManager.providedStringField(this, fieldNumber, this.parameterName);
                return;
            }
            case 3: {
                this.pcStateManager.providedStringField(this, fieldNumber, this.parameterValue);
                return;
            }
            case 4: {
                this.pcStateManager.providedObjectField(this, fieldNumber, this.parentFeature);
                return;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
    
    public void pcProvideFields(final int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            this.pcProvideField(fieldNumbers[i]);
        }
    }
    
    /**
     * Copies raw values without notifying any StateManager; callers must check ownership first, as
     * pcCopyFields does.
     */
    protected void pcCopyField(final ParamImpl source, final int fieldNumber) {
        final int index = fieldNumber - pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        }
        switch (index) {
            case 0: {
                this.id = source.id;
                return;
            }
            case 1: {
                this.jpaVersion = source.jpaVersion;
                return;
            }
            case 2: {
                this.parameterName = source.parameterName;
                return;
            }
            case 3: {
                this.parameterValue = source.parameterValue;
                return;
            }
            case 4: {
                this.parentFeature = source.parentFeature;
                return;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
    
    /**
     * Source and target must share the same non-null StateManager; if both are null the first
     * check passes and the second throws IllegalStateException.
     */
    public void pcCopyFields(final Object o, final int[] fieldNumbers) {
        final ParamImpl source = (ParamImpl)o;
        if (source.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fieldNumbers.length; ++i) {
            this.pcCopyField(source, fieldNumbers[i]);
        }
    }
    
    /**
     * An unmanaged instance has no context, so null is returned.
     */
    public Object pcGetGenericContext() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }
    
    public Object pcFetchObjectId() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }
    
    public boolean pcIsDeleted() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }
    
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }
        final StateManager pcStateManager = this.pcStateManager;
        // The helper's dirty check runs before the flag is read.
        RedefinitionHelper.dirtyCheck(pcStateManager);
        return pcStateManager.isDirty();
    }
    
    public boolean pcIsNew() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }
    
    public boolean pcIsPersistent() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }
    
    public boolean pcIsTransactional() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }
    
    public boolean pcSerializing() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }
    
    public void pcDirty(final String s) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(s);
    }
    
    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }
    
    /**
     * Unmanaged: boxes the raw field, so jpaVersion 3 returns Integer 3; managed: the
     * StateManager's version is used.
     */
    public Object pcGetVersion() {
        if (this.pcStateManager == null) {
            return new Integer(this.jpaVersion);
        }
        return this.pcStateManager.getVersion();
    }
    
    /**
     * Synchronized so two threads cannot attach at once; an existing StateManager decides its own
     * replacement instead of being overwritten.
     */
    public synchronized void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
            return;
        }
        this.pcStateManager = stateManager;
    }
    
    /**
     * Copying the key into an object id this way is not supported: every call throws
     * InternalException.
     */
    public void pcCopyKeyFieldsToObjectId(final FieldSupplier fieldSupplier, final Object o) {
        throw new InternalException();
    }
    
    public void pcCopyKeyFieldsToObjectId(final Object o) {
        throw new InternalException();
    }
    
    public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fieldConsumer, final Object o) {
        // The object id must be an IntId; its value is stored as field 0 through the consumer
        // instead of the field being written directly.
        final IntId intId = (IntId)o;
        fieldConsumer.storeIntField(0 + ParamImpl.pcInheritedFieldCount, intId.getId());
        
    }
    
    public void pcCopyKeyFieldsFromObjectId(final Object o) {
        this.id = ((IntId)o).getId();
    }
    
    public Object pcNewObjectIdInstance(Object o) {
        // Builds an IntId for this class from a key given in String form; o must be a String.
        return new IntId((ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl != null) ? ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl : (ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl = class$("org.apache.wookie.beans.jpa.impl.ParamImpl")), (String)o);
    }
    
    public Object pcNewObjectIdInstance() {
        // Reads id directly, without an accessingField notice.
        return new IntId((ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl != null) ? ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl : (ParamImpl.class$org$apache$wookie$beans$jpa$impl$ParamImpl = class$("org.apache.wookie.beans.jpa.impl.ParamImpl")), this.id);
    }
    
    /**
     * Each getter helper follows one pattern: unmanaged returns the field, managed first calls
     * accessingField so the StateManager can load a lazy value.
     */
    private static final int pcGetid(final ParamImpl param) {
        if (param.pcStateManager == null) {
            return param.id;
        }
        param.pcStateManager.accessingField(0 + pcInheritedFieldCount);
        return param.id;
    }
    
    private static final void pcSetid(final ParamImpl param, final int id) {
        if (param.pcStateManager == null) {
            param.id = id;
            return;
        }
        // When managed, the StateManager receives the old and new values and performs the
        // assignment itself; the field is not written here.
        param.pcStateManager.settingIntField(param, 0 + pcInheritedFieldCount, param.id, id, 0);
    }
    
    private static final int pcGetjpaVersion(final ParamImpl param) {
        if (param.pcStateManager == null) {
            return param.jpaVersion;
        }
        param.pcStateManager.accessingField(1 + pcInheritedFieldCount);
        return param.jpaVersion;
    }
    
    private static final void pcSetjpaVersion(final ParamImpl param, final int jpaVersion) {
        if (param.pcStateManager == null) {
            param.jpaVersion = jpaVersion;
            // A direct version set also flags the version as initialized, matching pcReplaceField.
            param.pcVersionInit = true;
            return;
        }
        param.pcStateManager.settingIntField(param, 1 + pcInheritedFieldCount, param.jpaVersion, jpaVersion, 0);
    }
    
    private static final String pcGetparameterName(final ParamImpl param) {
        if (param.pcStateManager == null) {
            return param.parameterName;
        }
        param.pcStateManager.accessingField(2 + pcInheritedFieldCount);
        return param.parameterName;
    }
    
    private static final void pcSetparameterName(final ParamImpl param, final String parameterName) {
        if (param.pcStateManager == null) {
            param.parameterName = parameterName;
            return;
        }
        // Passing the old value lets the StateManager skip or record the change.
        param.pcStateManager.settingStringField(param, 2 + pcInheritedFieldCount, param.parameterName, parameterName, 0);
    }
    
    private static final String pcGetparameterValue(final ParamImpl param) {
        if (param.pcStateManager == null) {
            return param.parameterValue;
        }
        param.pcStateManager.accessingField(3 + pcInheritedFieldCount);
        return param.parameterValue;
    }
    
    private static final void pcSetparameterValue(final ParamImpl param, final String parameterValue) {
        if (param.pcStateManager == null) {
            param.parameterValue = parameterValue;
            return;
        }
        param.pcStateManager.settingStringField(param, 3 + pcInheritedFieldCount, param.parameterValue, parameterValue, 0);
    }
    
    private static final FeatureImpl pcGetparentFeature(final ParamImpl param) {
        if (param.pcStateManager == null) {
            return param.parentFeature;
        }
        param.pcStateManager.accessingField(4 + pcInheritedFieldCount);
        return param.parentFeature;
    }
    
    private static final void pcSetparentFeature(final ParamImpl param, final FeatureImpl parentFeature) {
        if (param.pcStateManager == null) {
            param.parentFeature = parentFeature;
            return;
        }
        // The old and new owners both reach the StateManager, which keeps the relationship change
        // tracked.
        param.pcStateManager.settingObjectField(param, 4 + pcInheritedFieldCount, param.parentFeature, parentFeature, 0);
    }
    
    /**
     * Holds detached state; pcIsDetached compares it against the DESERIALIZED marker.
     */
    private transient Object pcDetachedState;
    
    /**
     * Checks in order: a StateManager's own answer, then a detached state other than DESERIALIZED,
     * then a nonzero version, then pcVersionInit; a fresh new ParamImpl() with none of these
     * returns FALSE.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        else if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        else if (this.jpaVersion != 0) {
            return Boolean.TRUE;
        }
        else if (this.pcVersionInit) {
            return Boolean.TRUE;
        }
        else {
            return Boolean.FALSE;
        }
    }
    
    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }
    
    /**
     * Stored as given, with no check that it is consistent with pcStateManager.
     */
    public void pcSetDetachedState(final Object pcDetachedState) {
        this.pcDetachedState = pcDetachedState;
    }

    //#################################
    //########## OpenJPA Bytecode modifications - enhancement end ###########
    //#################################
}
