package org.apache.wookie.beans;

/**
 * A start file of a widget.
 */
public interface IStartFile {

	String getCharset();

	void setCharset(String charset);

	String getLang();

	void setLang(String lang);

	String getUrl();

	void setUrl(String url);
}
