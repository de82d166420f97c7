/*
 * A JPA entity for the AccessRequest table, holding an origin, subdomain and granted flags, and a
 * required link to a widget. Each public accessor goes through a private static pcGet or pcSet
 * helper. When no StateManager is attached, the helper reads or writes the field directly;
 * otherwise it reports the access or change to the manager first. The manager moves values in and
 * out through pcReplaceField and pcProvideField, using field numbers taken from the order of
 * pcFieldNames. A static initializer registers that field metadata with PCRegistry when the class
 * loads.
 */
package org.apache.wookie.beans.jpa.impl;

import java.net.URI;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
import org.apache.openjpa.persistence.ExternalValues;
import org.apache.openjpa.persistence.Type;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IAccessRequest;
import org.apache.wookie.beans.IWidget;

/**
 * The entity name "AccessRequest" is the one used in the JPQL below and passed to
 * PCRegistry.register in the static initializer.
 */
@Entity(name="AccessRequest")
@Table(name="AccessRequest")
@NamedQueries({
    // The caller must bind the :widget parameter; only rows whose granted column is true are
    // returned.
    @NamedQuery(
	 name="ACCESS_REQUESTS",
	 query="SELECT ar FROM AccessRequest ar WHERE ar.widget = :widget AND ar.granted = TRUE"
   )
 })
public class AccessRequestImpl implements IAccessRequest, PersistenceCapable {
	
    // The primitive int reads 0 until the provider assigns an id; pcNewObjectIdInstance wraps this
    // value in an IntId.
    @Id @Column(name="id", nullable=false)
    @GeneratedValue(strategy=GenerationType.AUTO)
    private int id;

    // Optimistic-lock counter; pcGetVersion and pcIsDetached also read it when no state manager is
    // attached.
    @Column(name="jpa_version")
    @Version
    private int jpaVersion;

    @Basic @Column(name="origin")
    private String origin;

    // Stored in a string column, with true kept as "t" and false as "f"; a null Boolean reads as
    // false in isSubdomains.
    @Basic @Column(name="subdomains") @ExternalValues({"true=t","false=f","null=" })
    @Type(String.class)
    private Boolean subdomains;

    @Basic @Column(name="granted") @ExternalValues({"true=t","false=f","null=" })
    @Type(String.class)
    private Boolean granted;

    // Required and lazily fetched, so reads must go through pcGetwidget, whose accessingField call
    // gives the state manager the chance to load it.
    @ManyToOne(
        optional=false,
        fetch=FetchType.LAZY
    )
    @JoinColumn(
        nullable=false,
        name="widget_id",
        referencedColumnName="id"
    )
    private WidgetImpl widget;

    public Object getId() { return pcGetid(this); }
    
    public String getOrigin() { return pcGetorigin(this); }
    public void setOrigin(String arg) { pcSetorigin(this, arg); }
    
    // A null granted value reads as false; when managed, pcGetgranted runs twice, so the manager
    // sees two accesses.
    public boolean isGranted() {
        return (pcGetgranted(this) != null) ? pcGetgranted(this).booleanValue() : false;
    }
    // Always stores a non-null Boolean, so after any call to this setter the field is never null.
    public void setGranted(boolean bool) {
        pcSetgranted(this, (bool ? Boolean.TRUE : Boolean.FALSE));
    }
    
    public boolean isSubdomains() {
        return (pcGetsubdomains(this) != null) ? pcGetsubdomains(this).booleanValue() : false;
    }
    public void setSubdomains(boolean bool) {
        pcSetsubdomains(this, (bool ? Boolean.TRUE : Boolean.FALSE));
    }

    public IWidget getWidget() { return pcGetwidget(this); }
    // An IWidget that is not a WidgetImpl causes a ClassCastException here; null passes the cast
    // and clears the link.
    public void setWidget(IWidget widget) { pcSetwidget(this, (WidgetImpl)widget);}

	// The origin-matching rule lives in IAccessRequest.Utilities; this entity only supplies itself
	// as the data.
	public boolean isAllowed(URI url) {
		return IAccessRequest.Utilities.isAllowed(this, url);
	}

	// This is never assigned in this class, so it stays 0; it is added to each local field number
	// to form the absolute number the state manager uses.
	private static int pcInheritedFieldCount;

	// Class caches filled on first use by lookupClass, so each class is looked up by name at most
	// once per cache.
	static Class class$java$lang$Boolean;

	static Class class$java$lang$String;

