/*
 * Maps a start-file record (url, charset, lang and owning widget) to the StartFile table through
 * JPA, and implements OpenJPA's PersistenceCapable contract directly so a StateManager can track
 * it. Public getters and setters route through private static pc accessors, which touch the field
 * directly when no state manager is attached and otherwise report the read or write to it. Each
 * managed field has a fixed index (charset 0, id 1, jpaVersion 2, lang 3, url 4, widget 5) that
 * the replace, provide, copy and accessor methods all switch on, so the metadata arrays and every
 * switch must change together. A static block registers this metadata with PCRegistry when the
 * class loads.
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
import org.apache.wookie.beans.IStartFile;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * JPA implementation for the StartFile data structure
 * 
 */
@SuppressWarnings("serial")
@Entity(name = "StartFile")
@Table(name = "StartFile" )
public class StartFileImpl implements org.apache.wookie.beans.IStartFile,
		IInverseRelationship<WidgetImpl>, PersistenceCapable
{
  
  /**
   * Filled from an IntId by pcCopyKeyFieldsFromObjectId and wrapped back into one by
   * pcNewObjectIdInstance.
   */
  @Id 
  @GeneratedValue(strategy = GenerationType.AUTO)
  @Column(name = "id",nullable = false)
  private int id;

  /**
   * Optimistic-lock version; pcGetVersion returns it boxed when unmanaged, and any nonzero value
   * makes pcIsDetached answer true.
   */
  @Version
  @Column(name = "jpa_version")
  private int jpaVersion;
  
  @Basic
  @Column(name = "url")
  private String url;

  @Basic
  @Column(name = "charset")
  private String charset;

  @Basic
  @Column(name = "lang")
  private String lang;

  /**
   * In the code here it is set only through updateInverseRelationship, via pcSetwidget.
   */
  @ManyToOne(fetch = FetchType.LAZY )
  @JoinColumn( name = "widget_id" , referencedColumnName = "id" )
  private WidgetImpl widget;

  public StartFileImpl()
  {
  	super();
  }
  
	/**
	 * Called with the owning widget to set the back reference; going through pcSetwidget means a
	 * managed instance reports the change to its state manager instead of just overwriting the
	 * field.
	 */
	public void updateInverseRelationship(WidgetImpl owningEntity)
  {
	  pcSetwidget(this, owningEntity);
  }

	public String getCharset()
  {
	  // Reads go through the pc accessor so an attached state manager is told before the value is
	  // returned; the other getters below follow the same pattern.
	  return pcGetcharset(this);
  }

	public void setCharset(String charset)
  {
	  // Setters delegate to the pc accessor, which writes the field itself only while unmanaged.
	  pcSetcharset(this,charset);
  }

	public String getLang()
  {
	  return pcGetlang(this);
  }

	public void setLang(String lang)
  {
	  pcSetlang(this,lang);
  }

	public String getUrl()
  {
	  return pcGeturl(this);
  }

	public void setUrl(String url)
  {
	  pcSeturl(this,url);
  }


  /**
   * Stays 0 because there is no persistent superclass, so absolute and local indexes coincide,
   * e.g. url is 0 + 4 = 4.
   */
  private static int pcInheritedFieldCount = 0;
  /**
   * Sorted alphabetically; a name's position is the field index used by every switch below, and
   * pcFieldTypes and pcFieldFlags are parallel to it.
   */
  private static String[] pcFieldNames = new String[] { "charset", "id", "jpaVersion", "lang", "url", "widget" };
  private static Class[] pcFieldTypes = new Class[]
      { String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, WidgetImpl.class };
  private static byte[] pcFieldFlags = new byte[]
      { 26, 26, 21, 26, 26, 5 };
  /**
   * Never assigned, so registration passes null as the persistent superclass.
   */
  private static Class pcPCSuperclass;

  /**
   * Registers names, types, flags, the alias "StartFile" and a prototype instance when the class
   * loads, before any instance is used.
   */
  static
  {
    PCRegistry.register(StartFileImpl.class, pcFieldNames, pcFieldTypes,
        pcFieldFlags, pcPCSuperclass, "StartFile", new StartFileImpl());
  }

  /**
   * Set whenever the version is written without a state manager or replaced by one, so
   * pcIsDetached can tell an initialised version of 0 from an untouched one.
   */
  protected transient boolean pcVersionInit;

  /**
   * Null while unmanaged; every pc method checks it and falls back to plain field access or a
   * default answer.
   */
  protected transient StateManager pcStateManager;

  public int pcGetEnhancementContractVersion()
  {
    return 2;
  }

  /**
   * When clearFields is true, fields are reset to defaults before the state manager is
   * attached. The key is then taken from oid, which must be an IntId.
   */
  public PersistenceCapable pcNewInstance(StateManager sm,
      Object oid, boolean clearFields)
  {
    StartFileImpl result = new StartFileImpl();
    if (clearFields)
    {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    // Done after clearing so the cleared id of 0 is replaced by the key; an oid that is not an
    // IntId fails here with ClassCastException.
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
  }

  /**
   * Same as the overload above but without a key, so a cleared instance keeps id 0.
   */
  public PersistenceCapable pcNewInstance(StateManager sm,
      boolean clearFields)
  {
    StartFileImpl result = new StartFileImpl();
    if (clearFields)
    {
      result.pcClearFields();
    }
    result.pcStateManager = sm;
    return result;
  }

  protected static int pcGetManagedFieldCount()
  {
    // Must equal the length of pcFieldNames.
    return 6;
  }

  public void pcReplaceField(int index)
  {
    // Turns an absolute index into a local one; with no inherited fields index 3 replaces lang,
    // while a negative index or one of 6 or more throws IllegalArgumentException.
    int i = index - pcInheritedFieldCount;
    if (i < 0)
      throw new IllegalArgumentException();

    switch (i)
    {
    case 0:
      charset = pcStateManager.replaceStringField(this, index);
      break;
    case 1:
      id = pcStateManager.replaceIntField(this, index);
      break;
    case 2:
      jpaVersion = pcStateManager.replaceIntField(this, index);
      // Marks the version initialised even when the loaded value is 0, which pcIsDetached relies
      // on.
      pcVersionInit = true;
      break;
    case 3:
      lang = pcStateManager.replaceStringField(this, index);
      break;
    case 4:
      url = pcStateManager.replaceStringField(this, index);
      break;
    case 5:
      widget = (WidgetImpl)pcStateManager.replaceObjectField(this, index);
      break;      
    default:
      throw new IllegalArgumentException();
    }
  }

  /**
   * Applies indexes in array order; an invalid one throws partway, leaving the earlier fields
   * already replaced.
   */
  public void pcReplaceFields(int[] fields)
  {
    for (int i = 0; i < fields.length; i++)
    {
      pcReplaceField(fields[i]);
    }
  }

  /**
   * Opposite direction to pcReplaceField: hands the current raw value to the state manager without
   * an access notification.
   */
  public void pcProvideField(int index)
  {
    int i = index - pcInheritedFieldCount;
    if (i < 0)
      throw new IllegalArgumentException();

    switch (i)
    {
    case 0:
      pcStateManager.providedStringField(this, index, charset);
      break;
    case 1:
      pcStateManager.providedIntField(this, index, id);
      break;
    case 2:
      pcStateManager.providedIntField(this, index, jpaVersion);
      break;
    case 3:
      pcStateManager.providedStringField(this, index, lang);
      break;
    case 4:
      pcStateManager.providedStringField(this, index, url);
      break;
    case 5:
      pcStateManager.providedObjectField(this, index, widget);
      break;            
    default:
      throw new IllegalArgumentException();
    }
  }

  public void pcProvideFields(int[] fields)
  {
    for (int i = 0; i < fields.length; i++)
    {
      pcProvideField(fields[i]);
    }
  }

  /**
   * Copies the raw field with no state-manager call; pcCopyFields checks the preconditions first.
   */
  protected void pcCopyField(StartFileImpl that, int index)
  {
    int i = index - pcInheritedFieldCount;
    if (i < 0)
      throw new IllegalArgumentException();

    switch (i)
    {
    case 0:
      this.charset = that.charset;
      break;
    case 1:
      this.id = that.id;
      break;
    case 2:
      this.jpaVersion = that.jpaVersion;
      break;
    case 3:
      this.lang = that.lang;
      break;
    case 4:
      this.url = that.url;
      break;      
    case 5:
      this.widget = that.widget;
      break;
    default:
      throw new IllegalArgumentException();
    }
  }

  public void pcCopyFields(Object o, int[] fields)
  {
    StartFileImpl that = (StartFileImpl) o;
    // Both instances must share the very same state manager and it must be non-null, so two
    // unmanaged instances pass this check but then fail with IllegalStateException.
    if (that.pcStateManager != this.pcStateManager)
    {
      throw new IllegalArgumentException();
    }

    if (this.pcStateManager == null)
      throw new IllegalStateException();

    for (int i = 0; i < fields.length; i++)
    {
      pcCopyField(that, fields[i]);
    }
  }

  /**
   * This and the status queries down to pcSerializing answer null or false for an unmanaged
   * instance instead of throwing.
   */
  public Object pcGetGenericContext()
  {
    if (pcStateManager == null)
      return null;

    return pcStateManager.getGenericContext();
  }

  public Object pcFetchObjectId()
  {
    if (pcStateManager == null)
      return null;

    return pcStateManager.fetchObjectId();
  }

  public boolean pcIsDeleted()
  {
    if (pcStateManager == null)
      return false;

    return pcStateManager.isDeleted();
  }

  public boolean pcIsDirty()
  {
    if (pcStateManager == null)
      return false;

    StateManager sm = pcStateManager;
    RedefinitionHelper.dirtyCheck(sm);
    return sm.isDirty();
  }

  public boolean pcIsNew()
  {
    if (pcStateManager == null)
      return false;

    return pcStateManager.isNew();
  }

  public boolean pcIsPersistent()
  {
    if (pcStateManager == null)
      return false;

    return pcStateManager.isPersistent();
  }

  public boolean pcIsTransactional()
  {
    if (pcStateManager == null)
      return false;

    return pcStateManager.isTransactional();
  }

  public boolean pcSerializing()
  {
    if (pcStateManager == null)
      return false;

    return pcStateManager.serializing();
  }

  public void pcDirty(String field)
  {
    if (pcStateManager == null)
      return;

    pcStateManager.dirty(field);
  }

  public StateManager pcGetStateManager()
  {
    return pcStateManager;
  }

  public Object pcGetVersion()
  {
    // An unmanaged instance reports its own field value, boxed.
    if (pcStateManager == null)
      return new Integer(jpaVersion);

    return pcStateManager.getVersion();
  }

  /**
   * Resets to Java defaults but leaves pcVersionInit and the detached state as they are.
   */
  protected void pcClearFields()
  {
    charset = null;
    id = 0;
    jpaVersion = 0;
    lang = null;
    url = null;
    widget = null;
  }

  /**
   * An attached manager is asked for the result of replaceStateManager(sm) rather than being
   * overwritten; only an unmanaged instance takes sm directly.
   */
  public synchronized void pcReplaceStateManager(StateManager sm) throws SecurityException
  {
    if (pcStateManager != null)
      pcStateManager = pcStateManager.replaceStateManager(sm);
    else
      pcStateManager = sm;
  }

  /**
   * Both overloads always throw InternalException; an IntId is built from the key through
   * pcNewObjectIdInstance instead.
   */
  public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier,
      Object oid)
  {
    throw new InternalException();
  }

  public void pcCopyKeyFieldsToObjectId(Object oid)
  {
    throw new InternalException();
  }

  public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer,
      Object oid)
  {
    IntId o = (IntId) oid;

    // Index 1 is the position of "id" in pcFieldNames.
    consumer.storeIntField(pcInheritedFieldCount + 1, o.getId());
  }

  public void pcCopyKeyFieldsFromObjectId(Object oid)
  {
    IntId o = (IntId) oid;

    this.id = o.getId();
  }

  public Object pcNewObjectIdInstance(Object o)
  {
    // Builds an IntId from a String form of the key; any other argument type fails the cast.
    return new IntId(StartFileImpl.class, (String) o);
  }

  public Object pcNewObjectIdInstance()
  {
    // Wraps the current key, e.g. id 42 gives an IntId for StartFileImpl with value 42.
    return new IntId(StartFileImpl.class, this.id);
  }

  private static final String pcGetcharset(StartFileImpl me)
  {
    if (me.pcStateManager == null)
      return me.charset;

    // The state manager is told of the read first, so the value returned is whatever the field
    // holds after that call.
    me.pcStateManager.accessingField(pcInheritedFieldCount + 0);
    return me.charset;
  }

  private static final void pcSetcharset(StartFileImpl me, String val)
  {
    if (me.pcStateManager == null)
    {
      me.charset = val;
    } else
    {
      // Passes the old and new values to the state manager and does not assign the field here; the
      // state manager handles the change.
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 0,
          me.charset, val, 0);
    }
  }

  private static final int pcGetid(StartFileImpl me)
  {
    if (me.pcStateManager == null)
      return me.id;

    me.pcStateManager.accessingField(pcInheritedFieldCount + 1);
    return me.id;
  }

  private static final void pcSetid(StartFileImpl me, int val)
  {
    if (me.pcStateManager == null)
    {
      me.id = val;
    } else
    {
      me.pcStateManager.settingIntField(me, pcInheritedFieldCount + 1, me.id,
          val, 0);
    }
  }

  private static final int pcGetjpaVersion(StartFileImpl me)
  {
    if (me.pcStateManager == null)
      return me.jpaVersion;

    me.pcStateManager.accessingField(pcInheritedFieldCount + 2);
    return me.jpaVersion;
  }

  private static final void pcSetjpaVersion(StartFileImpl me, int val)
  {
    if (me.pcStateManager == null)
    {
      me.jpaVersion = val;
      // Mirrors pcReplaceField: a version set while unmanaged also counts as initialised.
      me.pcVersionInit = true;
    } else
    {
      me.pcStateManager.settingIntField(me, pcInheritedFieldCount + 2,
          me.jpaVersion, val, 0);
    }
  }

  private static final String pcGetlang(StartFileImpl me)
  {
    if (me.pcStateManager == null)
      return me.lang;

    me.pcStateManager.accessingField(pcInheritedFieldCount + 3);
    return me.lang;
  }

  private static final void pcSetlang(StartFileImpl me, String val)
  {
    if (me.pcStateManager == null)
    {
      me.lang = val;
    } else
    {
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 3,
          me.lang, val, 0);
    }
  }

  private static final String pcGeturl(StartFileImpl me)
  {
    if (me.pcStateManager == null)
      return me.url;

    me.pcStateManager.accessingField(pcInheritedFieldCount + 4);
    return me.url;
  }

  private static final void pcSeturl(StartFileImpl me, String val)
  {
    if (me.pcStateManager == null)
    {
      me.url = val;
    } else
    {
      me.pcStateManager.settingStringField(me, pcInheritedFieldCount + 4,
          me.url, val, 0);
    }
  }

  private static final WidgetImpl pcGetwidget(StartFileImpl me)
  {
    if (me.pcStateManager == null)
      return me.widget;

    me.pcStateManager.accessingField(pcInheritedFieldCount + 5);
    return me.widget;
  }

  private static final void pcSetwidget(StartFileImpl me, WidgetImpl val)
  {
    if (me.pcStateManager == null)
    {
      me.widget = val;
    } else
    {
      // As with the other setters, a managed instance leaves the widget field to the state
      // manager.
      me.pcStateManager.settingObjectField(me, pcInheritedFieldCount + 5,
          me.widget, val, 0);
    }
  }

  /**
   * Checks in order: an attached manager answers; otherwise a detached-state object other than the
   * DESERIALIZED marker, a nonzero version or an initialised version each mean detached. A plain
   * new StartFileImpl() with version 0 and no flag gives FALSE; one carrying version 3 gives TRUE.
   */
  public Boolean pcIsDetached()
  {
    if (pcStateManager != null)
    {
      if (pcStateManager.isDetached())
        return Boolean.TRUE;
      else
        return Boolean.FALSE;
    }

    Object detachedState = pcGetDetachedState();
    if (detachedState != null && detachedState != PersistenceCapable.DESERIALIZED)
      return Boolean.TRUE;

    if (jpaVersion != 0)
        return Boolean.TRUE;
    
    if (pcVersionInit)
      return Boolean.TRUE;

    return Boolean.FALSE;
  }

  /**
   * Transient, so default Java serialization skips it.
   */
  private transient Object pcDetachedState;

  public Object pcGetDetachedState()
  {
    return pcDetachedState;
  }

  public void pcSetDetachedState(Object state)
  {
    pcDetachedState = state;
  }
}
