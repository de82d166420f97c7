/*
 * Maps a preference row (key, value, read-only flag and a lazy many-to-one link to a widget
 * instance) to the Preference table, and implements OpenJPA's PersistenceCapable contract by hand.
 * The public bean accessors go through private static pcGet/pcSet helpers. These read or write the
 * field directly when no StateManager is attached; otherwise they first notify the attached
 * StateManager so it can load the value or track the change. The StateManager in turn pulls and
 * pushes raw values through pcProvideField and pcReplaceField, addressed by field numbers that
 * index pcFieldNames plus pcInheritedFieldCount. The static initializer registers the names, types
 * and flags with PCRegistry, so the array order, every switch case and every number in the helpers
 * must agree.
 */
package org.apache.wookie.beans.jpa.impl;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IPreference;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * JPA Implementation of IPreference bean
 * @see IPreference
 *
 */
@javax.persistence.Entity(name="Preference")
@javax.persistence.Table(
    name="Preference"
)
public class PreferenceImpl implements IPreference, IInverseRelationship<WidgetInstanceImpl>, PersistenceCapable
{

  public PreferenceImpl()
  {
        super();
  } //PreferenceImpl

  /**
   * Goes through pcSetwidgetInstance rather than assigning the field, so that on a managed
   * instance the StateManager is told about the new owner.
   */
  public void updateInverseRelationship(WidgetInstanceImpl owningObject) {
      this.pcSetwidgetInstance(this, owningObject);
  }

  /**
   * (non-Javadoc)
   * @see org.apache.wookie.beans.IPreference#getDkey()
   */
  public String getDkey()
  {
      return this.pcGetdkey(this);
  } //getDkey

  /**
   * (non-Javadoc)
   * @see org.apache.wookie.beans.IPreference#setDkey(java.lang.String)
   */
  public void setDkey(String dkey)
  {
      this.pcSetdkey(this, dkey);
  } //setDkey

  /**
   * (non-Javadoc)
   * @see org.apache.wookie.beans.IPreference#getDvalue()
   */
  public String getDvalue()
  {
    return this.pcGetdvalue(this);
  } //getDvalue

  /**
   * (non-Javadoc)
   * @see org.apache.wookie.beans.IPreference#setDvalue(java.lang.String)
   */
  public void setDvalue(String dvalue)
  {
      this.pcSetdvalue(this, dvalue);
  } //setDvalue

  @Override
  public boolean isReadOnly() {
    // The column may hold no value, and a null Boolean is read as false; pcGetreadOnly is called
    // twice here, so a managed instance reports field access twice.
    return this.pcGetreadOnly(this)!=null?this.pcGetreadOnly(this).booleanValue():false;
  } //isReadOnly

  @Override
  public void setReadOnly(boolean readOnly) {
    // Always stores a non-null Boolean, so after this call the null branch in isReadOnly no longer
    // applies to this instance.
    this.pcSetreadOnly(this, readOnly? Boolean.TRUE : Boolean.FALSE);
  } //setReadOnly

  /**
   * Returns the int id boxed as an Integer; it stays 0 until the id is generated or copied in from
   * an object id.
   */
  public Object getId() 
  {
      return this.pcGetid(this);
  } //getId

  @javax.persistence.Basic
  @javax.persistence.Column(name="dkey")
  private String dkey;

  @javax.persistence.Basic
  @javax.persistence.Column(name="dvalue")
  private String dvalue;

  @javax.persistence.Id
  @javax.persistence.GeneratedValue(strategy=javax.persistence.GenerationType.AUTO)
  @javax.persistence.Column(name="id", nullable=false)
  private int id;

  /**
   * Optimistic-lock version column; pcIsDetached treats a non-zero value here, or a set
   * pcVersionInit, as evidence that the instance was once loaded or persisted.
   */
  @javax.persistence.Version
  @javax.persistence.Column(name="jpa_version")
  private int jpaVersion;

