/*
 * Maps a row of the caseta table through ORMLite: generated id, name, number, coordinates, two
 * flags and a link to a CalleBO stored as id_calle. Only getInformacion holds logic; it builds a
 * display text from the street and number when none was set.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

@DatabaseTable(tableName = "caseta")
public class CasetaBO extends BaseBO {
	
	@DatabaseField(generatedId = true)
	private Integer id;
	
	@DatabaseField
	private String nombre;
	
	@DatabaseField
	private String numero;
	
	@DatabaseField
	private Double latitud;
	
	@DatabaseField
	private Double longitud;
	
	@DatabaseField
	private Boolean servicio_especial;
	
	@DatabaseField
	private Boolean favorito;
	
	/**
	 * Stored as the id of the referenced CalleBO. Without foreignAutoRefresh, an instance read
	 * from the table holds only that id until refreshed.
	 */
	@DatabaseField(columnName = "id_calle", foreign=true, foreignColumnName = "id")
	private CalleBO calle;
	
	
	/**
	 * Has no DatabaseField annotation, so ORMLite neither stores nor loads it.
	 */
	private String informacion;

	public CasetaBO() {}

	public CalleBO getCalle() {
		return calle;
	}

	public Boolean getFavorito() {
		return favorito;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Returns informacion unless it is null, empty or "NULL" in any case. Otherwise it joins the
	 * street name and numero, so "Real" and "12" give "Real 12".
	 */
	public String getInformacion() {
		if(informacion!=null && !informacion.equalsIgnoreCase("") && !informacion.equalsIgnoreCase("NULL"))
			return informacion;
		else
			return this.calle.getNombre()+" "+this.numero;
	}

	public Double getLatitud() {
		return latitud;
	}

	public Double getLongitud() {
		return longitud;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNumero() {
		return numero;
	}

	public Boolean getServicio_especial() {
		return servicio_especial;
	}

	public void setCalle(CalleBO calle) {
		this.calle = calle;
	}

	public void setFavorito(Boolean favorito) {
		this.favorito = favorito;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setInformacion(String informacion) {
		this.informacion = informacion;
	}

	public void setLatitud(Double latitud) {
		this.latitud = latitud;
	}

	public void setLongitud(Double longitud) {
		this.longitud = longitud;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setServicio_especial(Boolean servicio_especial) {
		this.servicio_especial = servicio_especial;
	}

}
