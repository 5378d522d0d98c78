/*
 * An ORMLite entity for the parada table, holding only a generated id and a name, with plain
 * accessors.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

/**
 * Stored in table parada. LineaParadaBO rows link it to the lines that stop there.
 */
@DatabaseTable(tableName = "parada")
public class ParadaBO extends BaseBO {

	/**
	 * Null until the row is inserted, when the database assigns it.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String nombre;

	public ParadaBO() { super(); }

	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