  /**
   * ExternalValues maps true and false to the strings t and f, and null to an empty external
   * value; Type makes the column a String instead of a boolean.
   */
  @javax.persistence.Basic
  @javax.persistence.Column(name="readOnly")
  @org.apache.openjpa.persistence.ExternalValues({
          "true=t",
          "false=f",
          "null="
      })
  @org.apache.openjpa.persistence.Type(java.lang.String.class)
  private Boolean readOnly;

  /**
   * With lazy fetch, the referenced widget instance can be loaded on first access, which
   * pcGetwidgetInstance signals through accessingField.
   */
  @javax.persistence.ManyToOne(fetch=javax.persistence.FetchType.LAZY)
  @javax.persistence.JoinColumn(name="widget_instance_id",referencedColumnName="id")
  private WidgetInstanceImpl widgetInstance;

  /**
   * Count of managed fields declared by persistent superclasses; it is zero because pcPCSuperclass
   * stays null, so a local offset and an absolute field number are the same.
   */
  private static int pcInheritedFieldCount = 0;

  /**
   * The position in this array is each field's local number: dkey 0, dvalue 1, id 2, jpaVersion 3,
   * readOnly 4, widgetInstance 5. Every switch and pcGet/pcSet helper hard-codes these numbers, so
   * reordering means changing all of them.
   */
  private static String[] pcFieldNames = {
          "dkey",
          "dvalue",
          "id",
          "jpaVersion",
          "readOnly",
          "widgetInstance",
  }; //pcFieldNames

  /**
   * Parallel to pcFieldNames. Each Class is resolved through loadClass and cached in its static
   * field. The qualified PreferenceImpl references let this initializer use fields declared
   * further down. Because those declarations have no initializer of their own, values cached here
   * are kept, and the second String entry reuses the first.
   */
  private static Class[] pcFieldTypes = {
          PreferenceImpl.stringClass == null ?
              PreferenceImpl.stringClass = loadClass("java.lang.String"):PreferenceImpl.stringClass,
          PreferenceImpl.stringClass == null ?
              PreferenceImpl.stringClass = loadClass("java.lang.String"):PreferenceImpl.stringClass,
          int.class,
          int.class,
          PreferenceImpl.booleanClass == null ?
              PreferenceImpl.booleanClass = loadClass("java.lang.Boolean"):PreferenceImpl.booleanClass,
          PreferenceImpl.widgetInstanceImplClass == null ?
              PreferenceImpl.widgetInstanceImplClass = loadClass("org.apache.wookie.beans.jpa.impl.WidgetInstanceImpl"):PreferenceImpl.widgetInstanceImplClass,
  }; //pcFieldTypes

  /**
   * One flag byte per field, in the same order as pcFieldNames and pcFieldTypes.
   */
  private static byte[] pcFieldFlags = {
          (byte)26,
          (byte)26,
          (byte)26,
          (byte)21,
          (byte)26,
          (byte)5,
  }; //pcFieldFlags

  /**
   * Never assigned, so it stays null, meaning no persistent superclass is registered.
   */
  private static Class pcPCSuperclass;

  static private Class stringClass;

  static private Class booleanClass;

  static private Class widgetInstanceImplClass;

  static private Class preferenceImplClass;

  static
  {
      // Runs at class initialization, after the static arrays above, which come earlier in the
      // source and are therefore already filled. It registers the metadata, the alias Preference
      // and a prototype built with the no-arg constructor; that prototype serves as the factory
      // for pcNewInstance.
      PCRegistry.register(preferenceImplClass==null ?
              preferenceImplClass = loadClass("org.apache.wookie.beans.jpa.impl.PreferenceImpl"):preferenceImplClass,
          pcFieldNames,
          pcFieldTypes,
          pcFieldFlags,
          pcPCSuperclass,
          "Preference",
          new PreferenceImpl()
      ); //register
  } //static initializer

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so static
    * initializers and field initializers can call it without a try block.
    */
   static Class loadClass(String s)
  {
      try
      {
          return Class.forName(s);
      }
      catch (ClassNotFoundException e)
      {
          throw new NoClassDefFoundError(e.getMessage());
      } //end catch
  } //loadClass

