package org.apache.wookie.beans;

/**
 * A bean that carries the lang and dir attributes of localized text.
 */
public interface ILocalizedBean {

	String getDir();

	void setDir(String dir);

	String getLang();

	void setLang(String lang);
}
