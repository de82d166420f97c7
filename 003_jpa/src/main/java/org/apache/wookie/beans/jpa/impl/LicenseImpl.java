/*
 * Stores a widget license's href and text, plus a generated id, an optimistic-lock version and a
 * lazily loaded owning widget, as a JPA entity mapped to the License table. Each public getter and
 * setter goes through a private static pc accessor. With no StateManager attached, the accessor
 * reads or writes the field directly; with one attached, it first reports the read to it, or hands
 * it the old and new values. Field indices are this class's position in pcFieldNames plus the
 * superclass's managed count of 2, so href is 2 and widget is 6. Replace, provide and copy
 * therefore pass any index below 2 to LocalizedBeanImpl. The static block registers the field
 * metadata and a template instance with PCRegistry when the class loads.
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
import org.apache.wookie.beans.ILicense;
import org.apache.wookie.beans.jpa.IInverseRelationship;

/**
 * Java Bean class holding data about a Widget license.
 */
@Entity(name = "License")
@Table(name = "License")
public class LicenseImpl extends LocalizedBeanImpl implements ILicense, IInverseRelationship<WidgetImpl>, PersistenceCapable {
	
	/**
	 * Constructor.
	 */
	public LicenseImpl(){
		super();
	}
	
	/**
	 * Primary key, generated by the provider; pcCopyKeyFieldsFromObjectId fills it from an IntId
	 * object id.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="id", nullable=false)
	private int id;
	
	/**
	 * Optimistic-lock version; pcVersionInit records that it has been given a value.
	 */
	@Version
	@Column(name="jpa_version")
	private int jpaVersion;
	
	@Basic
	@Column(name="href")
	private String href;

	@Basic
	@Column(name="text")
	private String text;
	
	/**
	 * Owning widget, joined through widget_id and loaded lazily; the only shown setter path is
	 * updateInverseRelationship.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="widget_id", referencedColumnName="id")
	private WidgetImpl widget;
	
	@Override
	public void updateInverseRelationship(WidgetImpl owningObject) {
		// Goes through pcSetwidget so an attached StateManager sees the change instead of it being
		// a bare field write.
		pcSetwidget(this, owningObject);
	}
	
	@Override
	public String getHref() {
		return pcGethref(this);
	}
	@Override
	public void setHref(String href) {
		pcSethref(this, href);
	}
	@Override
	public String getText() {
		return pcGettext(this);
	}
	@Override
	public void setText(String text) {
		pcSettext(this, text);
	}

/**
 * Class caches filled on first use by the "cache != null ? cache : (cache = classForName(...))"
 * pattern below.
 */
static Class localizedBeanImplClass;

static Class stringClass;

static Class widgetImplClass;

static Class licenseImplClass;

/**
 * Local indices are offset by this count; LocalizedBeanImpl reports 2, so href, id, jpaVersion,
 * text and widget become 2 to 6.
 */
private static int pcInheritedFieldCount = LocalizedBeanImpl.pcGetManagedFieldCount();
/**
 * The order of this array fixes each field's local index; pcFieldTypes and pcFieldFlags are
 * parallel to it, entry by entry.
 */
private static String[] pcFieldNames = {"href", "id", "jpaVersion", "text", "widget", };
private static Class[] pcFieldTypes = {(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))),Integer.TYPE,Integer.TYPE,(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String"))),(widgetImplClass!=null?widgetImplClass:(widgetImplClass=classForName("org.apache.wookie.beans.jpa.impl.WidgetImpl"))),};
private static byte[] pcFieldFlags = {26,26,21,26,5,};
private static Class pcPCSuperclass = (localizedBeanImplClass!=null?localizedBeanImplClass:(localizedBeanImplClass=classForName("org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl")));

static {
	// Registers under the alias "License" with a template instance, whose pcNewInstance overloads
	// make further managed instances.
	PCRegistry.register((licenseImplClass!=null?licenseImplClass:(licenseImplClass=classForName("org.apache.wookie.beans.jpa.impl.LicenseImpl"))),
	pcFieldNames,
	pcFieldTypes,
	pcFieldFlags,
	pcPCSuperclass,
	"License", new LicenseImpl());
}


/**
 * Set to true when jpaVersion is replaced by the StateManager, or set while no StateManager is
 * attached.
 */
protected transient boolean pcVersionInit;

public int pcGetEnhancementContractVersion(){
	return 2;
}

 /**
  * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so static field
  * initializers can call it.
  */
 static Class classForName(String name){try{return Class.forName(name);} catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}

/**
 * Clears the inherited dir and lang first, then resets this class's fields to null or 0.
 */
protected void pcClearFields(){

super.pcClearFields();
this.href = null;
this.id = 0;
this.jpaVersion = 0;
this.text = null;
this.widget = null;
}

/**
 * Builds a fresh instance, optionally cleared, attaches sm, then copies the key from oid into id;
 * oid must be an IntId or the cast fails.
 */
public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,Object oid,boolean clear
){

LicenseImpl result = new LicenseImpl();
if (clear) {
	result.pcClearFields();
}
result.pcStateManager = sm;
result.pcCopyKeyFieldsFromObjectId (oid); 
return result;
}

