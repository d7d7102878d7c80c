/*
 * Holds one dictionary row as a serializable bean with getters and setters and no checks. Parent,
 * order and hasChild are ints that read as 0 until set.
 */
package tdh.thunder.common.entity;

import java.io.Serializable;

/**
 * A row of the dictionary table: the roots are the dictionary types, their children the
 * entries, found by code with value as the display text.
 */
public class Dict implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * The code is text here, while City keeps its code as an Integer.
	 */
	private String code;
	private String value;
	/**
	 * value1 to value4 are extra columns whose meaning this class does not fix.
	 */
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	/**
	 * Links an entry to its dictionary type's row. A root row keeps whatever value it is given,
	 * which is 0 if never set.
	 */
	private int parent;
	private int order;
	private int hasChild;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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
}
