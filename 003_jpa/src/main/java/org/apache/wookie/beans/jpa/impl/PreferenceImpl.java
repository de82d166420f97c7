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
   * Goes through the tracked setter rather than assigning the field, so a managed instance records
   * the new owner as a change.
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

  /**
   * A stored null counts as false. The getter is called twice, and each call reports the field
   * access to the state manager when one is attached.
   */
  @Override
  public boolean isReadOnly() {
    return this.pcGetreadOnly(this)!=null?this.pcGetreadOnly(this).booleanValue():false;
  } //isReadOnly

  /**
   * Always stores TRUE or FALSE, never null, so a written row always holds "t" or "f" in the
   * string column.
   */
  @Override
  public void setReadOnly(boolean readOnly) {
    this.pcSetreadOnly(this, readOnly? Boolean.TRUE : Boolean.FALSE);
  } //setReadOnly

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

  /**
   * Assigned by the persistence provider on insert and 0 before that.
   */
  @javax.persistence.Id
  @javax.persistence.GeneratedValue(strategy=javax.persistence.GenerationType.AUTO)
  @javax.persistence.Column(name="id", nullable=false)
  private int id;

  /**
   * Optimistic-lock version column. pcIsDetached relies on it staying 0 until the provider sets
   * it.
   */
  @javax.persistence.Version
  @javax.persistence.Column(name="jpa_version")
  private int jpaVersion;

  /**
   * Persisted as a string column: true as "t", false as "f", and null as an empty string.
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
   * Loaded lazily, so reads must go through pcGetwidgetInstance for the value to be fetched when
   * managed.
   */
  @javax.persistence.ManyToOne(fetch=javax.persistence.FetchType.LAZY)
  @javax.persistence.JoinColumn(name="widget_instance_id",referencedColumnName="id")
  private WidgetInstanceImpl widgetInstance;

  /**
   * Stays 0 because pcPCSuperclass is null, so field numbers equal the offsets used in the
   * switches.
   */
  private static int pcInheritedFieldCount = 0;

  /**
   * Index in this array is the field number used everywhere else: 0 dkey, 1 dvalue, 2 id, 3
   * jpaVersion, 4 readOnly, 5 widgetInstance. Reordering or adding a field means updating
   * pcFieldTypes, pcFieldFlags, every switch, the literal offsets in the pc accessors,
   * pcClearFields and pcGetManagedFieldCount together.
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
   * Entries must line up one-to-one with pcFieldNames. The class caches below have no
   * initializers, so the values assigned here are not reset when their declarations run later.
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

  private static byte[] pcFieldFlags = {
          (byte)26,
          (byte)26,
          (byte)26,
          (byte)21,
          (byte)26,
          (byte)5,
  }; //pcFieldFlags

  private static Class pcPCSuperclass;

  static private Class stringClass;

  static private Class booleanClass;

  static private Class widgetInstanceImplClass;

  static private Class preferenceImplClass;

  /**
   * Runs after the static arrays above because it follows them in the source, and it registers a
   * prototype instance with PCRegistry when the class loads.
   */
  static
  {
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
    * Rethrows as NoClassDefFoundError so a missing class fails as an unchecked error, which the
    * static initializers can raise without a try block.
    */
   static Class loadClass(String s)
  {
      try
      {
          return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      } //end catch
  } //loadClass

  public int pcGetEnhancementContractVersion()
  {
      return 2;
  } //pcGetEnhancementContractVersion

  /**
   * Resets every managed field to its Java default. id 0 and jpaVersion 0 are the same values a
   * new, never-stored instance holds.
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
   * oid must be an IntId, or a ClassCastException is thrown. Its value is copied into id after the
   * state manager is set.
   */
  public PersistenceCapable pcNewInstance(StateManager statemanager, Object oid, boolean clearFields)
  {
      PreferenceImpl preferenceimpl = new PreferenceImpl();
      if (clearFields)
      {
          preferenceimpl.pcClearFields();
      }
      preferenceimpl.pcStateManager = statemanager;
      preferenceimpl.pcCopyKeyFieldsFromObjectId(oid);
      return preferenceimpl;
  } //pcNewInstance

  public PersistenceCapable pcNewInstance(StateManager statemanager, boolean clearFields)
  {
      PreferenceImpl preferenceimpl = new PreferenceImpl();
      if (clearFields)
      {
          preferenceimpl.pcClearFields();
      }
      preferenceimpl.pcStateManager = statemanager;
      return preferenceimpl;
  } //pcNewInstance

  /**
   * @return protected static int pcGetManagedFieldCount
   */
  protected static int pcGetManagedFieldCount()
  {
      return 6;
  } //pcGetManagedFieldCount

  /**
   * @param fieldNumber
   * @throws IllegalArgumentException
   */
  public void pcReplaceField(int fieldNumber)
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
                  dkey = (String)pcStateManager.replaceStringField(this, fieldNumber);
                  return;
              case 1:
                  dvalue = (String)pcStateManager.replaceStringField(this, fieldNumber);
                  return;
              case 2:
                  id = pcStateManager.replaceIntField(this, fieldNumber);
                  return;
              // Setting the version from the state manager also marks it initialised, matching
              // pcSetjpaVersion.
              case 3:
                  jpaVersion = pcStateManager.replaceIntField(this, fieldNumber);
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

  /**
   * Fields are replaced in array order. An invalid number throws partway, leaving earlier fields
   * already replaced.
   */
  public void pcReplaceFields(int[] fields)
  {
      for (int i = 0; i < fields.length; i++)
      {
          pcReplaceField(fields[i]);
      } //for
  } //pcReplaceFields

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
  protected void pcCopyField(PreferenceImpl preferenceimpl, int fieldNumber)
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
                  dkey = preferenceimpl.dkey;
                  return;
              case 1:
                  dvalue = preferenceimpl.dvalue;
                  return;
              case 2:
                  id = preferenceimpl.id;
                  return;
              case 3:
                  jpaVersion = preferenceimpl.jpaVersion;
                  return;
              case 4:
                  readOnly = preferenceimpl.readOnly;
                  return;
              case 5:
                  widgetInstance = preferenceimpl.widgetInstance;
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
      PreferenceImpl preferenceimpl = (PreferenceImpl) other;
      if (preferenceimpl.pcStateManager != pcStateManager)
      {
          throw new IllegalArgumentException();
      }
      if (pcStateManager == null)
      {
          throw new IllegalStateException();
      }
      for (int i = 0; i < fields.length; i++)
      {
          pcCopyField(preferenceimpl, fields[i]);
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
      StateManager statemanager = pcStateManager;
      RedefinitionHelper.dirtyCheck(statemanager);
      return statemanager.isDirty();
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

  /**
   * An unmanaged instance reports its own version boxed as an Integer.
   */
  public Object pcGetVersion()
  {
      if (pcStateManager == null){
        return new Integer(jpaVersion);
      }
      else{
        return pcStateManager.getVersion();
      } //testStateMgn
  } //pcGetVersion

  /**
   * @throws SecurityException
   */
  public synchronized void pcReplaceStateManager(StateManager statemanager)
      throws SecurityException
  {
      if (pcStateManager != null)
      {
          pcStateManager = pcStateManager.replaceStateManager(statemanager);
      }
      else
      {
          pcStateManager = statemanager;
      } //testStateMgn
  } //pcReplaceStateManager

  public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object oid)
  {
      throw new InternalException();
  } //pcCopyKeyFieldsToObjectId

  public void pcCopyKeyFieldsToObjectId(Object oid)
  {
      throw new InternalException();
  } //pcCopyKeyFieldsToObjectId

  /**
   * Slot 2 is id, so the key is stored through the consumer under the id field number.
   */
  public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object oid)
  {
      IntId intid = (IntId)oid;
      fieldconsumer.storeIntField(2 + pcInheritedFieldCount, intid.getId());
  } //pcCopyKeyFieldsFromObjectId

  public void pcCopyKeyFieldsFromObjectId(Object oid)
  {
      IntId intid = (IntId)oid;
      id = intid.getId();
  } //pcCopyKeyFieldsFromObjectId

  /**
   * oid must be a String, or a ClassCastException is thrown.
   */
  public Object pcNewObjectIdInstance(Object oid)
  {
      return new IntId(preferenceImplClass == null ?
              preferenceImplClass = loadClass("org.apache.wookie.beans.jpa.impl.PreferenceImpl"):preferenceImplClass, (String)oid);
  } //pcNewObjectIdInstance

  public Object pcNewObjectIdInstance()
  {
      return new IntId(preferenceImplClass == null ?
              preferenceImplClass = loadClass("org.apache.wookie.beans.jpa.impl.PreferenceImpl"):preferenceImplClass, id);
  } //pcNewObjectIdInstance

  /**
   * @param pcpreferenceimpl
   * @return private static final String pcGetdkey(PreferenceImpl pcpreferenceimpl)
   */
  private static final String pcGetdkey(PreferenceImpl pcpreferenceimpl)
  {
      // With no state manager the raw field is returned. Otherwise accessingField is called first
      // so that a field not yet loaded can be filled in.
      if (pcpreferenceimpl.pcStateManager == null)
      {
          return pcpreferenceimpl.dkey;
      }
      else
      {
          int field = 0 + pcInheritedFieldCount;
          pcpreferenceimpl.pcStateManager.accessingField(field);
          return pcpreferenceimpl.dkey;
      } //if
  } //pcGetdkey

  /**
   * @param pcpreferenceimpl
   * @param value
   * @return private static final void pcSetdkey(PreferenceImpl pcpreferenceimpl, String value)
   */
  private static final void pcSetdkey(PreferenceImpl pcpreferenceimpl, String value)
  {
      // When managed, the field is not assigned here. The state manager receives the old and new
      // values and writes the field back through pcReplaceField.
      if (pcpreferenceimpl.pcStateManager == null)
      {
          pcpreferenceimpl.dkey = value;
          return;
      }
      else
      {
          pcpreferenceimpl.pcStateManager.settingStringField(pcpreferenceimpl, 0 + pcInheritedFieldCount,
              pcpreferenceimpl.dkey, value, 0);
          return;
      } //if
  } //pcSetdkey

  /**
   * @param pcpreferenceimpl
   * @return private static final String pcGetdvalue(PreferenceImpl pcpreferenceimpl)
   */
  private static final String pcGetdvalue(PreferenceImpl pcpreferenceimpl)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          return pcpreferenceimpl.dvalue;
      }
      else
      {
          int field = 1 + pcInheritedFieldCount;
          pcpreferenceimpl.pcStateManager.accessingField(field);
          return pcpreferenceimpl.dvalue;
      } //if
  } //pcGetdvalue

  /**
   * @param pcpreferenceimpl
   * @param value
   * @return private static final void pcSetdvalue(PreferenceImpl pcpreferenceimpl, String value)
   */
  private static final void pcSetdvalue(PreferenceImpl pcpreferenceimpl, String value)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          pcpreferenceimpl.dvalue = value;
          return;
      }
      else
      {
          pcpreferenceimpl.pcStateManager.settingStringField(pcpreferenceimpl, 1 + pcInheritedFieldCount,
              pcpreferenceimpl.dvalue, value, 0);
          return;
      } //if
  } //pcSetdvalue

  /**
   * @param pcpreferenceimpl
   * @return private static final int pcGetid(PreferenceImpl pcpreferenceimpl)
   */
  private static final int pcGetid(PreferenceImpl pcpreferenceimpl)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          return pcpreferenceimpl.id;
      }
      else
      {
          int field = 2 + pcInheritedFieldCount;
          pcpreferenceimpl.pcStateManager.accessingField(field);
          return pcpreferenceimpl.id;
      } //if
  } //pcGetid

  /**
   * @param pcpreferenceimpl
   * @param value
   * @return private static final void pcSetid(PreferenceImpl pcpreferenceimpl, int value)
   */
  private static final void pcSetid(PreferenceImpl pcpreferenceimpl, int value)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          pcpreferenceimpl.id = value;
          return;
      }
      else
      {
          pcpreferenceimpl.pcStateManager.settingIntField(pcpreferenceimpl, 2 + pcInheritedFieldCount, pcpreferenceimpl.id, value, 0);
          return;
      } //if
  } //pcSetid

  /**
   * @param pcpreferenceimpl
   * @return private static final int pcGetjpaVersion(PreferenceImpl pcpreferenceimpl)
   */
  private static final int pcGetjpaVersion(PreferenceImpl pcpreferenceimpl)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          return pcpreferenceimpl.jpaVersion;
      }
      else
      {
          int field = 3 + pcInheritedFieldCount;
          pcpreferenceimpl.pcStateManager.accessingField(field);
          return pcpreferenceimpl.jpaVersion;
      } //if
  } //pcGetjpaVersion

  /**
   * @param pcpreferenceimpl
   * @param value
   * @return private static final void pcSetjpaVersion(PreferenceImpl pcpreferenceimpl, int value)
   */
  private static final void pcSetjpaVersion(PreferenceImpl pcpreferenceimpl, int value)
  {
      // An unmanaged version write also sets pcVersionInit, which pcIsDetached uses to tell a
      // detached copy from a new instance even when the version is 0.
      if (pcpreferenceimpl.pcStateManager == null)
      {
          pcpreferenceimpl.jpaVersion = value;
          pcpreferenceimpl.pcVersionInit = true;
          return;
      }
      else
      {
          pcpreferenceimpl.pcStateManager.settingIntField(pcpreferenceimpl, 3 + pcInheritedFieldCount,
              pcpreferenceimpl.jpaVersion, value, 0);
          return;
      } //if
  } //pcSetjpaVersion

  /**
   * @param pcpreferenceimpl
   * @return private static final Boolean pcGetreadOnly(PreferenceImpl pcpreferenceimpl)
   */
  private static final Boolean pcGetreadOnly(PreferenceImpl pcpreferenceimpl)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          return pcpreferenceimpl.readOnly;
      }
      else
      {
          int field = 4 + pcInheritedFieldCount;
          pcpreferenceimpl.pcStateManager.accessingField(field);
          return pcpreferenceimpl.readOnly;
      } //if
  } //pcGetreadOnly

  /**
   * @param pcpreferenceimpl
   * @param value
   * @return private static final void pcSetreadOnly(PreferenceImpl pcpreferenceimpl, Boolean value)
   */
  private static final void pcSetreadOnly(PreferenceImpl pcpreferenceimpl, Boolean value)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          pcpreferenceimpl.readOnly = value;
          return;
      }
      else
      {
          pcpreferenceimpl.pcStateManager.settingObjectField(pcpreferenceimpl, 4 + pcInheritedFieldCount,
              pcpreferenceimpl.readOnly, value, 0);
          return;
      } //if
  } //pcSetreadOnly

  /**
   * @param pcpreferenceimpl
   * @return private static final WidgetInstanceImpl pcGetwidgetInstance(PreferenceImpl pcpreferenceimpl)
   */
  private static final WidgetInstanceImpl pcGetwidgetInstance(PreferenceImpl pcpreferenceimpl)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          return pcpreferenceimpl.widgetInstance;
      }
      else
      {
          int field = 5 + pcInheritedFieldCount;
          pcpreferenceimpl.pcStateManager.accessingField(field);
          return pcpreferenceimpl.widgetInstance;
      } //if
  } //pcGetwidgetInstance

  /**
   * @param pcpreferenceimpl
   * @param widgetinstanceimpl
   * @return private static final void pcSetwidgetInstance(PreferenceImpl pcpreferenceimpl, WidgetInstanceImpl widgetinstanceimpl)
   */
  private static final void pcSetwidgetInstance(PreferenceImpl pcpreferenceimpl, WidgetInstanceImpl widgetinstanceimpl)
  {
      if (pcpreferenceimpl.pcStateManager == null)
      {
          pcpreferenceimpl.widgetInstance = widgetinstanceimpl;
          return;
      }
      else
      {
          pcpreferenceimpl.pcStateManager.settingObjectField(pcpreferenceimpl, 5 + pcInheritedFieldCount,
              pcpreferenceimpl.widgetInstance, widgetinstanceimpl, 0);
          return;
      } //if
  } //pcSetwidgetInstance

  /**
   * With a state manager, its answer is used. Without one and with no detached state, or only the
   * DESERIALIZED marker, a nonzero or explicitly set version means detached. Version 0 that was
   * never set means a new instance. Any other detached state means detached.
   */
  public Boolean pcIsDetached()
  {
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
          if (jpaVersion!=0)
              return Boolean.TRUE;
          if (pcVersionInit)
              return Boolean.TRUE;
          return Boolean.FALSE;
      }
      else
      {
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
   * Transient, so these are neither serialized nor persisted. A deserialized copy starts with no
   * state manager and pcVersionInit false.
   */
  protected transient boolean pcVersionInit;

  protected transient StateManager pcStateManager;

  private transient Object pcDetachedState;

} //PreferenceImpl
