/*
 * Holds the dir and lang columns as a mapped superclass for subclasses such as LicenseImpl, and
 * carries the runtime state every subclass instance shares: the StateManager and the detached
 * state. Its two fields take indices 0 and 1, and its managed count of 2 is the offset subclasses
 * add to their own indices. Most status queries delegate to the StateManager and return false or
 * null when none is attached. Being abstract, it registers no template instance, and both
 * pcNewInstance overloads throw UserException.
 */
package org.apache.wookie.beans.jpa.impl;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.UserException;
import org.apache.wookie.beans.ILocalizedBean;

/**
 * Abstract superclass for all JPA Java Beans supporting lang and dir attributes
 */
@MappedSuperclass
public abstract class LocalizedBeanImpl implements ILocalizedBean, PersistenceCapable {

	@Basic
	@Column(name = "dir")
	private String dir;
	
	@Basic
	@Column(name = "lang")
	private String lang;
	
	@Override
	public String getDir() {
		return pcGetdir(this);
	}

	@Override
	public void setDir(String dir) {
		pcSetdir(this, dir);
	}

	@Override
	public String getLang() {
		return pcGetlang(this);
	}

	@Override
	public void setLang(String lang) {
		pcSetlang(this, lang);
	}

static Class stringClass;

static Class localizedBeanImplClass;
	
private static int pcInheritedFieldCount = 0;
private static String[] pcFieldNames = {"dir", "lang", };
private static Class[] pcFieldTypes = {stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")),stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")),};
private static byte[] pcFieldFlags = {26,26,};
private static Class pcPCSuperclass = null;


static {
	// Registered without a superclass and with a null template, since this abstract class cannot
	// be instantiated.
	PCRegistry.register((localizedBeanImplClass!=null?localizedBeanImplClass:(localizedBeanImplClass=classForName("org.apache.wookie.beans.jpa.impl.LocalizedBeanImpl"))),
	pcFieldNames,
	pcFieldTypes,
	pcFieldFlags,
	pcPCSuperclass,
	"LocalizedBeanImpl", null);
}

/**
 * Null means the instance is unmanaged; the accessors and status methods all check this before
 * delegating.
 */
protected transient StateManager pcStateManager;



public int pcGetEnhancementContractVersion(){
	return 2;
}

 static Class classForName(String name){try{return Class.forName(name);} catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}

protected void pcClearFields(){

this.dir = null;
this.lang = null;
}

public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,Object oid,boolean clear
){

throw new UserException();
}

public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm,boolean clear
){

throw new UserException();
}

protected static int pcGetManagedFieldCount() {
	return  2 + 0;
}

/**
 * With no inherited fields, a negative index has no owner and throws; 0 is dir, 1 is lang,
 * anything higher throws.
 */
public void pcReplaceField(int index) {
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		throw new IllegalArgumentException();
	}

	switch (i) {
	case 0: this.dir = this.pcStateManager.replaceStringField(this, index); return;
	case 1: this.lang = this.pcStateManager.replaceStringField(this, index); return;

	default: throw new IllegalArgumentException();
	}
}

public void pcReplaceFields(int[] indices) {
	for (int i = 0; i < indices.length; i++) {
		this.pcReplaceField(indices[i]);
	}
}

public void pcProvideField(int index){
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		throw new IllegalArgumentException();
	}

	switch(i) {
	case 0: this.pcStateManager.providedStringField(this, index, this.dir);
	return;
	case 1: this.pcStateManager.providedStringField(this, index, this.lang);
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
 * Raw field copy with no StateManager notification; subclasses call this for indices 0 and 1.
 */
protected void pcCopyField (LocalizedBeanImpl o, int index){
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		throw new IllegalArgumentException();
	}

	switch (i) {
	case 0: this.dir = o.dir; return;
	case 1: this.lang = o.lang; return;

	default: throw new IllegalArgumentException();
	}
}

/**
 * Requires the same non-null StateManager on both instances, checked before any field is copied.
 */
public void pcCopyFields (Object from,int[] indices){
	LocalizedBeanImpl o = (LocalizedBeanImpl) from;
	if (o.pcStateManager != this.pcStateManager) { throw new IllegalArgumentException(); }
	if (this.pcStateManager == null) { throw new IllegalStateException();}
	for (int i = 0; i < indices.length; i++) {
		pcCopyField(o, indices[i]);
	}
}

public Object pcGetGenericContext(){

if (pcStateManager == null)
	return null;
return pcStateManager.getGenericContext();
}

