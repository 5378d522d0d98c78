/*
 * A serializable triple of id, title and description, with an empty constructor, one that sets all
 * three fields, and plain accessors.
 */
package es.braratra.feriasanfernando.bo;

import es.braratra.base.BaseBO;

/**
 * Not a database table. A useful phone: titulo names it and descripcion holds the number dialled.
 */
public class TelefonosInteresBO extends BaseBO {

	private Integer id;

	private String titulo;

	private String descripcion;

	public TelefonosInteresBO() { super(); }

	/**
	 * For building entries in code. The id is whatever the caller passes; nothing generates it.
	 */
	public TelefonosInteresBO(Integer id, String titulo, String descripcion) {
		super();
		this.id = id;
		this.titulo = titulo;
		this.descripcion = descripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public Integer getId() {
		return id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

}