	static Class class$org$apache$wookie$beans$jpa$impl$WidgetImpl;

	static Class class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl;

	// A field's index here is its field number (granted 0, id 1, jpaVersion 2, origin 3,
	// subdomains 4, widget 5). pcFieldTypes, pcFieldFlags and every switch in this class must
	// follow the same order.
	private static String[] pcFieldNames = {
		"granted",
		"id",
		"jpaVersion",
		"origin",
		"subdomains",
		"widget"};

	// Parallel to pcFieldNames: Integer.TYPE marks the primitive int fields id and jpaVersion.
	private static Class[] pcFieldTypes = {
		(class$java$lang$Boolean != null)
			? class$java$lang$Boolean
			: (class$java$lang$Boolean =
				 lookupClass("java.lang.Boolean")),
		Integer.TYPE,
		Integer.TYPE,
		(class$java$lang$String != null)
			? class$java$lang$String
			: (class$java$lang$String =
				 lookupClass("java.lang.String")),
		(class$java$lang$Boolean != null)
			? class$java$lang$Boolean
			: (class$java$lang$Boolean =
				 lookupClass("java.lang.Boolean")),
		(class$org$apache$wookie$beans$jpa$impl$WidgetImpl != null)
			? class$org$apache$wookie$beans$jpa$impl$WidgetImpl
			: (class$org$apache$wookie$beans$jpa$impl$WidgetImpl =
				 lookupClass("org.apache.wookie.beans.jpa.impl.WidgetImpl"))
	};

	// One flag byte per field, in the same order as pcFieldNames.
	private static byte[] pcFieldFlags = {
		26,
		26,
		21,
		26,
		26,
		5};

	private static Class pcPCSuperclass = null;

