/*
 * Maps one participant row to the Participant table and makes it usable both as a plain bean and
 * as an OpenJPA-managed instance. The public getters and setters go through static pc accessors:
 * with no state manager attached they read or write the field directly; otherwise they first
 * notify the manager through accessingField or the setting*Field calls. The manager moves values
 * in and out with pcReplaceField and pcProvideField, using the field indexes fixed by the order of
 * pcFieldNames. A manager is attached through pcNewInstance or pcReplaceStateManager.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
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
import org.apache.wookie.beans.IParticipant;

@Entity(name="Participant")
@Table(name="Participant")
@NamedQueries({
	// PARTICIPANTS needs only :sharedDataKey bound; PARTICIPANT_VIEWER also compares participantId
	// against a parameter named userId, so callers must bind that name rather than participantId.
	@NamedQuery(name="PARTICIPANTS", 
				query="SELECT p FROM Participant p WHERE p.sharedDataKey = :sharedDataKey"),
	@NamedQuery(name="PARTICIPANT_VIEWER", 
				query="SELECT p FROM Participant p WHERE p.sharedDataKey = :sharedDataKey AND p.participantId = :userId")
				})
public class ParticipantImpl implements IParticipant, PersistenceCapable {

	// The key is a primitive int, so a participant that has never been stored reads back as 0;
	// object ids wrap this value in an IntId.
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="id", nullable=false)
	private int id;
	
	// Optimistic-lock version; pcIsDetached also reads a nonzero value here as a sign that the
	// object was loaded before.
	@Version
	@Column(name = "jpa_version")
	private int jpaVersion;

	@Basic(optional=false)
	@Column(name = "participant_id", nullable = false)
	private String participantId;	

	@Basic(optional=false)
	@Column(name = "participant_display_name", nullable = false)
	private String participantDisplayName;	

	@Basic(optional=false)
	@Column(name = "participant_thumbnail_url", nullable = false)
	private String participantThumbnailUrl;	

	@Basic(optional=false)
	@Column(name = "sharedDataKey", nullable = false)
	private String sharedDataKey;	

	// OpenJPA enhancement metadata; must be initialised before the static registration below
	private static int pcInheritedFieldCount;
	// Position in this array is the field index used by every switch and accessor below (0 id, 1
	// jpaVersion, 2 participantDisplayName, 3 participantId...), which is not declaration order;
	// reordering it means changing every case, and the type and flag arrays must stay in the same
	// order.
	private static String[] pcFieldNames = {
		"id", "jpaVersion", "participantDisplayName",
		"participantId", "participantThumbnailUrl", "sharedDataKey"
	};
	private static Class[] pcFieldTypes = {
		Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class
	};
	private static byte[] pcFieldFlags = {26, 21, 26, 26, 26, 26};
	// Never assigned, so it stays null, just as pcInheritedFieldCount stays 0 and local field
	// indexes equal absolute ones.
	private static Class pcPCSuperclass;
	// Set whenever the version is stored, either from the state manager or while unmanaged, and
	// pcClearFields does not reset it.
	protected transient boolean pcVersionInit;
	// Null means the instance is unmanaged, and every accessor then falls back to plain field
	// access.
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;

	static {
      // Registers the metadata and a prototype instance under the alias Participant, the same name
      // the entity and queries use.
      PCRegistry.register(ParticipantImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags,
          pcPCSuperclass, "Participant", new ParticipantImpl());
    }

	/** Default constructor */
	public ParticipantImpl() {}
	@Override
	public Object getId() {
		// The int key is autoboxed to an Integer, so an unsaved participant returns 0 rather than
		// null.
		return pcGetid(this);
	}


	@Override
	public String getParticipantDisplayName() {
		return pcGetparticipantDisplayName(this);
	}


	@Override
	public void setParticipantDisplayName(String participantDisplayName) {
		// Routing through pcSetparticipantDisplayName lets a managed instance report the old and
		// new value to its state manager instead of writing the field itself.
		pcSetparticipantDisplayName(this, participantDisplayName);
	}


	@Override
	public String getParticipantId() {
		return pcGetparticipantId(this);
	}


	@Override
	public void setParticipantId(String participantId) {
		pcSetparticipantId(this, participantId);
	}


	@Override
	public String getParticipantThumbnailUrl() {
		return pcGetparticipantThumbnailUrl(this);
	}


	@Override
	public void setParticipantThumbnailUrl(String participantThumbnailUrl) {
		pcSetparticipantThumbnailUrl(this, participantThumbnailUrl);
	}


	@Override
	public String getSharedDataKey() {
		return pcGetsharedDataKey(this);
	}


	@Override
	public void setSharedDataKey(String sharedDataKey) {
		pcSetsharedDataKey(this, sharedDataKey);
	}

    // Tells OpenJPA which version of the PersistenceCapable contract this class implements.
    public int pcGetEnhancementContractVersion() { return 2; }

    // Resets all six persistent fields to Java defaults; pcVersionInit, the manager and detached
    // state are left as they were.
    protected void pcClearFields() {
      id = 0;
      jpaVersion = 0;
      participantDisplayName = null;
      participantId = null;
      participantThumbnailUrl = null;
      sharedDataKey = null;
    }

    // The manager is set before the key is copied, and the cast inside pcCopyKeyFieldsFromObjectId
    // fails with ClassCastException unless pcObjectId is an IntId.
    public PersistenceCapable pcNewInstance(StateManager pcStateManager, Object
        pcObjectId, boolean clearFields) {
      ParticipantImpl inst = new ParticipantImpl();
      if (clearFields)
        inst.pcClearFields();
      inst.pcStateManager = pcStateManager;
      inst.pcCopyKeyFieldsFromObjectId(pcObjectId);
      return inst;
    }

    public PersistenceCapable pcNewInstance(StateManager pcStateManager,
        boolean clearFields) {
      ParticipantImpl inst = new ParticipantImpl();
      if (clearFields)
        inst.pcClearFields();
      inst.pcStateManager = pcStateManager;
      return inst;
    }

    // Must equal the length of pcFieldNames, since managers iterate indexes 0 to 5.
    protected static int pcGetManagedFieldCount() { return 6; }

    // Pulls a value from the state manager into the field at the given absolute index; for example
    // index 3 minus 0 inherited gives case 3 and sets participantId. Negative or above-5 indexes
    // throw IllegalArgumentException.
    public void pcReplaceField(int pcFieldIndex) {
      int field = pcFieldIndex - pcInheritedFieldCount;
      if (field < 0)
        throw new IllegalArgumentException();
      switch (field) {
        case 0:
          id = pcStateManager.replaceIntField(this, pcFieldIndex);
          return;
        case 1:
          // Storing the version also marks it initialised, which pcIsDetached relies on.
          jpaVersion = pcStateManager.replaceIntField(this, pcFieldIndex);
          pcVersionInit = true;
          return;
        case 2:
          participantDisplayName = pcStateManager.replaceStringField(this, pcFieldIndex);
          return;
        case 3:
          participantId = pcStateManager.replaceStringField(this, pcFieldIndex);
          return;
        case 4:
          participantThumbnailUrl = pcStateManager.replaceStringField(this, pcFieldIndex);
          return;
        case 5:
          sharedDataKey = pcStateManager.replaceStringField(this, pcFieldIndex);
          return;
        default:
          throw new IllegalArgumentException();
      }
    }

    // Fields are replaced in array order, so a bad index throws after earlier fields have already
    // been overwritten.
    public void pcReplaceFields(int pcFields[]) {
      for (int i = 0; i < pcFields.length; i++)
        pcReplaceField(pcFields[i]);
    }

    // The reverse of pcReplaceField: hands the current field value to the state manager without
    // changing it.
    public void pcProvideField(int pcFieldIndex) {
      int field = pcFieldIndex - pcInheritedFieldCount;
      if (field < 0)
        throw new IllegalArgumentException();
      switch (field) {
        case 0:
          pcStateManager.providedIntField(this, pcFieldIndex, id);
          return;
        case 1:
          pcStateManager.providedIntField(this, pcFieldIndex, jpaVersion);
          return;
        case 2:
          pcStateManager.providedStringField(this, pcFieldIndex, participantDisplayName);
          return;
        case 3:
          pcStateManager.providedStringField(this, pcFieldIndex, participantId);
          return;
        case 4:
          pcStateManager.providedStringField(this, pcFieldIndex, participantThumbnailUrl);
          return;
        case 5:
          pcStateManager.providedStringField(this, pcFieldIndex, sharedDataKey);
          return;
        default:
          throw new IllegalArgumentException();
      }
    }

    public void pcProvideFields(int pcFields[]) {
      for (int i = 0; i < pcFields.length; i++)
        pcProvideField(pcFields[i]);
    }

    // Copies the raw value from another instance without notifying any state manager; indexes
    // follow the same layout as pcReplaceField.
    protected void pcCopyField(ParticipantImpl pc, int pcFieldIndex) {
      int field = pcFieldIndex - pcInheritedFieldCount;
      if (field < 0)
        throw new IllegalArgumentException();
      switch (field) {
        case 0:
          id = pc.id;
          return;
        case 1:
          jpaVersion = pc.jpaVersion;
          return;
        case 2:
          participantDisplayName = pc.participantDisplayName;
          return;
        case 3:
          participantId = pc.participantId;
          return;
        case 4:
          participantThumbnailUrl = pc.participantThumbnailUrl;
          return;
        case 5:
          sharedDataKey = pc.sharedDataKey;
          return;
        default:
          throw new IllegalArgumentException();
      }
    }

    // Both instances must share one non-null state manager; a mismatch throws
    // IllegalArgumentException before the null check, and a non-ParticipantImpl argument fails the
    // cast.
    public void pcCopyFields(Object pc, int pcFields[]) {
      ParticipantImpl other = (ParticipantImpl) pc;
      if (other.pcStateManager != pcStateManager)
        throw new IllegalArgumentException();
      if (pcStateManager == null)
        throw new IllegalStateException();
      for (int i = 0; i < pcFields.length; i++)
        pcCopyField(other, pcFields[i]);
    }

    public Object pcGetGenericContext() { return pcStateManager == null ? null :
			pcStateManager.getGenericContext(); }
    public Object pcFetchObjectId() { return pcStateManager == null ? null :
			pcStateManager.fetchObjectId(); }
    public boolean pcIsDeleted() { return pcStateManager == null ? false :
            pcStateManager.isDeleted(); }
    // RedefinitionHelper.dirtyCheck runs before isDirty so the manager can account for changes not
    // reported through the setters.
    public boolean pcIsDirty() {
      if (this.pcStateManager == null)
        return false;
      StateManager sm = this.pcStateManager;
      RedefinitionHelper.dirtyCheck(sm);
      return sm.isDirty();
    }
    public boolean pcIsNew() { return pcStateManager == null ? false :
            pcStateManager.isNew(); }
    public boolean pcIsPersistent() { return pcStateManager == null ? false :
            pcStateManager.isPersistent(); }
    public boolean pcIsTransactional() { return pcStateManager == null ? false :
            pcStateManager.isTransactional(); }
    public boolean pcSerializing() { return pcStateManager == null ? false :
            pcStateManager.serializing(); }
    // Calls on an unmanaged instance are ignored.
    public void pcDirty(String fieldName) {
      if (pcStateManager == null)
        return;
      pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
      return pcStateManager;
    }

    public Object pcGetVersion() {
      // Unmanaged instances report their own version boxed, so a new participant gives 0.
      return pcStateManager == null ? new Integer(jpaVersion) : pcStateManager.getVersion();
    }

    // Synchronized so concurrent attachments cannot interleave; if a manager is already present it
    // decides what replaces it and its answer is stored, otherwise the new one is used directly.
    synchronized public void pcReplaceStateManager(StateManager sm) throws SecurityException {
      if (this.pcStateManager != null) {
        this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        return;
      }
      this.pcStateManager = sm;
    }

    // Always throws; this class builds its object ids from the key with pcNewObjectIdInstance
    // rather than filling an existing id object.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object o) {
      throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object o) {
      throw new InternalException();
    }

    // Pushes the IntId value into field index 0 through the consumer instead of assigning the
    // field directly.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object o) {
      IntId oid = (IntId) o;
      fc.storeIntField(0 + pcInheritedFieldCount, oid.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object o) {
      this.id = ((IntId) o).getId();
    }

    public Object pcNewObjectIdInstance(Object o) {
      // The String cast means only a string form of the key is accepted here; other types throw
      // ClassCastException.
      return new IntId(org.apache.wookie.beans.jpa.impl.ParticipantImpl.class, (String) o);
    }

    public Object pcNewObjectIdInstance() {
      return new IntId(org.apache.wookie.beans.jpa.impl.ParticipantImpl.class, id);
    }

    // For a managed instance accessingField is called before the read, giving the manager a chance
    // to load or track the field; the value returned is still the local field.
    private static final int pcGetid(ParticipantImpl inst) {
      if (inst.pcStateManager == null) {
        return inst.id;
      }
      inst.pcStateManager.accessingField(0 + pcInheritedFieldCount);
      return inst.id;
    }

    private static final void pcSetid(ParticipantImpl inst, int val) {
      if (inst.pcStateManager == null) {
        inst.id = val;
      } else {
        // The manager receives both the current and the new value and is responsible for storing
        // it; the field is only written directly when unmanaged.
        inst.pcStateManager.settingIntField(inst, 0 + pcInheritedFieldCount, inst.id, val, 0);
      }
    }

    private static final int pcGetjpaVersion(ParticipantImpl inst) {
      if (inst.pcStateManager == null) {
        return inst.jpaVersion;
      }
      inst.pcStateManager.accessingField(1 + pcInheritedFieldCount);
      return inst.jpaVersion;
    }

    private static final void pcSetjpaVersion(ParticipantImpl inst, int val) {
      if (inst.pcStateManager == null) {
        inst.jpaVersion = val;
        // Matches pcReplaceField case 1: any stored version counts as initialised.
        inst.pcVersionInit = true;
      } else {
        inst.pcStateManager.settingIntField(inst, 1 + pcInheritedFieldCount, inst.jpaVersion, val, 0);
      }
    }

    private static final String pcGetparticipantDisplayName(ParticipantImpl inst) {
      if (inst.pcStateManager == null) {
        return inst.participantDisplayName;
      }
      inst.pcStateManager.accessingField(2 + pcInheritedFieldCount);
      return inst.participantDisplayName;
    }

    private static final void pcSetparticipantDisplayName(ParticipantImpl inst, String
        val) {
      if (inst.pcStateManager == null) {
        inst.participantDisplayName = val;
      } else {
        inst.pcStateManager.settingStringField(inst, 2 + pcInheritedFieldCount, inst.participantDisplayName, val, 0);
      }
    }

    private static final String pcGetparticipantId(ParticipantImpl inst) {
      if (inst.pcStateManager == null) {
        return inst.participantId;
      }
      inst.pcStateManager.accessingField(3 + pcInheritedFieldCount);
      return inst.participantId;
    }

    private static final void pcSetparticipantId(ParticipantImpl inst, String val) {
      if (inst.pcStateManager == null) {
        inst.participantId = val;
      } else {
        inst.pcStateManager.settingStringField(inst, 3 + pcInheritedFieldCount, inst.participantId, val, 0);
      }
    }

    private static final String pcGetparticipantThumbnailUrl(ParticipantImpl inst) {
      if (inst.pcStateManager == null) {
        return inst.participantThumbnailUrl;
      }
      inst.pcStateManager.accessingField(4 + pcInheritedFieldCount);
      return inst.participantThumbnailUrl;
    }

    private static final void pcSetparticipantThumbnailUrl(ParticipantImpl inst, String
        val) {
      if (inst.pcStateManager == null) {
        inst.participantThumbnailUrl = val;
      } else {
        inst.pcStateManager.settingStringField(inst, 4 + pcInheritedFieldCount, inst.participantThumbnailUrl, val, 0);
      }
    }

    private static final String pcGetsharedDataKey(ParticipantImpl inst) {
      if (inst.pcStateManager == null) {
        return inst.sharedDataKey;
      }
      inst.pcStateManager.accessingField(5 + pcInheritedFieldCount);
      return inst.sharedDataKey;
    }

    private static final void pcSetsharedDataKey(ParticipantImpl inst, String val) {
      if (inst.pcStateManager == null) {
        inst.sharedDataKey = val;
      } else {
        inst.pcStateManager.settingStringField(inst, 5 + pcInheritedFieldCount, inst.sharedDataKey, val, 0);
      }
    }

    // Checks run in priority order: a manager decides if present; otherwise real detached state
    // other than the DESERIALIZED marker, a nonzero version or a stored version mean detached. For
    // example an unmanaged copy with jpaVersion 3 returns TRUE, while a freshly constructed
    // participant returns FALSE.
    public Boolean pcIsDetached() {
      if (pcStateManager != null) {
        if (pcStateManager.isDetached())
          return Boolean.TRUE; else
          return Boolean.FALSE;
      } else if (pcGetDetachedState () != null && pcGetDetachedState () != PersistenceCapable.DESERIALIZED) {
        return Boolean.TRUE;
      } else if (jpaVersion != 0) {
        return Boolean.TRUE;
      } else {
        if (pcVersionInit)
          return Boolean.TRUE;
        return Boolean.FALSE;
      }
    }

    public Object pcGetDetachedState() { return this.pcDetachedState; }

    // Read by pcIsDetached when no state manager is attached.
    public void pcSetDetachedState(Object state) {
      this.pcDetachedState = state;
    }
}