public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,boolean clear
){

LicenseImpl result = new LicenseImpl();
if (clear) {
	result.pcClearFields();
}
result.pcStateManager = sm;
return result;
}

/**
 * 5 own fields plus 2 inherited gives 7, so the valid indices run from 0 to 6.
 */
protected static int pcGetManagedFieldCount() {
	return  5 + LocalizedBeanImpl.pcGetManagedFieldCount();
}

/**
 * Example: index 4 gives i = 2, so jpaVersion is replaced and pcVersionInit becomes true; index 1
 * gives i = -1 and goes to the superclass. Index 7 and above throws IllegalArgumentException. The
 * StateManager must be attached, since it supplies each value.
 */
public void pcReplaceField(int index) {
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		super.pcReplaceField(index);
		return;
	}

	switch (i) {
	case 0: this.href = this.pcStateManager.replaceStringField(this, index); return;
	case 1: this.id = this.pcStateManager.replaceIntField(this, index); return;
	case 2: this.jpaVersion = this.pcStateManager.replaceIntField(this, index); this.pcVersionInit = true; return;
	case 3: this.text = this.pcStateManager.replaceStringField(this, index); return;
	case 4: this.widget = (WidgetImpl) this.pcStateManager.replaceObjectField(this, index); return;

	default: throw new IllegalArgumentException();
	}
}

public void pcReplaceFields(int[] indices) {
	for (int i = 0; i < indices.length; i++) {
		this.pcReplaceField(indices[i]);
	}
}

/**
 * Reverse of pcReplaceField: pushes the current value of the indexed field to the StateManager,
 * using the same index arithmetic and range.
 */
public void pcProvideField(int index){
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		super.pcProvideField(index);
		return;
	}

	switch(i) {
	case 0: this.pcStateManager.providedStringField(this, index, this.href);
	return;
	case 1: this.pcStateManager.providedIntField(this, index, this.id);
	return;
	case 2: this.pcStateManager.providedIntField(this, index, this.jpaVersion);
	return;
	case 3: this.pcStateManager.providedStringField(this, index, this.text);
	return;
	case 4: this.pcStateManager.providedObjectField(this, index, this.widget);
	return;

	default: throw new IllegalArgumentException();
	}
}

public void pcProvideFields(int[] indices) {
	for (int i = 0; i < indices.length; i++) {
		this.pcProvideField(indices[i]);
	}
}

/**
 * Copies the raw field from o without telling the StateManager; lower indices are copied by the
 * superclass.
 */
protected void pcCopyField (LicenseImpl o, int index){
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		super.pcCopyField(o, index);
		return;
	}

	switch (i) {
	case 0: this.href = o.href; return;
	case 1: this.id = o.id; return;
	case 2: this.jpaVersion = o.jpaVersion; return;
	case 3: this.text = o.text; return;
	case 4: this.widget = o.widget; return;

	default: throw new IllegalArgumentException();
	}
}

/**
 * Both instances must share one non-null StateManager; the checks run before any field is copied,
 * so a mismatch copies nothing.
 */
public void pcCopyFields (Object from,int[] indices){
	LicenseImpl o = (LicenseImpl) from;
	if (o.pcStateManager != this.pcStateManager) { throw new IllegalArgumentException(); }
	if (this.pcStateManager == null) { throw new IllegalStateException();}
	for (int i = 0; i < indices.length; i++) {
		pcCopyField(o, indices[i]);
	}
}

