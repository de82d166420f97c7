/*
 * Maps an author (name, email, href) that belongs to a widget onto the Author table, and
 * implements OpenJPA's PersistenceCapable contract directly. Public getters and setters go through
 * static pc accessor methods. When a StateManager is attached, these report each read or write to
 * it; when none is attached, they touch the fields directly. The state manager moves values in and
 * out by absolute field index, which is the superclass's managed-field count plus a local index 0
 * to 5 in pcFieldNames order. The static initializer registers this metadata with PCRegistry when
 * the class loads.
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
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.wookie.beans.IAuthor;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * The entity name "Author" is also passed to PCRegistry.register below as the type alias, so the
 * two must stay in step.
 */
@Entity(name = "Author")
@Table(name = "Author")
public class AuthorImpl extends LocalizedBeanImpl
        implements IAuthor,
        IInverseRelationship<WidgetImpl>,
        PersistenceCapable {

    /**
     * The provider chooses the key strategy (AUTO). The key has local index 3 and travels to and
     * from an IntId object id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "id", nullable = false)
    private int id;

    /**
     * Optimistic-lock version column, local index 4. Assigning it, whether by the state manager or
     * with no manager attached, also sets pcVersionInit.
     */
    @Version
    @Column(name = "jpa_version")
    private int jpaVersion;

    @Basic
    @Column(name = "author")
    private String author;

    @Basic
    @Column(name = "email")
    private String email;

    @Basic
    @Column(name = "href")
    private String href;

    /**
     * Lazy back-reference to the owning widget through widget_id. It is normally set from the
     * widget side via updateInverseRelationship.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "widget_id", referencedColumnName = "id")
    private WidgetImpl widget;

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.IAuthor#getAuthor()
     */
    @Override
    public String getAuthor() {
        // Reading through pcGetauthor lets an attached state manager load the value before it is
        // returned.
        return pcGetauthor(this);
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.IAuthor#getEmail()
     */
    @Override
    public String getEmail() {
        return pcGetemail(this);
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.IAuthor#getHref()
     */
    @Override
    public String getHref() {
        return pcGethref(this);
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.IAuthor#setAuthor(java.lang.String)
     */
    @Override
    public void setAuthor(String value) {
        // Writing through pcSetauthor hands old and new values to an attached state manager
        // instead of assigning the field directly.
        pcSetauthor(this, value);
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.IAuthor#setEmail(java.lang.String)
     */
    @Override
    public void setEmail(String value) {
        pcSetemail(this, value);
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.IAuthor#setHref(java.lang.String)
     */
    @Override
    public void setHref(String value) {
        pcSethref(this, value);
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.jpa.IInverseRelationship#updateInverseRelationship(java.lang.Object)
     */
    @Override
    public void updateInverseRelationship(WidgetImpl owningObject) {
        // Sets the back-reference through pcSetwidget so that, on a managed instance, the state
        // manager sees the change instead of a bare field write.
        pcSetwidget(this, owningObject);
    }

    /* (non-Javadoc)
     * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetEnhancementContractVersion()
     */
    @Override
    public int pcGetEnhancementContractVersion() {
        // Tells the runtime which version of the PersistenceCapable method contract this class
        // follows.
        return 2;
    }

    /**
     * Turns the checked ClassNotFoundException into an error. This lets it be called from static
     * field initializers and the static block, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl#pcClearFields()
     */
    @Override
    protected void pcClearFields() {
        // Superclass fields are cleared first, then this class's fields return to Java defaults:
        // null references and zero ints.
        super.pcClearFields();
        author = null;
        email = null;
        href = null;
        id = 0;
        jpaVersion = 0;
        widget = null;
    }

    /* (non-Javadoc)
     * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, java.lang.Object, boolean)
     */
    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager,
            Object objectId, boolean clearFields) {
        // Builds a new instance, optionally clears it, and attaches the given manager. It then
        // copies the key out of objectId, which must be an IntId or the cast fails.
        AuthorImpl result = new AuthorImpl();
        if (clearFields)
            result.pcClearFields();
        result.pcStateManager = stateManager;
        result.pcCopyKeyFieldsFromObjectId(objectId);
        return result;
    }

    /* (non-Javadoc)
     * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, boolean)
     */
    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager,
            boolean clearFields) {
        // Same as the other overload but leaves the key unset, for callers that fill fields later.
        AuthorImpl result = new AuthorImpl();
        if (clearFields)
            result.pcClearFields();
        result.pcStateManager = stateManager;
        return result;
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl#pcGetManagedFieldCount()
     */
    protected static int pcGetManagedFieldCount() {
        // Six own managed fields are added on top of the superclass count. A subclass would use
        // this total as its own inherited offset.
        return 6 + LocalizedBeanImpl.pcGetManagedFieldCount();
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl#pcReplaceField(int)
     */
    @Override
    public void pcReplaceField(int fieldIndex) {
        // Converts an absolute index to a local one. For example, if the superclass managed 2
        // fields, index 5 becomes local 3 (id), while index 1 goes negative and is passed back up
        // as 1.
        if ((fieldIndex -= pcInheritedFieldCount) < 0) {
            super.pcReplaceField(fieldIndex + pcInheritedFieldCount);
            return;
        }
        switch (fieldIndex) {
            case 0:
                // The state manager supplies the value; passing the absolute index back lets it
                // identify the field.
                author = pcStateManager.replaceStringField(this, fieldIndex + pcInheritedFieldCount);
                return;
            case 1:
                email = pcStateManager.replaceStringField(this, fieldIndex + pcInheritedFieldCount);
                return;
            case 2:
                href = pcStateManager.replaceStringField(this, fieldIndex + pcInheritedFieldCount);
                return;
            case 3:
                id = pcStateManager.replaceIntField(this, fieldIndex + pcInheritedFieldCount);
                return;
            case 4:
                jpaVersion = pcStateManager.replaceIntField(this, fieldIndex + pcInheritedFieldCount);
                // Marks the version as initialized once the state manager has supplied it.
                pcVersionInit = true;
                return;
            case 5:
                widget = ((WidgetImpl) pcStateManager.replaceObjectField(this, fieldIndex + pcInheritedFieldCount));
                return;
        }
        // A local index above 5 is not a field of this class.
        throw new IllegalArgumentException();
    }

    /* (non-Javadoc)
     * @see org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl#pcReplaceFields(int[])
     */
    @Override
    public void pcReplaceFields(int[] fieldIndexes) {
        // Replaces each listed field in array order. Indexes are absolute, so inherited ones reach
        // the superclass.
        for (int i = 0; i < fieldIndexes.length; i++)
            pcReplaceField(fieldIndexes[i]);
    }

    @Override
    public void pcProvideField(int fieldIndex) {
        // Same index split as pcReplaceField, but here the current value is pushed to the state
        // manager instead of read from it.
        if ((fieldIndex -= pcInheritedFieldCount) < 0) {
            super.pcProvideField(fieldIndex + pcInheritedFieldCount);
            return;
        }
        switch (fieldIndex) {
            case 0:
                pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, author);
                return;
            case 1:
                pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, email);
                return;
            case 2:
                pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, href);
                return;
            case 3:
                pcStateManager.providedIntField(this, fieldIndex + pcInheritedFieldCount, id);
                return;
            case 4:
                pcStateManager.providedIntField(this, fieldIndex + pcInheritedFieldCount, jpaVersion);
                return;
            case 5:
                pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, widget);
                return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void pcProvideFields(int[] fieldIndexes) {
        for (int i = 0; i < fieldIndexes.length; i++)
            pcProvideField(fieldIndexes[i]);
    }

    /**
     * Copies a field straight from another instance without notifying any state manager.
     * pcCopyFields checks the preconditions before calling it.
     */
    protected void pcCopyField(AuthorImpl source, int fieldIndex) {
        if ((fieldIndex -= pcInheritedFieldCount) < 0) {
            super.pcCopyField(source, fieldIndex + pcInheritedFieldCount);
            return;
        }
        switch (fieldIndex) {
            case 0:
                author = source.author;
                return;
            case 1:
                email = source.email;
                return;
            case 2:
                href = source.href;
                return;
            case 3:
                id = source.id;
                return;
            case 4:
                jpaVersion = source.jpaVersion;
                return;
            case 5:
                widget = source.widget;
                return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void pcCopyFields(Object other, int[] fieldIndexes) {
        AuthorImpl source = (AuthorImpl) other;
        // Both instances must share the same state manager, and that manager must exist. Otherwise
        // nothing is copied.
        if (source.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if (pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < fieldIndexes.length; i++)
            pcCopyField(source, fieldIndexes[i]);
    }

    @Override
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object objectId) {
        // Copying key fields into an existing object id is not supported here. Any call throws, so
        // ids come from pcNewObjectIdInstance.
        throw new InternalException();
    }

    @Override
    public void pcCopyKeyFieldsToObjectId(Object objectId) {
        throw new InternalException();
    }

    @Override
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object objectId) {
        // Inherited key fields are handled first. This class then stores the IntId value at the
        // absolute index of id (local 3).
        super.pcCopyKeyFieldsFromObjectId(fieldConsumer, objectId);
        IntId intId = (IntId) objectId;
        fieldConsumer.storeIntField(3 + pcInheritedFieldCount, intId.getId());
    }

    @Override
    public void pcCopyKeyFieldsFromObjectId(Object objectId) {
        super.pcCopyKeyFieldsFromObjectId(objectId);
        IntId intId = (IntId) objectId;
        // Writes the key directly, with no state-manager notification.
        id = intId.getId();
    }

    @Override
    public Object pcNewObjectIdInstance(Object key) {
        // Builds an id from a key that must be a String, or the cast throws. The AuthorImpl class
        // is looked up once and cached in authorImplClass.
        return new IntId(AuthorImpl.authorImplClass != null ? AuthorImpl.authorImplClass
                : (AuthorImpl.authorImplClass = classForName("org.apache.wookie.beans.jpa.impl.AuthorImpl")),
                (String) key);
    }

    @Override
    public Object pcNewObjectIdInstance() {
        // Builds an id from the current id field value.
        return new IntId(AuthorImpl.authorImplClass != null ? AuthorImpl.authorImplClass
                : (AuthorImpl.authorImplClass = classForName("org.apache.wookie.beans.jpa.impl.AuthorImpl")),
                id);
    }

    /**
     * Reads id directly when detached or new. Otherwise it first tells the manager the field at
     * absolute index inherited+3 is being read.
     */
    private static final int pcGetid(AuthorImpl instance) {
        if (instance.pcStateManager == null)
            return instance.id;
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return instance.id;
    }

    private static final void pcSetid(AuthorImpl instance, int value) {
        if (instance.pcStateManager == null) {
            instance.id = value;
            return;
        }
        // With a manager attached the field is not assigned here; the manager receives the old and
        // new values and decides how the write happens.
        instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 3, instance.id, value, 0);
    }

    private static final int pcGetjpaVersion(AuthorImpl instance) {
        if (instance.pcStateManager == null)
            return instance.jpaVersion;
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return instance.jpaVersion;
    }

    private static final void pcSetjpaVersion(AuthorImpl instance, int value) {
        if (instance.pcStateManager == null) {
            instance.jpaVersion = value;
            // Assigning the version directly also marks it as initialized, matching the
            // state-manager path in pcReplaceField.
            instance.pcVersionInit = true;
            return;
        }
        instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 4, instance.jpaVersion,
                value, 0);
    }

    private static final String pcGetauthor(AuthorImpl instance) {
        if (instance.pcStateManager == null)
            return instance.author;
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return instance.author;
    }

    private static final void pcSetauthor(AuthorImpl instance, String value) {
        if (instance.pcStateManager == null) {
            instance.author = value;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 0, instance.author,
                value, 0);
    }

    private static final String pcGetemail(AuthorImpl instance) {
        if (instance.pcStateManager == null)
            return instance.email;
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return instance.email;
    }

    private static final void pcSetemail(AuthorImpl instance, String value) {
        if (instance.pcStateManager == null) {
            instance.email = value;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 1, instance.email,
                value, 0);
    }

    private static final String pcGethref(AuthorImpl instance) {
        if (instance.pcStateManager == null)
            return instance.href;
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return instance.href;
    }

    private static final void pcSethref(AuthorImpl instance, String value) {
        if (instance.pcStateManager == null) {
            instance.href = value;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 2, instance.href,
                value, 0);
    }

    private static final WidgetImpl pcGetwidget(AuthorImpl instance) {
        if (instance.pcStateManager == null)
            return instance.widget;
        // Notifying the manager lets the lazily fetched widget be loaded before it is returned.
        instance.pcStateManager.accessingField(pcInheritedFieldCount + 5);
        return instance.widget;
    }

    private static final void pcSetwidget(AuthorImpl instance, WidgetImpl value) {
        if (instance.pcStateManager == null) {
            instance.widget = value;
            return;
        }
        // Reports the relationship change to the manager with the old widget and the new one.
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 5, instance.widget,
                value, 0);
    }

    /** Field metadata registered with the OpenJPA enhancement registry. */
    private static int pcInheritedFieldCount = LocalizedBeanImpl.pcGetManagedFieldCount();

    /**
     * Array position defines each field's local index, which every switch above relies on.
     * Reordering this array without changing the switches would mismatch fields.
     */
    private static String[] pcFieldNames = { "author", "email", "href", "id", "jpaVersion", "widget" };

    /**
     * Field types, parallel to pcFieldNames. The String class is resolved once and cached in
     * stringClass, then reused for the next two entries.
     */
    private static Class[] pcFieldTypes = { (AuthorImpl.stringClass != null ? AuthorImpl.stringClass
            : (AuthorImpl.stringClass = classForName("java.lang.String"))),
            (AuthorImpl.stringClass != null ? AuthorImpl.stringClass : (AuthorImpl.stringClass = classForName("java.lang.String"))),
            (AuthorImpl.stringClass != null ? AuthorImpl.stringClass : (AuthorImpl.stringClass = classForName("java.lang.String"))), Integer.TYPE, Integer.TYPE,
            (AuthorImpl.widgetImplClass != null ? AuthorImpl.widgetImplClass
                    : (AuthorImpl.widgetImplClass = classForName("org.apache.wookie.beans.jpa.impl.WidgetImpl"))) };

    /**
     * One flag byte per field, parallel to pcFieldNames, passed unchanged to PCRegistry for
     * OpenJPA to interpret.
     */
    private static byte[] pcFieldFlags = { 26, 26, 26, 26, 21, 5 };

    /**
     * Names LocalizedBeanImpl as the persistent superclass in the registration.
     */
    private static Class pcPCSuperclass = (AuthorImpl.localizedBeanImplClass != null ? AuthorImpl.localizedBeanImplClass
            : (AuthorImpl.localizedBeanImplClass = classForName("org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl")));

    /**
     * Records whether jpaVersion has been assigned. It is transient, so it is not serialized.
     */
    protected transient boolean pcVersionInit;

    /**
     * Class caches are filled lazily by the "x != null ? x : (x = classForName(...))" pattern used
     * throughout the static initializers.
     */
    static Class localizedBeanImplClass;

    static Class stringClass;

    static Class widgetImplClass;

    static Class authorImplClass;

    static {
        // Runs after the static fields above, because Java runs static initializers in text order,
        // so the arrays and the inherited count are already set. The blank AuthorImpl passed in
        // gives the registry an instance whose pcNewInstance methods create further objects.
        PCRegistry.register(
                authorImplClass != null ? authorImplClass
                        : (authorImplClass = classForName("org.apache.wookie.beans.jpa.impl.AuthorImpl")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Author", new AuthorImpl());
    }
}
