/*
 * Holds one city row as a serializable bean with getters and setters and no checks. The rows form
 * a tree through parent, and order and hasChild are also kept as ints.
 */
package tdh.thunder.common.entity;

import java.io.Serializable;

/**
 * A row of the city table: code is the area code (330106), value the name, value1 "lon,lat",
 * parent the parent row, pinyinCode the search key.
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Boxed, so getCode returns null until the code is set. setCode only takes an int, so it
	 * cannot set the code back to null.
	 */
	private Integer code;
	private String value;
	private int order;
	/**
	 * Kept as an int rather than a boolean, and never checked here.
	 */
	private int hasChild;
	private String value1;
	/**
	 * value2 to value4 are extra columns whose meaning this class does not fix.
	 */
	private String value2;
	private String value3;
	private String value4;
	/**
	 * An int, so a row whose parent was never set reads as 0.
	 */
	private int parent;
	private String pinyinCode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getHasChild() {
		return hasChild;
	}

	public void setHasChild(int hasChild) {
		this.hasChild = hasChild;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public String getPinyinCode() {
		return pinyinCode;
	}

	public void setPinyinCode(String pinyinCode) {
		this.pinyinCode = pinyinCode;
	}
}
