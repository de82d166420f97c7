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
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.w3c.IDescription;

/**
 * DescriptionImpl
 *
 */
@Entity(name="Description")
@Table(name="Description")
public class DescriptionImpl extends LocalizedBeanImpl  implements IDescription,PersistenceCapable {
	
	/**
	 * Key column; pcNewObjectIdInstance wraps it in an IntId, and pcCopyKeyFieldsFromObjectId
	 * fills it back from one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name="id", nullable=false)
	private int id;

	@Basic
	@Column(name="content")
	private String content;

	/* (non-Javadoc)
	 * @see org.apache.wookie.w3c.IDescription#getDescription()
	 */
	public String getDescription(){
		// Reading through the accessor lets an attached state manager be told of the read before
		// the value is returned.
		return pcGetcontent(this);
	}
	/* (non-Javadoc)
	 * @see org.apache.wookie.w3c.IDescription#setDescription(java.lang.String)
	 */
	public void setDescription(String content){
		// Writing through the accessor lets an attached state manager receive both the current and
		// the new value.
		pcSetcontent(this, content);
	}
	private static final String pcGetcontent(DescriptionImpl instance)
	{
		if (instance.pcStateManager == null)
			return instance.content;
		// Field number is the superclass count plus 0, the position of "content" in pcFieldNames.
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return instance.content;
	}

