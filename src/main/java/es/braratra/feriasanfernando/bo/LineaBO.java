/*
 * ORMLite maps the four annotated fields to columns of linea, and the database assigns the id on
 * insert. Stops are kept beside those columns in a plain list filled one at a time through
 * addParadaBO.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored in table linea. tipo is IntConstants.LINEA_URBANA for an urban line and LINEA_ESPECIAL
 * for a special service. paradaBOList has no DatabaseField: it is never stored and only holds the
 * stops added with addParadaBO.
 */
@DatabaseTable(tableName = "linea")
public class LineaBO extends BaseBO {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String nombre;

	@DatabaseField
	private String descripcion;

	/**
	 * A boxed Integer, so a row stored without a type reads back as null.
	 */
	@DatabaseField
	private Integer tipo;

	/**
	 * Starts empty for every instance, including the ones ORMLite creates, so addParadaBO never
	 * meets a null list.
	 */
	private List<ParadaBO> paradaBOList = new ArrayList<ParadaBO>();

	public LineaBO() { super(); }

	public void addParadaBO(ParadaBO parada) {
		this.paradaBOList.add(parada);
	}

	public String getDescripcion() {
		return descripcion;
	}

	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	/**
	 * Returns the live list, not a copy, so changes a caller makes show up on this line.
	 */
	public List<ParadaBO> getParadaBOList() {
		return paradaBOList;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

}
