/*
 * An ORMLite entity for the calle table, with a generated id, a codigo and a nombre, plus plain
 * accessors.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

/**
 * Stored in table calle. CasetaBO rows point to its id through their id_calle column.
 */
@DatabaseTable(tableName = "calle")
public class CalleBO extends BaseBO {

	/**
	 * The database assigns this on insert, so a street that has not been saved yet has a null id.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String codigo;

	@DatabaseField
	private String nombre;

	/**
	 * ORMLite builds rows through this no-argument constructor.
	 */
	public CalleBO() { super(); }

	public String getCodigo() {
		return codigo;
	}

	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