	static {
		// Runs once when the class loads, handing PCRegistry the field metadata, the entity name
		// and a fresh instance on which pcNewInstance can be called.
		PCRegistry.register(
			(class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl != null)
				? class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl
				: (class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl =
					 lookupClass("org.apache.wookie.beans.jpa.impl.AccessRequestImpl")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"AccessRequest",
			new org.apache.wookie.beans.jpa.impl.AccessRequestImpl());
	}

	// Set when jpaVersion is written through pcReplaceField or through pcSetjpaVersion without a
	// manager, so pcIsDetached can tell a version set to 0 from one never set.
	protected transient boolean pcVersionInit;
	// Null while the object is unmanaged; each pcGet and pcSet helper and each status method
	// checks it first.
	protected transient StateManager pcStateManager;

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Turns the checked ClassNotFoundException into an Error so this method can be called from
	// field initializers and the static block.
	static Class lookupClass(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets every managed field to its Java default; pcVersionInit and pcDetachedState are left
	// as they are.
	protected void pcClearFields() {
		granted = null;
		id = 0;
		jpaVersion = 0;
		origin = null;
		subdomains = null;
		widget = null;
	}

	// The oid must be an IntId, or pcCopyKeyFieldsFromObjectId throws ClassCastException; the id
	// field is copied from it after the manager is attached.
	public PersistenceCapable pcNewInstance(
		StateManager sm,
		Object oid,
		boolean clear) {
		AccessRequestImpl result = new AccessRequestImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	// Same as the overload above, but leaves id at its default or cleared value.
	public PersistenceCapable pcNewInstance(
		StateManager sm,
		boolean clear) {
		AccessRequestImpl result = new AccessRequestImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	// Must equal the length of pcFieldNames and the number of switch cases below.
	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	// The manager supplies the new value. For example, with no inherited fields, number 3 sets
	// origin from replaceStringField. Numbers below 0 or above 5 throw IllegalArgumentException,
	// and pcStateManager must be non-null.
	public void pcReplaceField(int fieldNumber) {
		int superFieldCount = pcInheritedFieldCount;
		fieldNumber -= superFieldCount;

		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldNumber) {
			case 0 :
				granted =
					(Boolean) pcStateManager.replaceObjectField(
						this,
						fieldNumber + superFieldCount);
				return;
			case 1 :
				id =
					pcStateManager.replaceIntField(
						this,
						fieldNumber + superFieldCount);
				return;
			case 2 :
				jpaVersion =
					pcStateManager.replaceIntField(
						this,
						fieldNumber + superFieldCount);
				// Records that the version now holds a loaded value, even if that value is 0.
				pcVersionInit = true;
				return;
			case 3 :
				origin =
					pcStateManager.replaceStringField(
						this,
						fieldNumber + superFieldCount);
				return;
			case 4 :
				subdomains =
					(Boolean) pcStateManager.replaceObjectField(
						this,
						fieldNumber + superFieldCount);
				return;
			case 5 :
				widget =
					(WidgetImpl) pcStateManager.replaceObjectField(
						this,
						fieldNumber + superFieldCount);
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			pcReplaceField(fieldNumbers[i]);
		}
	}

	// Hands the raw field value to the manager without calling accessingField, so an unloaded lazy
	// field is passed as it currently stands.
	public void pcProvideField(int fieldNumber) {
		int superFieldCount = pcInheritedFieldCount;
		fieldNumber -= superFieldCount;

		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldNumber) {
			case 0 :
				pcStateManager.providedObjectField(
					this,
					fieldNumber + superFieldCount,
					granted);
				return;
			case 1 :
				pcStateManager.providedIntField(
					this,
					fieldNumber + superFieldCount,
					id);
				return;
			case 2 :
				pcStateManager.providedIntField(
					this,
					fieldNumber + superFieldCount,
					jpaVersion);
				return;
			case 3 :
				pcStateManager.providedStringField(
					this,
					fieldNumber + superFieldCount,
					origin);
				return;
			case 4 :
				pcStateManager.providedObjectField(
					this,
					fieldNumber + superFieldCount,
					subdomains);
				return;
			case 5 :
				pcStateManager.providedObjectField(
					this,
					fieldNumber + superFieldCount,
					widget);
				return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			pcProvideField(fieldNumbers[i]);
		}
	}

	// Copies the field straight from source, without notifying any state manager.
	protected void pcCopyField(AccessRequestImpl source, int fieldNumber) {
		int superFieldCount = pcInheritedFieldCount;
		fieldNumber -= superFieldCount;

		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldNumber) {
			case 0 :
				granted = source.granted;
				return;
			case 1 :
				id = source.id;
				return;
			case 2 :
				jpaVersion = source.jpaVersion;
				return;
			case 3 :
				origin = source.origin;
				return;
			case 4 :
				subdomains = source.subdomains;
				return;
			case 5 :
				widget = source.widget;
				return;
		}
		throw new IllegalArgumentException();
	}

	// The other object must share this object's state manager, and that manager must be non-null.
	// A mismatch throws IllegalArgumentException first; if both managers are null, the first check
	// passes and IllegalStateException follows.
	public void pcCopyFields(Object other, int[] fieldNumbers) {
		if (((AccessRequestImpl) other).pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fieldNumbers.length; i++) {
			pcCopyField((AccessRequestImpl) other, fieldNumbers[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isDeleted();
	}

	// dirtyCheck runs before isDirty so that changes made without the pcSet helpers can be
	// counted.
	public boolean pcIsDirty() {
		if (pcStateManager == null)
			return false;
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.serializing();
	}

	public void pcDirty(String string) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(string);
	}

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	// When unmanaged, the version comes from the field itself, boxed.
	public Object pcGetVersion() {
		if (pcStateManager == null)
			return new Integer(jpaVersion);
		return pcStateManager.getVersion();
	}

	// Synchronized so that two managers cannot attach at once; an existing manager decides what
	// replaces it.
	public synchronized void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
		if (this.pcStateManager != null)
			this.pcStateManager =
				this.pcStateManager.replaceStateManager(sm);
		else
			this.pcStateManager = sm;
	}

	// Always throws InternalException; id objects for this class come from pcNewObjectIdInstance.
	public void pcCopyKeyFieldsToObjectId(
		FieldSupplier supplier,
		Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	// Index pcInheritedFieldCount + 1 is the id slot in pcFieldNames.
	public void pcCopyKeyFieldsFromObjectId(
		FieldConsumer consumer,
		Object oid) {
		IntId o = (IntId) oid;
		consumer.storeIntField(pcInheritedFieldCount + 1, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		IntId o = (IntId) oid;
		id = o.getId();
	}

	// The key must be a String, or this throws ClassCastException.
	public Object pcNewObjectIdInstance(Object key) {
		return new IntId(
			(class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl
				!= null)
				? class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl
				: (class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl =
					 lookupClass(
						 "org.apache.wookie.beans.jpa.impl.AccessRequestImpl")),
			(String) key);
	}

	public Object pcNewObjectIdInstance() {
		return new IntId(
			(class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl
				!= null)
				? class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl
				: (class$org$apache$wookie$beans$jpa$impl$AccessRequestImpl =
					 lookupClass(
						 "org.apache.wookie.beans.jpa.impl.AccessRequestImpl")),
			id);
	}

	// With a manager, accessingField runs before the read so an unloaded field can be filled
	// first; the field itself is returned in both cases.
	private static final Boolean pcGetgranted(AccessRequestImpl instance) {
		if (instance.pcStateManager == null)
			return instance.granted;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return instance.granted;
	}

	// With a manager, the field is not assigned here; the old and new values go to
	// settingObjectField, which records the change and writes the value back.
	private static final void pcSetgranted(
		AccessRequestImpl instance,
		Boolean val) {
		if (instance.pcStateManager == null) {
			instance.granted = val;
		} else {
			instance.pcStateManager.settingObjectField(
				instance,
				pcInheritedFieldCount + 0,
				instance.granted,
				val,
				0);
		}
	}

	private static final int pcGetid(AccessRequestImpl instance) {
		if (instance.pcStateManager == null)
			return instance.id;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return instance.id;
	}

	private static final void pcSetid(AccessRequestImpl instance, int val) {
		if (instance.pcStateManager == null) {
			instance.id = val;
		} else {
			instance.pcStateManager.settingIntField(
				instance,
				pcInheritedFieldCount + 1,
				instance.id,
				val,
				0);
		}
	}

	private static final int pcGetjpaVersion(AccessRequestImpl instance) {
		if (instance.pcStateManager == null)
			return instance.jpaVersion;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return instance.jpaVersion;
	}

	// Without a manager, writing the version also sets pcVersionInit, matching what pcReplaceField
	// does in case 2.
	private static final void pcSetjpaVersion(
		AccessRequestImpl instance,
		int val) {
		if (instance.pcStateManager == null) {
			instance.jpaVersion = val;
			instance.pcVersionInit = true;
		} else {
			instance.pcStateManager.settingIntField(
				instance,
				pcInheritedFieldCount + 2,
				instance.jpaVersion,
				val,
				0);
		}
	}

	private static final String pcGetorigin(AccessRequestImpl instance) {
		if (instance.pcStateManager == null)
			return instance.origin;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return instance.origin;
	}

	private static final void pcSetorigin(AccessRequestImpl instance, String val) {
		if (instance.pcStateManager == null) {
			instance.origin = val;
		} else {
			instance.pcStateManager.settingStringField(
				instance,
				pcInheritedFieldCount + 3,
				instance.origin,
				val,
				0);
		}
	}

	private static final Boolean pcGetsubdomains(AccessRequestImpl instance) {
		if (instance.pcStateManager == null)
			return instance.subdomains;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return instance.subdomains;
	}

	private static final void pcSetsubdomains(
		AccessRequestImpl instance,
		Boolean val) {
		if (instance.pcStateManager == null) {
			instance.subdomains = val;
		} else {
			instance.pcStateManager.settingObjectField(
				instance,
				pcInheritedFieldCount + 4,
				instance.subdomains,
				val,
				0);
		}
	}

	// Because widget is lazy, this accessingField call is where a deferred load can happen.
	private static final WidgetImpl pcGetwidget(AccessRequestImpl instance) {
		if (instance.pcStateManager == null)
			return instance.widget;
		instance.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return instance.widget;
	}

	// A managed change goes through settingObjectField, so the manager sees both the old widget
	// and the new one.
	private static final void pcSetwidget(
		AccessRequestImpl instance,
		WidgetImpl val) {
		if (instance.pcStateManager == null) {
			instance.widget = val;
		} else {
			instance.pcStateManager.settingObjectField(
				instance,
				pcInheritedFieldCount + 5,
				instance.widget,
				val,
				0);
		}
	}

	// Without a state manager: detached state other than null or DESERIALIZED gives TRUE.
	// Otherwise a nonzero jpaVersion gives TRUE, while jpaVersion 0 gives TRUE only if
	// pcVersionInit is set, else FALSE.
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		} else {
			return pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED
				? Boolean.TRUE
				: (jpaVersion != 0
					? Boolean.TRUE
					: (pcVersionInit
						? Boolean.TRUE
						: Boolean.FALSE));
		}
	}

	// Transient, so Java serialization does not carry it; pcIsDetached compares it with
	// PersistenceCapable.DESERIALIZED.
	private transient Object pcDetachedState;

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object o) {
		pcDetachedState = o;
	}
}
