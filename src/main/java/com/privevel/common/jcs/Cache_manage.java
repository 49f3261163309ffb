/*
 * Serializable bean holding a cache entry's type, name, description, key, value, mark and index,
 * plus a separate string key/value pair and a string array. It has only getters and setters.
 */
package com.privevel.common.jcs;

import java.io.Serializable;

public class Cache_manage implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 6775762871027023927L;
	private String cachetype = "";
	private String cacheName = "";
	private String cacheDes = "";
	/**
	 * cacheVal and cacheKey are Objects, so serializing succeeds only if the values stored in them
	 * are serializable too.
	 */
	private Object cacheVal = "";
	private Object cacheKey = "";
	
	private String key="";
	
	private String value="";
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public Object getCacheKey() {
		return cacheKey;
	}
	public void setCacheKey(Object cacheKey) {
		this.cacheKey = cacheKey;
	}
	private String cacheMark = "";
	/**
	 * Unlike the other strings, this one starts as null.
	 */
	private String cacheIndex;
	/**
	 * Starts as an empty array rather than null. The getter and setter pass this array reference
	 * itself, so changes to it are shared.
	 */
	private String[] selectedCache = new String[0];
	public String getCacheDes() {
		return cacheDes;
	}
	public void setCacheDes(String cacheDes) {
		this.cacheDes = cacheDes;
	}
	public String getCacheIndex() {
		return cacheIndex;
	}
	public void setCacheIndex(String cacheIndex) {
		this.cacheIndex = cacheIndex;
	}
	public String getCacheMark() {
		return cacheMark;
	}
	public void setCacheMark(String cacheMark) {
		this.cacheMark = cacheMark;
	}
	public String getCacheName() {
		return cacheName;
	}
	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}
	public String getCachetype() {
		return cachetype;
	}
	public void setCachetype(String cachetype) {
		this.cachetype = cachetype;
	}
	public Object getCacheVal() {
		return cacheVal;
	}
	public void setCacheVal(Object cacheVal) {
		this.cacheVal = cacheVal;
	}
	public String[] getSelectedCache() {
		return selectedCache;
	}
	public void setSelectedCache(String[] selectedCache) {
		this.selectedCache = selectedCache;
	}

}