  public int pcGetEnhancementContractVersion()
  {
      return 2;
  } //pcGetEnhancementContractVersion

  /**
   * Resets the six managed fields to Java defaults; pcVersionInit, pcStateManager and
   * pcDetachedState are left as they are.
   */
  protected void pcClearFields()
  {
      dkey = null;
      dvalue = null;
      id = 0;
      jpaVersion = 0;
      readOnly = null;
      widgetInstance = null;
  } //pcClearFields

  /**
   * Builds a fresh instance, optionally clears it, attaches the given StateManager, then sets id
   * from the IntId object id. The copy writes the field directly, so attaching the StateManager
   * first triggers no notification.
   */
  public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields)
  {
      PreferenceImpl result = new PreferenceImpl();
      if (clearFields)
      {
          result.pcClearFields();
      }
      result.pcStateManager = stateManager;
      result.pcCopyKeyFieldsFromObjectId(oid);
      return result;
  } //pcNewInstance

  /**
   * Same as the overload above but with no object id, so id keeps its default 0.
   */
  public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
  {
      PreferenceImpl result = new PreferenceImpl();
      if (clearFields)
      {
          result.pcClearFields();
      }
      result.pcStateManager = stateManager;
      return result;
  } //pcNewInstance

  /**
   * @return protected static int pcGetManagedFieldCount
   */
  protected static int pcGetManagedFieldCount()
  {
      // Must equal the length of pcFieldNames (six entries); the StateManager relies on it to size
      // its view of this class.
      return 6;
  } //pcGetManagedFieldCount

  /**
   * @param fieldNumber
   * @throws IllegalArgumentException
   */
  public void pcReplaceField(int fieldNumber)
  {
      // Converts the absolute field number to a local index; with no inherited fields, fieldNumber
      // 3 gives offset 3, which is jpaVersion.
      int fieldOffset = fieldNumber - pcInheritedFieldCount;
      if (fieldOffset < 0)
      {
          // A negative offset matches no field of this class; offsets above 5 fall out of the
          // switch and reach the throw at the end.
          throw new IllegalArgumentException();
      }
      else
      {
          switch (fieldOffset)
          {
              case 0:
                  dkey = pcStateManager.replaceStringField(this, fieldNumber);
                  return;
              case 1:
                  dvalue = pcStateManager.replaceStringField(this, fieldNumber);
                  return;
              case 2:
                  id = pcStateManager.replaceIntField(this, fieldNumber);
                  return;
              case 3:
                  jpaVersion = pcStateManager.replaceIntField(this, fieldNumber);
                  // Marks the version as initialized even when the loaded value is 0, so
                  // pcIsDetached can still tell that this instance was loaded.
                  pcVersionInit = true;
                  return;
              case 4:
                  readOnly = (java.lang.Boolean)pcStateManager.replaceObjectField(this, fieldNumber);
                  return;
              case 5:
                  widgetInstance = (WidgetInstanceImpl)pcStateManager.replaceObjectField(this, fieldNumber);
                  return;
          }
      }
      throw new IllegalArgumentException();
  } //pcReplaceField

  public void pcReplaceFields(int[] fields)
  {
      // Fields are handled in array order; an invalid number throws partway, leaving the earlier
      // fields already replaced.
      for (int i = 0; i < fields.length; i++)
      {
          pcReplaceField(fields[i]);
      } //for
  } //pcReplaceFields

  /**
   * Hands the current raw value of one field to the StateManager, without calling accessingField;
   * field numbers are validated as in pcReplaceField.
   */
  public void pcProvideField(int fieldNumber)
  {
      int fieldOffset = fieldNumber - pcInheritedFieldCount;
      if (fieldOffset < 0)
      {
          throw new IllegalArgumentException();
      }
      else
      {
          switch (fieldOffset)
          {
              case 0:
                  pcStateManager.providedStringField(this, fieldNumber, dkey);
                  return;
              case 1:
                  pcStateManager.providedStringField(this, fieldNumber, dvalue);
                  return;
              case 2:
                  pcStateManager.providedIntField(this, fieldNumber, id);
                  return;
              case 3:
                  pcStateManager.providedIntField(this, fieldNumber, jpaVersion);
                  return;
              case 4:
                  pcStateManager.providedObjectField(this, fieldNumber, readOnly);
                  return;
              case 5:
                  pcStateManager.providedObjectField(this, fieldNumber, widgetInstance);
                  return;
          }
      }
      throw new IllegalArgumentException();
  } //pcProvideField

  public void pcProvideFields(int[] fields)
  {
      for (int i = 0; i < fields.length; i++)
      {
          pcProvideField(fields[i]);
      } //for
  } //pcProvideFields

  /**
   * @param fieldNumber
   * @throws IllegalArgumentException
   */
  protected void pcCopyField(PreferenceImpl source, int fieldNumber)
  {
      // Copies the raw value from source with no StateManager call; unlike pcReplaceField, copying
      // jpaVersion does not set pcVersionInit.
      int fieldOffset = fieldNumber - pcInheritedFieldCount;
      if (fieldOffset < 0)
      {
          throw new IllegalArgumentException();
      }
      else
      {
          switch (fieldOffset)
          {
              case 0:
                  dkey = source.dkey;
                  return;
              case 1:
                  dvalue = source.dvalue;
                  return;
              case 2:
                  id = source.id;
                  return;
              case 3:
                  jpaVersion = source.jpaVersion;
                  return;
              case 4:
                  readOnly = source.readOnly;
                  return;
              case 5:
                  widgetInstance = source.widgetInstance;
                  return;
          }
      } //if
      throw new IllegalArgumentException();
  } //pcCopyField

  /**
   * @throws IllegalArgumentException
   * @throws IllegalStateException
   */
  public void pcCopyFields(Object other, int[] fields)
  {
      // An argument that is not a PreferenceImpl fails with ClassCastException before either check
      // runs.
      PreferenceImpl source = (PreferenceImpl) other;
      // Both instances must share one StateManager. This is checked before the null test, so two
      // unmanaged instances pass it and then fail with IllegalStateException.
      if (source.pcStateManager != pcStateManager)
      {
          throw new IllegalArgumentException();
      }
      if (pcStateManager == null)
      {
          throw new IllegalStateException();
      }
      for (int i = 0; i < fields.length; i++)
      {
          pcCopyField(source, fields[i]);
      } //for
  } //pcCopyFields

  /**
   * @return public Object pcGetGenericContext()
   */
  public Object pcGetGenericContext()
  {
      if (pcStateManager == null)
      {
          return null;
      }
      else
      {
          return pcStateManager.getGenericContext();
      } //testStateMgn
  } //pcGetGenericContext

  /**
   * Like the other status queries, this returns a neutral value (null or false) for an unmanaged
   * instance instead of throwing.
   */
  public Object pcFetchObjectId()
  {
      if (pcStateManager == null)
      {
          return null;
      }
      else
      {
          return pcStateManager.fetchObjectId();
      } //testStateMgn
  } //pcFetchObjectId

  /**
   * @return public boolean pcIsDeleted()
   */
  public boolean pcIsDeleted()
  {
      if (pcStateManager == null)
      {
          return false;
      }
      else
      {
          return pcStateManager.isDeleted();
      } //testStateMgn
  } //pcIsDeleted

  /**
   * @return public boolean pcIsDirty()
   */
  public boolean pcIsDirty()
  {
      if (pcStateManager == null)
      {
          return false;
      } //testStateMgn
      StateManager stateManager = pcStateManager;
      // The StateManager is put through RedefinitionHelper.dirtyCheck before isDirty is read, so
      // the answer reflects that check.
      RedefinitionHelper.dirtyCheck(stateManager);
      return stateManager.isDirty();
  } //pcIsDirty

  /**
   * @return public boolean pcIsNew()
   */
  public boolean pcIsNew()
  {
      if (pcStateManager == null)
      {
          return false;
      }
      else
      {
          return pcStateManager.isNew();
      } //testStateMgn
  } //pcIsNew

  /**
   * @return public boolean pcIsPersistent()
   */
  public boolean pcIsPersistent()
  {
      if (pcStateManager == null)
      {
          return false;
      }
      else
      {
          return pcStateManager.isPersistent();
      } //testStateMgn
  } //pcIsPersistent

  /**
   * @return public boolean pcIsTransactional()
   */
  public boolean pcIsTransactional()
  {
      if (pcStateManager == null)
      {
          return false;
      }
      else
      {
          return pcStateManager.isTransactional();
      } //testStateMgn
  } //pcIsTransactional

  /**
   * @return public boolean pcSerializing()
   */
  public boolean pcSerializing()
  {
      if (pcStateManager == null)
      {
          return false;
      }
      else
      {
          return pcStateManager.serializing();
      } //testStateMgn
  } //pcSerializing

  public void pcDirty(String fieldName)
  {
      if (pcStateManager == null)
      {
          return;
      }
      else
      {
          pcStateManager.dirty(fieldName);
          return;
      } //testStateMgn
  } //pcDirty

  /**
   * @return public StateManager pcGetStateManager()
   */
  public StateManager pcGetStateManager()
  {
      return pcStateManager;
  } //pcGetStateManager

  public Object pcGetVersion()
  {
      if (pcStateManager == null){
        // An unmanaged instance reports its own version field, boxed; a managed one defers to the
        // StateManager's version.
        return new Integer(jpaVersion);
      }
      else{
        return pcStateManager.getVersion();
      } //testStateMgn
  } //pcGetVersion

  /**
   * @throws SecurityException
   */
  public synchronized void pcReplaceStateManager(StateManager stateManager)
      throws SecurityException
  {
      // An existing StateManager decides what replaces it and returns the result; only an
      // unmanaged instance takes the argument directly. The method is synchronized so concurrent
      // replacements are serialized.
      if (pcStateManager != null)
      {
          pcStateManager = pcStateManager.replaceStateManager(stateManager);
      }
      else
      {
          pcStateManager = stateManager;
      } //testStateMgn
  } //pcReplaceStateManager

  public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object oid)
  {
      throw new InternalException();
  } //pcCopyKeyFieldsToObjectId

  public void pcCopyKeyFieldsToObjectId(Object oid)
  {
      throw new InternalException();
  } //pcCopyKeyFieldsToObjectId

  public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object oid)
  {
      // oid must be an IntId. Its value goes to the consumer under id's absolute field number, 2 +
      // 0 = 2.
      IntId intId = (IntId)oid;
      fieldConsumer.storeIntField(2 + pcInheritedFieldCount, intId.getId());
  } //pcCopyKeyFieldsFromObjectId

  public void pcCopyKeyFieldsFromObjectId(Object oid)
  {
      IntId intId = (IntId)oid;
      // Assigns id directly, bypassing pcSetid, so no StateManager is notified.
      id = intId.getId();
  } //pcCopyKeyFieldsFromObjectId

  public Object pcNewObjectIdInstance(Object oid)
  {
      // Builds an IntId for this class from a String form of the key.
      return new IntId(preferenceImplClass == null ?
              preferenceImplClass = loadClass("org.apache.wookie.beans.jpa.impl.PreferenceImpl"):preferenceImplClass, (String)oid);
  } //pcNewObjectIdInstance

  public Object pcNewObjectIdInstance()
  {
      // Builds the IntId from the raw id field; for example, id 42 gives an IntId for
      // PreferenceImpl holding 42.
      return new IntId(preferenceImplClass == null ?
              preferenceImplClass = loadClass("org.apache.wookie.beans.jpa.impl.PreferenceImpl"):preferenceImplClass, id);
  } //pcNewObjectIdInstance

  /**
   * @param instance
   * @return private static final String pcGetdkey(PreferenceImpl instance)
   */
  private static final String pcGetdkey(PreferenceImpl instance)
  {
      // All pcGet helpers share this pattern. Unmanaged instances return the field at once.
      // Managed ones first call accessingField with the absolute field number (here 0) so the
      // StateManager can load the value before the raw field is read.
      if (instance.pcStateManager == null)
      {
          return instance.dkey;
      }
      else
      {
          instance.pcStateManager.accessingField(0 + pcInheritedFieldCount);
          return instance.dkey;
      } //if
  } //pcGetdkey

  /**
   * @param instance
   * @param value
   * @return private static final void pcSetdkey(PreferenceImpl instance, String value)
   */
  private static final void pcSetdkey(PreferenceImpl instance, String value)
  {
      // All pcSet helpers share this pattern. Unmanaged instances assign directly. Managed ones
      // pass the old and new values to the StateManager and never assign the field themselves, so
      // the new value arrives only if the StateManager writes it back, for example through
      // pcReplaceField.
      if (instance.pcStateManager == null)
      {
          instance.dkey = value;
          return;
      }
      else
      {
          instance.pcStateManager.settingStringField(instance, 0 + pcInheritedFieldCount,
              instance.dkey, value, 0);
          return;
      } //if
  } //pcSetdkey

  /**
   * @param instance
   * @return private static final String pcGetdvalue(PreferenceImpl instance)
   */
  private static final String pcGetdvalue(PreferenceImpl instance)
  {
      if (instance.pcStateManager == null)
      {
          return instance.dvalue;
      }
      else
      {
          instance.pcStateManager.accessingField(1 + pcInheritedFieldCount);
          return instance.dvalue;
      } //if
  } //pcGetdvalue

  /**
   * @param instance
   * @param value
   * @return private static final void pcSetdvalue(PreferenceImpl instance, String value)
   */
  private static final void pcSetdvalue(PreferenceImpl instance, String value)
  {
      if (instance.pcStateManager == null)
      {
          instance.dvalue = value;
          return;
      }
      else
      {
          instance.pcStateManager.settingStringField(instance, 1 + pcInheritedFieldCount,
              instance.dvalue, value, 0);
          return;
      } //if
  } //pcSetdvalue

  /**
   * @param instance
   * @return private static final int pcGetid(PreferenceImpl instance)
   */
  private static final int pcGetid(PreferenceImpl instance)
  {
      if (instance.pcStateManager == null)
      {
          return instance.id;
      }
      else
      {
          // Field number 2 is id, matching its position in pcFieldNames.
          instance.pcStateManager.accessingField(2 + pcInheritedFieldCount);
          return instance.id;
      } //if
  } //pcGetid

  /**
   * @param instance
   * @param value
   * @return private static final void pcSetid(PreferenceImpl instance, int value)
   */
  private static final void pcSetid(PreferenceImpl instance, int value)
  {
      if (instance.pcStateManager == null)
      {
          instance.id = value;
          return;
      }
      else
      {
          instance.pcStateManager.settingIntField(instance, 2 + pcInheritedFieldCount, instance.id, value, 0);
          return;
      } //if
  } //pcSetid

  /**
   * @param instance
   * @return private static final int pcGetjpaVersion(PreferenceImpl instance)
   */
  private static final int pcGetjpaVersion(PreferenceImpl instance)
  {
      if (instance.pcStateManager == null)
      {
          return instance.jpaVersion;
      }
      else
      {
          instance.pcStateManager.accessingField(3 + pcInheritedFieldCount);
          return instance.jpaVersion;
      } //if
  } //pcGetjpaVersion

  /**
   * @param instance
   * @param value
   * @return private static final void pcSetjpaVersion(PreferenceImpl instance, int value)
   */
  private static final void pcSetjpaVersion(PreferenceImpl instance, int value)
  {
      if (instance.pcStateManager == null)
      {
          instance.jpaVersion = value;
          // Only this unmanaged branch sets pcVersionInit, so pcIsDetached then reports true even
          // if the value written was 0.
          instance.pcVersionInit = true;
          return;
      }
      else
      {
          instance.pcStateManager.settingIntField(instance, 3 + pcInheritedFieldCount,
              instance.jpaVersion, value, 0);
          return;
      } //if
  } //pcSetjpaVersion

  /**
   * @param instance
   * @return private static final Boolean pcGetreadOnly(PreferenceImpl instance)
   */
  private static final Boolean pcGetreadOnly(PreferenceImpl instance)
  {
      if (instance.pcStateManager == null)
      {
          return instance.readOnly;
      }
      else
      {
          // Field number 4 is readOnly; the returned Boolean may be null.
          instance.pcStateManager.accessingField(4 + pcInheritedFieldCount);
          return instance.readOnly;
      } //if
  } //pcGetreadOnly

  /**
   * @param instance
   * @param value
   * @return private static final void pcSetreadOnly(PreferenceImpl instance, Boolean value)
   */
  private static final void pcSetreadOnly(PreferenceImpl instance, Boolean value)
  {
      if (instance.pcStateManager == null)
      {
          instance.readOnly = value;
          return;
      }
      else
      {
          instance.pcStateManager.settingObjectField(instance, 4 + pcInheritedFieldCount,
              instance.readOnly, value, 0);
          return;
      } //if
  } //pcSetreadOnly

  /**
   * @param instance
   * @return private static final WidgetInstanceImpl pcGetwidgetInstance(PreferenceImpl instance)
   */
  private static final WidgetInstanceImpl pcGetwidgetInstance(PreferenceImpl instance)
  {
      if (instance.pcStateManager == null)
      {
          return instance.widgetInstance;
      }
      else
      {
          // Field number 5 is the lazy widgetInstance relation, so this notification is what
          // allows it to be fetched on first access.
          instance.pcStateManager.accessingField(5 + pcInheritedFieldCount);
          return instance.widgetInstance;
      } //if
  } //pcGetwidgetInstance

  /**
   * @param instance
   * @param value
   * @return private static final void pcSetwidgetInstance(PreferenceImpl instance, WidgetInstanceImpl value)
   */
  private static final void pcSetwidgetInstance(PreferenceImpl instance, WidgetInstanceImpl value)
  {
      if (instance.pcStateManager == null)
      {
          instance.widgetInstance = value;
          return;
      }
      else
      {
          // The owning side of the many-to-one changes only through this StateManager call when
          // the instance is managed.
          instance.pcStateManager.settingObjectField(instance, 5 + pcInheritedFieldCount,
              instance.widgetInstance, value, 0);
          return;
      } //if
  } //pcSetwidgetInstance

  public Boolean pcIsDetached()
  {
      // With a StateManager attached, the answer comes only from it.
      if (pcStateManager != null)
      {
          if (pcStateManager.isDetached())
          {
              return Boolean.TRUE;
          }
          else
          {
              return Boolean.FALSE;
          } //testStateMgn
      }
      else if ((pcGetDetachedState() == null) || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED))
      {
          // No StateManager, and either no detached state or only the DESERIALIZED marker, so the
          // version decides. jpaVersion 3 gives TRUE; a fresh new PreferenceImpl() with version 0
          // and pcVersionInit false gives FALSE.
          if (jpaVersion!=0)
              return Boolean.TRUE;
          if (pcVersionInit)
              return Boolean.TRUE;
          return Boolean.FALSE;
      }
      else
      {
          // Any other non-null detached state object means the instance is detached.
          return Boolean.TRUE;
      } //testStateMgn
  } //pcIsDetached

  public Object pcGetDetachedState()
  {
      return pcDetachedState;
  } //pcGetDetachedState

  public void pcSetDetachedState(Object detachedState)
  {
      pcDetachedState = detachedState;
  } //pcSetDetachedState

  /**
   * Set when the version is written by pcReplaceField or by an unmanaged pcSetjpaVersion;
   * transient, so it is neither persisted nor serialized.
   */
  protected transient boolean pcVersionInit;

  /**
   * Null while the instance is unmanaged; every accessor and status query branches on it.
   */
  protected transient StateManager pcStateManager;

  /**
   * Opaque detached-state object, read by pcIsDetached and compared against
   * PersistenceCapable.DESERIALIZED.
   */
  private transient Object pcDetachedState;

} //PreferenceImpl
