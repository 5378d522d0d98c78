/*
 * A serializable pair of an id and a house number kept as text, with plain accessors and no
 * database mapping.
 */
package es.braratra.feriasanfernando.bo;

import es.braratra.base.BaseBO;

/**
 * Not a database table. One house number of a street, as read from caseta.numero.
 */
public class NumBO extends BaseBO {

	private Integer id;

	private String num;

	public NumBO() { super(); }

	public Integer getId() {
		return id;
	}

	public String getNum() {
		return num;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
