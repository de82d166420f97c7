/*
 * Maps one icon of a widget to the WidgetIcon table, and carries the OpenJPA PersistenceCapable
 * contract in plain code. The icon holds a language, a source, a height, a width, a generated int
 * id, an optimistic-lock version and a lazily fetched link to the owning WidgetImpl. Public
 * getters and setters call static pcGet/pcSet helpers. With no StateManager attached, those
 * helpers read or write the field directly; otherwise they report the read to the manager or hand
 * it the old and new value. The manager in turn reads and writes fields by number through
 * pcProvideField and pcReplaceField, where each number is a position in pcFieldNames plus
 * pcInheritedFieldCount. The static block registers these tables with PCRegistry when the class is
 * initialized.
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
import org.apache.wookie.beans.IWidgetIcon;
import org.apache.wookie.beans.jpa.IInverseRelationship;

@Entity(name = "WidgetIcon")
@Table(name = "WidgetIcon")
public class WidgetIconImpl implements IWidgetIcon, IInverseRelationship<WidgetImpl>, PersistenceCapable {

    /**
     * Primary key, filled in by the provider under the AUTO strategy; it is also the value wrapped
     * in the IntId identity built by pcNewObjectIdInstance and read back by
     * pcCopyKeyFieldsFromObjectId.
     */
    @Id
    @Column(name = "id", nullable = false)
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    @Basic
    @Column(name = "lang")
    private String lang;

    /**
     * Optimistic-lock version column; besides its use by the state manager, a nonzero value here
     * is what pcIsDetached takes as a sign that an unmanaged instance was once persisted.
     */
    @Version
    @Column(name = "jpa_version")
    private int jpaVersion;

    @Basic
    @Column(name = "src")
    private String src;

    @Basic
    @Column(name = "height")
    private Integer height;

    @Basic
    @Column(name = "width")
    private Integer width;

    /**
     * Lazily fetched owning widget, joined through widget_id to the widget's id column; it has no
     * public setter, and updateInverseRelationship is the public way to change it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "widget_id", referencedColumnName = "id")
    private WidgetImpl widget;

    /**
     * No-argument constructor required by JPA; pcNewInstance and the static block also use it to
     * create blank instances.
     */
    public WidgetIconImpl(){

    }

    /**
     * Update the inverse relationship between Widget and WidgetIcon.
     *
     * @param parent the Widget object to update the relationship on.
     */
    public void updateInverseRelationship(WidgetImpl parent) {
        // Goes through pcSetwidget rather than assigning the field, so a managed instance reports
        // the change of field 5 to its StateManager instead of changing it unseen.
        this.pcSetwidget(this, parent);
    }


    // ================================== Begin Getter/Setter Methods ================================

    public Integer getHeight() {
        // Each getter and setter delegates to the matching static helper, passing this; for
        // example setWidth(32) on a managed icon becomes settingObjectField with field number 0 +
        // 6 = 6 plus the old width and 32.
        return pcGetheight(this);
    }

    public void setHeight(Integer height) {
        pcSetheight(this, height);
    }

    public String getLang() {
        return pcGetlang(this);
    }

    public void setLang(String lang) {
        pcSetlang(this, lang);
    }

    public String getSrc() {
        return pcGetsrc(this);
    }

    public void setSrc(String src) {
        pcSetsrc(this, src);
    }

    public Integer getWidth() {
        return pcGetwidth(this);
    }

    public void setWidth(Integer width) {
        pcSetwidth(this, width);
    }

    // ================================ END Getter/Setter Methods =================================

    


