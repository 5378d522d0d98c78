/*
 * An ORMLite entity for the parking table: a generated id, two boxed coordinates and a text
 * address, with plain accessors.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

/**
 * Stored in table parking: where the car was left, with the address found for that point.
 */
@DatabaseTable(tableName = "parking")
public class ParkingBO extends BaseBO {

	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * A boxed Double, so a stored row can hold null here, and so can longitud.
	 */
	@DatabaseField
	private Double latitud;

	@DatabaseField
	private Double longitud;

	/**
	 * Kept alongside the coordinates; nothing in this class keeps it in step with them.
	 */
	@DatabaseField
	private String direccion;

	public ParkingBO() { super(); }

	public String getDireccion() {
		return direccion;
	}

	public Integer getId() {
		return id;
	}

	public Double getLatitud() {
		return latitud;
	}

	public Double getLongitud() {
		return longitud;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLatitud(Double latitud) {
		this.latitud = latitud;
	}

	public void setLongitud(Double longitud) {
		this.longitud = longitud;
	}

}
