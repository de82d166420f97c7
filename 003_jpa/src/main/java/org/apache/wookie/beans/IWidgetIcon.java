/*
 * Getters and setters for an icon's source, language and boxed width and height, which may hold
 * null.
 */
package org.apache.wookie.beans;

/**
 * An icon of a widget.
 */
public interface IWidgetIcon {

	Integer getHeight();

	void setHeight(Integer height);

	String getLang();

	void setLang(String lang);

	String getSrc();

	void setSrc(String src);

	Integer getWidth();

	void setWidth(Integer width);
}
