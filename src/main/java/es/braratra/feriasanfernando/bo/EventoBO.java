package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

/**
 * Stored in table evento. Each event belongs to one DiaBO, while hora, descripcion and lugar are
 * kept as free text.
 */
@DatabaseTable(tableName = "evento")
public class EventoBO extends BaseBO {
	
	@DatabaseField(generatedId = true)
	private Integer id;
	
	@DatabaseField
	private String hora;
	
	@DatabaseField
	private String descripcion;
	
	@DatabaseField
	private String lugar;
	
	/**
	 * Column dia holds the id of the DiaBO, not its dia text.
	 */
	@DatabaseField(columnName = "dia", foreign=true, foreignColumnName = "id")
	private DiaBO dia;

	public EventoBO() { super(); }

	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @return the dia
	 */
	public DiaBO getDia() {
		return dia;
	}

	/**
	 * @return the hora
	 */
	public String getHora() {
		return hora;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the lugar
	 */
	public String getLugar() {
		return lugar;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @param dia the dia to set
	 */
	public void setDia(DiaBO dia) {
		this.dia = dia;
	}

	/**
	 * @param hora the hora to set
	 */
	public void setHora(String hora) {
		this.hora = hora;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param lugar the lugar to set
	 */
	public void setLugar(String lugar) {
		this.lugar = lugar;
	}
	
}