// JDO Metadata
    static Class widgetIconImplClass;
    /**
     * Class objects cached by the ternary expressions below, which call classForName only while
     * the field is still null, so each class is looked up once and then reused.
     */
    static Class integerClass;
    static Class stringClass;
    static Class widgetImplClass;

    /**
     * Detached-state object read by pcIsDetached; being transient, it is left out when the
     * instance goes through Java serialization.
     */
    private transient Object pcDetachedState;
    /**
     * Becomes true once a version value has been written by pcReplaceField or by pcSetjpaVersion
     * while unmanaged, letting pcIsDetached tell an assigned version of 0 from one never assigned.
     */
    protected transient boolean pcVersionInit;
    /**
     * Null while the instance is unmanaged; every pc helper checks it to decide whether to act on
     * the fields directly or through the manager.
     */
    protected transient StateManager pcStateManager;
    /**
     * Never assigned here, so it stays 0 and each field number equals the field's position in
     * pcFieldNames.
     */
    private static int pcInheritedFieldCount;

    /**
     * Field names in alphabetical order; the position of each name is its case number in every
     * switch below, e.g. widget is 5 and width is 6. This and the next two initializers must stay
     * above the static block, because static initializers run in source order and the block would
     * otherwise register null arrays.
     */
    private static String[] pcFieldNames = new String[] { "height", "id", "jpaVersion", "lang", "src", "widget", "width" };

    /**
     * Declared types, one per entry of pcFieldNames and in the same order; id and jpaVersion use
     * Integer.TYPE because those two fields are primitive int.
     */
    private static Class[] pcFieldTypes = new Class[] {
        (integerClass != null)
            ? integerClass
            : (integerClass = classForName("java.lang.Integer")),
        Integer.TYPE,
        Integer.TYPE,
        (stringClass != null)
            ? stringClass
            : (stringClass = classForName("java.lang.String")),
        (stringClass != null)
            ? stringClass
            : (stringClass = classForName("java.lang.String")),
        (widgetImplClass != null)
            ? widgetImplClass
            : (widgetImplClass = classForName("org.apache.wookie.beans.jpa.impl.WidgetImpl")),
        (integerClass != null)
            ? integerClass
            : (integerClass = classForName("java.lang.Integer"))
    };

    /**
     * One flag byte per field, in the order of pcFieldNames, passed unchanged to PCRegistry.
     */
    private static byte[] pcFieldFlags = new byte[] { 26, 26, 21, 26, 26, 5, 26 };
    /**
     * Never assigned, so null is registered as the persistent superclass.
     */
    private static Class pcPCSuperclass;

    static {
        // Register this class's persistent field metadata with OpenJPA
        PCRegistry.register(
            (widgetIconImplClass != null)
                ? widgetIconImplClass
                : (widgetIconImplClass = classForName("org.apache.wookie.beans.jpa.impl.WidgetIconImpl")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "WidgetIcon", new WidgetIconImpl());
    }

    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookup
     * can sit inside field initializers and the static block, which cannot throw checked
     * exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resets every persistent field to its Java default, null or 0, without going through the
     * state manager; pcVersionInit is left as it was.
     */
    protected void pcClearFields() {
        this.height = null;
        this.id = 0;
        this.jpaVersion = 0;
        this.lang = null;
        this.src = null;
        this.widget = null;
        this.width = null;
    }

    /**
     * Creates a blank instance bound to the given manager by direct assignment, then sets id from
     * oid; oid must be an IntId, or pcCopyKeyFieldsFromObjectId throws ClassCastException.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields) {
        WidgetIconImpl instance = new WidgetIconImpl();
        if(clearFields) {
            instance.pcClearFields();
        }

        instance.pcStateManager = stateManager;
        instance.pcCopyKeyFieldsFromObjectId(oid);
        return instance;
    }

    /**
     * Same as the overload above, but leaves id at its constructor value of 0.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        WidgetIconImpl instance = new WidgetIconImpl();
        if(clearFields) {
            instance.pcClearFields();
        }

        instance.pcStateManager = stateManager;
        return instance;
    }

    /**
     * Seven, matching the length of pcFieldNames, pcFieldTypes and pcFieldFlags.
     */
    protected static int pcGetManagedFieldCount() {
        return 7;
    }

    /**
     * Pulls the value of one field from the state manager and stores it, so pcStateManager must be
     * set. A number below pcInheritedFieldCount or above 6 throws IllegalArgumentException; for
     * example, fieldIndex 7 reaches the default branch.
     */
    public void pcReplaceField(int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if(relativeIndex < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(relativeIndex) {
            case 0:
                this.height = (Integer)this.pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 1:
                this.id = this.pcStateManager.replaceIntField(this, fieldIndex);
                return;
            case 2:
                this.jpaVersion = this.pcStateManager.replaceIntField(this, fieldIndex);
                // Records that the version was set, which pcIsDetached reads when no manager is
                // attached.
                this.pcVersionInit = true;
                return;
            case 3:
                this.lang = this.pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 4:
                this.src = this.pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 5:
                this.widget = (WidgetImpl)this.pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 6:
                this.width = (Integer)this.pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            default:
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Applies pcReplaceField to each number in array order; the first bad number throws and leaves
     * the fields after it untouched.
     */
    public void pcReplaceFields(int[] fieldIndices) {
        int index = 0;

        for(int count = fieldIndices.length;index < count;++index) {
            this.pcReplaceField(fieldIndices[index]);
        }

    }

    /**
     * Opposite direction from pcReplaceField: hands the current value of one field to the state
     * manager, with the same range checks on the field number.
     */
    public void pcProvideField(int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if(relativeIndex < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(relativeIndex) {
            case 0:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.height);
                return;
            case 1:
                this.pcStateManager.providedIntField(this, fieldIndex, this.id);
                return;
            case 2:
                this.pcStateManager.providedIntField(this, fieldIndex, this.jpaVersion);
                return;
            case 3:
                this.pcStateManager.providedStringField(this, fieldIndex, this.lang);
                return;
            case 4:
                this.pcStateManager.providedStringField(this, fieldIndex, this.src);
                return;
            case 5:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.widget);
                return;
            case 6:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.width);
                return;
            default:
                throw new IllegalArgumentException();
            }
        }
    }

    public void pcProvideFields(int[] fieldIndices) {
        int index = 0;

        for(int count = fieldIndices.length;index < count;++index) {
            this.pcProvideField(fieldIndices[index]);
        }

    }

    /**
     * Copies one field straight from source, bypassing both managers; within this class it is
     * called by pcCopyFields after that method's checks.
     */
    protected void pcCopyField(WidgetIconImpl source, int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if(relativeIndex < 0) {
            throw new IllegalArgumentException();
        } else {
            switch(relativeIndex) {
            case 0:
                this.height = source.height;
                return;
            case 1:
                this.id = source.id;
                return;
            case 2:
                this.jpaVersion = source.jpaVersion;
                return;
            case 3:
                this.lang = source.lang;
                return;
            case 4:
                this.src = source.src;
                return;
            case 5:
                this.widget = source.widget;
                return;
            case 6:
                this.width = source.width;
                return;
            default:
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Both instances must share one non-null state manager. Two unmanaged instances pass the first
     * check because null equals null, then fail with IllegalStateException. A non-WidgetIconImpl
     * argument fails the cast with ClassCastException.
     */
    public void pcCopyFields(Object other, int[] fieldIndices) {
        WidgetIconImpl source = (WidgetIconImpl)other;
        if(source.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        } else if(this.pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            int index = 0;

            for(int count = fieldIndices.length;index < count;++index) {
                this.pcCopyField(source, fieldIndices[index]);
            }

        }
    }

    /**
     * Like the pcIs methods below, this answers null or false for an unmanaged instance and
     * otherwise passes the question to the manager.
     */
    public Object pcGetGenericContext() {
        return this.pcStateManager == null
            ? null
            : this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        return this.pcStateManager == null
            ? null
            : this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isDeleted();
    }

    public boolean pcIsDirty() {
        // open-jpa needs to notify the state manager of any bytecode interpreted 
        // changes to fields that were not managed previously.
        if (this.pcStateManager == null) {
            return false;
        }
        StateManager sm = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsNew() {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        return this.pcStateManager == null
            ? false
            : this.pcStateManager.serializing();
    }

    public void pcDirty(String fieldName) {
        if(this.pcStateManager != null) {
            this.pcStateManager.dirty(fieldName);
        }

    }

    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    /**
     * Without a manager, the field itself is returned boxed, e.g. Integer 3 for jpaVersion 3; with
     * one, the manager supplies the version.
     */
    public Object pcGetVersion() {
        return this.pcStateManager == null
            ? new Integer(this.jpaVersion)
            : this.pcStateManager.getVersion();
    }

    /**
     * Synchronized so two threads cannot swap managers at once; when a manager is already
     * attached, whatever its replaceStateManager returns becomes the new manager.
     */
    public synchronized void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
        if(this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
        } else {
            this.pcStateManager = stateManager;
        }

    }

    /**
     * Both overloads always throw InternalException; key values only move from an IntId into the
     * instance, through the pcCopyKeyFieldsFromObjectId overloads.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * Writes the IntId's value through the consumer as field 1 + pcInheritedFieldCount, which is
     * the id field.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        IntId intId = (IntId)oid;
        consumer.storeIntField(1 + pcInheritedFieldCount, intId.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        IntId intId = (IntId)oid;
        this.id = intId.getId();
    }

    /**
     * Builds an IntId for this class from a key that must be a String; any other key type fails
     * the cast.
     */
    public Object pcNewObjectIdInstance(Object key) {
        return new IntId((widgetIconImplClass != null)
            ? widgetIconImplClass
            : (widgetIconImplClass = classForName("org.apache.wookie.beans.jpa.impl.WidgetIconImpl")),
            (String)key);
    }

    /**
     * Wraps the current id, so an instance whose id was never set yields an IntId holding 0.
     */
    public Object pcNewObjectIdInstance() {
        return new IntId((widgetIconImplClass != null)
            ? widgetIconImplClass
            : (widgetIconImplClass = classForName("org.apache.wookie.beans.jpa.impl.WidgetIconImpl")),
            this.id);
    }

    /**
     * Getter helpers tell the manager which field is being read, then return the field as it
     * stands; the read itself is the same in both branches.
     */
    private static final Integer pcGetheight(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.height;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
            return instance.height;
        }
    }

    /**
     * Setter helpers assign directly only when unmanaged; otherwise they pass the field number,
     * the old value and the new value to the manager and do not assign the field themselves.
     */
    private static final void pcSetheight(WidgetIconImpl instance, Integer value) {
        if(instance.pcStateManager == null) {
            instance.height = value;
        } else {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.height, value, 0);
        }
    }

    private static final int pcGetid(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.id;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
            return instance.id;
        }
    }

    private static final void pcSetid(WidgetIconImpl instance, int value) {
        if(instance.pcStateManager == null) {
            instance.id = value;
        } else {
            instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 1, instance.id, value, 0);
        }
    }

    private static final int pcGetjpaVersion(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.jpaVersion;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
            return instance.jpaVersion;
        }
    }

    /**
     * Unlike the other setter helpers, the unmanaged branch here also sets pcVersionInit.
     */
    private static final void pcSetjpaVersion(WidgetIconImpl instance, int value) {
        if(instance.pcStateManager == null) {
            instance.jpaVersion = value;
            instance.pcVersionInit = true;
        } else {
            instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 2, instance.jpaVersion, value, 0);
        }
    }

    private static final String pcGetlang(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.lang;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 3);
            return instance.lang;
        }
    }

    private static final void pcSetlang(WidgetIconImpl instance, String value) {
        if(instance.pcStateManager == null) {
            instance.lang = value;
        } else {
            instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 3, instance.lang, value, 0);
        }
    }

    private static final String pcGetsrc(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.src;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 4);
            return instance.src;
        }
    }

    private static final void pcSetsrc(WidgetIconImpl instance, String value) {
        if(instance.pcStateManager == null) {
            instance.src = value;
        } else {
            instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 4, instance.src, value, 0);
        }
    }

    private static final WidgetImpl pcGetwidget(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.widget;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 5);
            return instance.widget;
        }
    }

    private static final void pcSetwidget(WidgetIconImpl instance, WidgetImpl value) {
        if(instance.pcStateManager == null) {
            instance.widget = value;
        } else {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 5, instance.widget, value, 0);
        }
    }

    private static final Integer pcGetwidth(WidgetIconImpl instance) {
        if(instance.pcStateManager == null) {
            return instance.width;
        } else {
            instance.pcStateManager.accessingField(pcInheritedFieldCount + 6);
            return instance.width;
        }
    }

    private static final void pcSetwidth(WidgetIconImpl instance, Integer value) {
        if(instance.pcStateManager == null) {
            instance.width = value;
        } else {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 6, instance.width, value, 0);
        }
    }

    public Boolean pcIsDetached() {
        // JPA requires a detached method on the entity, this is supplied by PC
        if (pcStateManager != null) {
            // if the state manager knows, we know
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else if (pcGetDetachedState() == null || pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
            // With no manager, and a detached state that is null or DESERIALIZED, the version
            // decides: a new icon with jpaVersion 0 and pcVersionInit false answers FALSE, while
            // one deserialized with jpaVersion 4 answers TRUE.
            if (jpaVersion != 0) {
                return Boolean.TRUE;
            }
            if (pcVersionInit) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } else {
            // Any other detached-state object counts as detached.
            return Boolean.TRUE;
        }
    }

    /**
     * Stored and returned as is; pcIsDetached compares it with null and with
     * PersistenceCapable.DESERIALIZED.
     */
    public Object pcGetDetachedState() {
        return pcDetachedState;
    }      
    public void pcSetDetachedState(Object o) { 
        pcDetachedState = o; 
    }
}
