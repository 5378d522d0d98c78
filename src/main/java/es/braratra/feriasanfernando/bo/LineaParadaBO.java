/*
 * Maps a row of the linea_parada table that links one LineaBO to one ParadaBO with an Integer
 * sentido, storing the links as id_linea and id_parada. Instances read from the table hold only
 * the ids of the linked objects until those are refreshed.
 */
package es.braratra.feriasanfernando.bo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.braratra.base.BaseBO;

@DatabaseTable(tableName = "linea_parada")
public class LineaParadaBO extends BaseBO {
	
	 @DatabaseField(generatedId = true)
	 private Integer id;
	 
	 @DatabaseField
	 private Integer sentido;
	    
	 @DatabaseField(columnName = "id_linea",foreign=true, foreignColumnName = "id")
	 private LineaBO linea;
	 
	 @DatabaseField(columnName = "id_parada",foreign=true, foreignColumnName = "id")
	 private ParadaBO parada;
 
	 public LineaParadaBO (){}

	 /**
	  * Sets all four fields, including id, which the table otherwise generates on insert.
	  */
	 public LineaParadaBO(Integer id, LineaBO linea, ParadaBO parada, Integer sentido) {
		 this.id = id;
		 this.linea = linea;
		 this.parada = parada;
		 this.sentido = sentido;
	 }

	public Integer getId() {
		return id;
	}

	public LineaBO getLinea() {
		return linea;
	}

	public ParadaBO getParada() {
		return parada;
	}

	public Integer getSentido() {
		return sentido;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLinea(LineaBO linea) {
		this.linea = linea;
	}

	public void setParada(ParadaBO parada) {
		this.parada = parada;
	}

	public void setSentido(Integer sentido) {
		this.sentido = sentido;
	}
	
}