	private static final void pcSetcontent(DescriptionImpl instance, String value)
	{
		// With no state manager the field is assigned directly; otherwise the write is handed to
		// the state manager together with the current value.
		if (instance.pcStateManager == null)
			instance.content = value;
		else
			instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 0, instance.content, value, 0);
	}

	private static final int pcGetid(DescriptionImpl instance)
	{
		if (instance.pcStateManager == null)
			return instance.id;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return instance.id;
	}

	private static final void pcSetid(DescriptionImpl instance, int value)
	{
		if (instance.pcStateManager == null)
			instance.id = value;
		else
		{
			instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 1, instance.id, value, 0);
		}
	}

	/**
	 * Version column for optimistic locking; setting it directly or by replacement also sets
	 * pcVersionInit.
	 */
	@Version
	@Column(name="jpa_version")
	private int jpaVersion;

	private static final int pcGetjpaVersion(DescriptionImpl instance)
	{
		if (instance.pcStateManager == null)
			return instance.jpaVersion;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return instance.jpaVersion;
	}

	private static final void pcSetjpaVersion(DescriptionImpl instance, int value)
	{   
		if (instance.pcStateManager == null)
		{
			instance.jpaVersion = value;
			// Marks the version as explicitly set while no state manager is attached.
			instance.pcVersionInit = true;
		}
		else
		{
			instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 2, instance.jpaVersion, value, 0);
		}
	}

	/**
	 * Three fields (content, id, jpaVersion) on top of whatever LocalizedBeanImpl reports, so a
	 * subclass could count from here.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 3 + LocalizedBeanImpl.pcGetManagedFieldCount();
	}

	protected transient boolean pcVersionInit;

	/**
	 * This order fixes each field's offset from pcInheritedFieldCount, so pcFieldTypes,
	 * pcFieldFlags and every switch below must follow it.
	 */
	private static String[] pcFieldNames =  new String[] { "content", "id", "jpaVersion" };
	private static Class[] pcFieldTypes = new Class[] { DescriptionImpl.class$java$lang$String == null ? (DescriptionImpl.class$java$lang$String = class$("java.lang.String")) : DescriptionImpl.class$java$lang$String, Integer.TYPE, Integer.TYPE };
	private static byte[] pcFieldFlags =  new byte[] { 26, 26, 21 };
	private static Class pcPCSuperclass = DescriptionImpl.class$org$apache$wookie$beans$jpa$impl$LocalizedBeanImpl == null ? (DescriptionImpl.class$org$apache$wookie$beans$jpa$impl$LocalizedBeanImpl = class$("org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl")) : DescriptionImpl.class$org$apache$wookie$beans$jpa$impl$LocalizedBeanImpl;
	/**
	 * Declared above the static block, so it is initialised before registration runs and before
	 * any field number is computed.
	 */
	private static int pcInheritedFieldCount = LocalizedBeanImpl.pcGetManagedFieldCount();

	// registers the managed field metadata of this entity with OpenJPA
	static
	{
		// The class is resolved through class$ and cached in a static field before being
		// registered under the entity name "Description".
		PCRegistry.register(DescriptionImpl.class$org$apache$wookie$beans$jpa$impl$DescriptionImpl == null ? (DescriptionImpl.class$org$apache$wookie$beans$jpa$impl$DescriptionImpl = class$("org.apache.wookie.beans.jpa.impl.DescriptionImpl")) : DescriptionImpl.class$org$apache$wookie$beans$jpa$impl$DescriptionImpl, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Description", new DescriptionImpl());
	}

	public int pcGetEnhancementContractVersion()
	{
		return 2;
	}

	/**
	 * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
	 * static initialisers need no checked-exception handling.
	 */
	static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields()
	{
		// Superclass fields are reset first, then this class's three fields return to Java
		// defaults.
		super.pcClearFields();

		this.content = null;
		this.id = 0;

		this.jpaVersion = 0;
	}

	public PersistenceCapable pcNewInstance(StateManager pcStateManager, Object oid, boolean clearFields)
	{
		DescriptionImpl result = new DescriptionImpl();
		if (clearFields)
		{
			result.pcClearFields();
		}
		result.pcStateManager = pcStateManager;

		// The oid is cast to IntId in pcCopyKeyFieldsFromObjectId, so any other key type fails
		// here with ClassCastException.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager pcStateManager, boolean clearFields)
	{
		DescriptionImpl result = new DescriptionImpl();
		if (clearFields)
		{
			result.pcClearFields();
		}
		result.pcStateManager = pcStateManager;
		return result;
	}

	public void pcReplaceField(int fieldNumber)
	{
		// Example: if the superclass manages 2 fields, fieldNumber 3 gives index 1 and replaces
		// id, while fieldNumber 1 gives -1 and goes to the superclass.
		int index = fieldNumber - pcInheritedFieldCount;
		if (index < 0)
		{
			super.pcReplaceField(fieldNumber);
			return;
		}
		switch (index)
		{
		case 0:
			this.content = this.pcStateManager.replaceStringField(this, fieldNumber);
			return;
		case 1:
			this.id = this.pcStateManager.replaceIntField(this, fieldNumber);
			return;
		case 2:
			this.jpaVersion = this.pcStateManager.replaceIntField(this, fieldNumber);
			// Flags the version as initialised, as pcSetjpaVersion does for direct writes.
			this.pcVersionInit = true;
			return;
		}
		// Reached only for numbers past this class's last field.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fields)
	{
		for (int i = 0; i < fields.length; ++i)
			pcReplaceField(fields[i]);
	}

	public void pcProvideField(int fieldNumber)
	{
		// Same numbering as pcReplaceField, but values flow out to the state manager instead of
		// in.
		int index = fieldNumber - pcInheritedFieldCount;
		if (index < 0)
		{
			super.pcProvideField(fieldNumber);
			return;
		}
		switch (index)
		{
		case 0:
			this.pcStateManager.providedStringField(this, fieldNumber, this.content);
			return;
		case 1:
			this.pcStateManager.providedIntField(this, fieldNumber, this.id);
			return;
		case 2:
			this.pcStateManager.providedIntField(this, fieldNumber, this.jpaVersion);
			return;
		}
		throw new IllegalArgumentException(); 
	}

	public void pcProvideFields(int[] fields)
	{
		for (int i = 0; i < fields.length; ++i)
			pcProvideField(fields[i]);
	}

	/**
	 * Copies raw field values from another instance without notifying any state manager.
	 */
	protected void pcCopyField(DescriptionImpl obj, int index)
	{
		int i = index - pcInheritedFieldCount;
		if (i < 0)
		{
			super.pcCopyField(obj, index);
			return;
		}
		switch (i)
		{
		case 0:
			this.content = obj.content;
			return;
		case 1:
			this.id = obj.id;
			return;
		case 2:
			this.jpaVersion = obj.jpaVersion;
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object obj, int[] fields)
	{
		DescriptionImpl source = (DescriptionImpl) obj;
		// Compares references, so two instances without state managers pass this check and the
		// next one rejects them.
		if (source.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fields.length; ++i)
			pcCopyField(source, fields[i]);
	}

	/**
	 * Both overloads reject the call with InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object obj)
	{
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj)
	{
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer cons, Object obj)
	{
		super.pcCopyKeyFieldsFromObjectId(cons, obj);
		IntId o = (IntId)obj;
		// The id's field number is inherited count plus 1, matching its position in pcFieldNames.
		cons.storeIntField(pcInheritedFieldCount + 1, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object obj)
	{
		super.pcCopyKeyFieldsFromObjectId(obj);
		IntId o = (IntId)obj;
		this.id = o.getId();
	}

	public Object pcNewObjectIdInstance(Object obj)
	{
		// Builds an IntId for this class from a string form of the key.
		return new IntId((class$org$apache$wookie$beans$jpa$impl$DescriptionImpl == null ? (class$org$apache$wookie$beans$jpa$impl$DescriptionImpl = class$("org.apache.wookie.beans.jpa.impl.DescriptionImpl")) : class$org$apache$wookie$beans$jpa$impl$DescriptionImpl), (String)obj);
	}

	public Object pcNewObjectIdInstance()
	{
		// Builds an IntId from the id field directly, bypassing the state manager.
		return new IntId((class$org$apache$wookie$beans$jpa$impl$DescriptionImpl == null ? (class$org$apache$wookie$beans$jpa$impl$DescriptionImpl = class$("org.apache.wookie.beans.jpa.impl.DescriptionImpl")) : class$org$apache$wookie$beans$jpa$impl$DescriptionImpl), this.id);
	}


	/**
	 * Class caches, filled by class$ on first use.
	 */
	static Class class$org$apache$wookie$beans$jpa$impl$LocalizedBeanImpl;
	static Class class$java$lang$String;
	static Class class$org$apache$wookie$beans$jpa$impl$DescriptionImpl;

}