public Object pcFetchObjectId(){

if (pcStateManager == null)
	return null;
return pcStateManager.fetchObjectId();
}

public boolean pcIsDeleted(){

if (pcStateManager == null)
	return false;
return pcStateManager.isDeleted();
}

/**
 * Runs RedefinitionHelper.dirtyCheck on the StateManager before asking it isDirty.
 */
public boolean pcIsDirty(){

if (pcStateManager == null)
	return false;
RedefinitionHelper.dirtyCheck(pcStateManager);
return pcStateManager.isDirty();
}

public boolean pcIsNew(){

if (pcStateManager == null)
	return false;
return pcStateManager.isNew();
}

public boolean pcIsPersistent(){

if (pcStateManager == null)
	return false;
return pcStateManager.isPersistent();
}

public boolean pcIsTransactional(){

if (pcStateManager == null)
	return false;
return pcStateManager.isTransactional();
}

public boolean pcSerializing(){

if (pcStateManager == null)
	return false;
return pcStateManager.serializing();
}

/**
 * Marks the named field dirty through the StateManager; does nothing on an unmanaged instance.
 */
public void pcDirty(java.lang.String s){

if (pcStateManager == null)
	return;
pcStateManager.dirty(s);
}

public org.apache.openjpa.enhance.StateManager pcGetStateManager(){

return pcStateManager;
}

public Object pcGetVersion(){

if (pcStateManager == null)
	return null;
return pcStateManager.getVersion();
}

/**
 * Synchronized so that concurrent swaps do not race; an existing StateManager decides what
 * replaces it, otherwise sm is taken as is.
 */
public synchronized void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm)   throws   java.lang.SecurityException {

if (pcStateManager != null)
	pcStateManager = pcStateManager.replaceStateManager(sm);
else
	pcStateManager = sm;
}

/**
 * This class has no key fields, so the four key-copy methods do nothing; subclasses call them
 * first and then handle their own id.
 */
public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid){

}

public void pcCopyKeyFieldsToObjectId(Object oid){

}

public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid){

}

public void pcCopyKeyFieldsFromObjectId(Object oid){

}

/**
 * No object id exists at this level, so both overloads return null.
 */
public Object pcNewObjectIdInstance(){

return null;
}

public Object pcNewObjectIdInstance(Object obj){

return null;
}

/**
 * Getter pattern used by every managed field: read directly when unmanaged, otherwise report the
 * access with the field's index first.
 */
private final static String pcGetdir(LocalizedBeanImpl instance){
	if (instance.pcStateManager == null){
		return instance.dir;
	}
	instance.pcStateManager.accessingField(0 + pcInheritedFieldCount);
	return instance.dir;
}

/**
 * Setter pattern: direct write when unmanaged, otherwise old and new values go to the StateManager
 * and the field is not assigned here.
 */
private final static void pcSetdir(LocalizedBeanImpl instance, String str){
	if (instance.pcStateManager == null) {
		instance.dir = (str);
		return;
	}
	instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 0, instance.dir, str, 0);
}

private final static String pcGetlang(LocalizedBeanImpl instance){
	if (instance.pcStateManager == null){
		return instance.lang;
	}
	instance.pcStateManager.accessingField(1 + pcInheritedFieldCount);
	return instance.lang;
}

private final static void pcSetlang(LocalizedBeanImpl instance, String str){
	if (instance.pcStateManager == null) {
		instance.lang = (str);
		return;
	}
	instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 1, instance.lang, str, 0);
}

/**
 * A StateManager's answer wins. Without one, a detached state other than null or DESERIALIZED
 * means TRUE. Otherwise the result is null, meaning unknown, because pcisDetachedStateDefinitive
 * returns false.
 */
public java.lang.Boolean pcIsDetached(){

if (this.pcStateManager != null) {
	if (this.pcStateManager.isDetached()) {
		return Boolean.TRUE;
	} else {
		return Boolean.FALSE;
	}
}
if ((this.pcGetDetachedState() == null) || (this.pcGetDetachedState() == PersistenceCapable.DESERIALIZED)) {
	if (pcisDetachedStateDefinitive()) {
		return Boolean.FALSE;
	} else {
		return null;
	}
} else {
	return Boolean.TRUE;
}
}

private boolean pcisDetachedStateDefinitive(){

return false;
}

public java.lang.Object pcGetDetachedState(){

return this.pcDetachedState;
}

public void pcSetDetachedState(java.lang.Object state){

this.pcDetachedState = state;
}

/**
 * Transient, so it is never written as a persistent or serialized field by default.
 */
private transient Object pcDetachedState;
}