/**
 * Copying key fields into an object id is not supported for this class; both overloads throw
 * InternalException.
 */
public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid){
	throw new InternalException();
}

public void pcCopyKeyFieldsToObjectId(Object oid){
	throw new InternalException();
}

/**
 * Passes the superclass's key fields first, then stores the IntId value at index
 * pcInheritedFieldCount + 1, which is 3 for id.
 */
public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid){

	super.pcCopyKeyFieldsFromObjectId(consumer, oid);
	IntId o = (IntId) oid;
	consumer.storeIntField(pcInheritedFieldCount + 1, o.getId());
}

public void pcCopyKeyFieldsFromObjectId(Object oid){

	super.pcCopyKeyFieldsFromObjectId(oid);
	IntId o = (IntId) oid;
	this.id = o.getId();
}

/**
 * Builds the IntId from its string form; obj must be a String.
 */
public Object pcNewObjectIdInstance(Object obj){
	return new IntId((licenseImplClass!=null?licenseImplClass:(licenseImplClass=classForName("org.apache.wookie.beans.jpa.impl.LicenseImpl"))), (String) obj);
}

/**
 * Builds the IntId from the current id value.
 */
public Object pcNewObjectIdInstance(){
	return new IntId((licenseImplClass!=null?licenseImplClass:(licenseImplClass=classForName("org.apache.wookie.beans.jpa.impl.LicenseImpl"))), this.id);
}

/**
 * Reports the access first, which gives the StateManager a chance to load the field before it is
 * returned.
 */
private final static String pcGethref(LicenseImpl instance){
	if (instance.pcStateManager == null){
		return instance.href;
	}
	instance.pcStateManager.accessingField(0 + pcInheritedFieldCount);
	return instance.href;
}

/**
 * With a StateManager, the field is not assigned here; settingStringField receives the old and the
 * new value instead.
 */
private final static void pcSethref(LicenseImpl instance, String str){
	if (instance.pcStateManager == null) {
		instance.href = (str);
		return;
	}
	instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 0, instance.href, str, 0);
}

private final static int pcGetid(LicenseImpl instance){
	if (instance.pcStateManager == null){
		return instance.id;
	}
	instance.pcStateManager.accessingField(1 + pcInheritedFieldCount);
	return instance.id;
}

private final static void pcSetid(LicenseImpl instance, int i){
	if (instance.pcStateManager == null) {
		instance.id = (i);
		return;
	}
	instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 1, instance.id, i, 0);
}

private final static int pcGetjpaVersion(LicenseImpl instance){
	if (instance.pcStateManager == null){
		return instance.jpaVersion;
	}
	instance.pcStateManager.accessingField(2 + pcInheritedFieldCount);
	return instance.jpaVersion;
}

/**
 * Only the unmanaged path marks pcVersionInit; a managed version change goes through
 * settingIntField.
 */
private final static void pcSetjpaVersion(LicenseImpl instance, int i){
	if (instance.pcStateManager == null) {
		instance.jpaVersion = (i);
		instance.pcVersionInit = true;
		return;
	}
	instance.pcStateManager.settingIntField(instance, pcInheritedFieldCount + 2, instance.jpaVersion, i, 0);
}

private final static String pcGettext(LicenseImpl instance){
	if (instance.pcStateManager == null){
		return instance.text;
	}
	instance.pcStateManager.accessingField(3 + pcInheritedFieldCount);
	return instance.text;
}

private final static void pcSettext(LicenseImpl instance, String str){
	if (instance.pcStateManager == null) {
		instance.text = (str);
		return;
	}
	instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 3, instance.text, str, 0);
}

private final static WidgetImpl pcGetwidget(LicenseImpl instance){
	if (instance.pcStateManager == null){
		return instance.widget;
	}
	instance.pcStateManager.accessingField(4 + pcInheritedFieldCount);
	return instance.widget;
}

/**
 * Same pattern for the lazy widget reference, using settingObjectField at local index 4.
 */
private final static void pcSetwidget(LicenseImpl instance, WidgetImpl obj){
	if (instance.pcStateManager == null) {
		instance.widget = (obj);
		return;
	}
	instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 4, instance.widget, obj, 0);
}
}
