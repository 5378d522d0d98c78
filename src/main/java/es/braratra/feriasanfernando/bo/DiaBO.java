/*
 * Maps a row of the dia table through ORMLite with a generated id, a dia text and a description.
 * EventoBO refers to it through its dia column, which stores this id.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

@DatabaseTable(tableName = "dia")
public class DiaBO extends BaseBO {

	
	@DatabaseField(generatedId = true)
	private Integer id;
	
	@DatabaseField
	private String dia;
	
	@DatabaseField
	private String descripcion;
	
	public DiaBO() { super(); }
	
	public String getDescripcion() {
		return descripcion;
	}
	public String getDia() {
		return dia;
	}

	public Integer getId() {
		return id;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setDia(String dia) {
		this.dia = dia;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	
}
