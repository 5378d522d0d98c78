/*
 * Holds one day's forecast. DayStartListener creates it and sets fecha, then the sky and
 * temperature listeners fill its text fields as the XML is read. All values except fecha stay as
 * the raw strings found in the document, with no conversion. It has no table mapping.
 */
package es.braratra.feriasanfernando.bo;

import es.braratra.base.BaseBO;

import java.util.Date;

public class TiempoBO extends BaseBO {
	
	/**
	 * Built from the first attribute of the dia element.
	 */
	private Date fecha;
	/**
	 * Fields ending in 0012 take the first matching element of a day, and those ending in 1224
	 * take the second. The cielo fields hold an attribute value, while the estadoCielo fields hold
	 * element text.
	 */
	private String cielo0012;
	private String tempMin0012;
	private String tempMax0012;
	private String estadoCielo0012;
	private String cielo1224;
	private String tempMin1224;
	private String tempMax1224;
	private String estadoCielo1224;
	private String tempMin;
	private String tempMax;
	

	public TiempoBO() {}
	
	public String getCielo0012() {
		return cielo0012;
	}
	public String getCielo1224() {
		return cielo1224;
	}
	public String getEstadoCielo0012() {
		return estadoCielo0012;
	}
	public String getEstadoCielo1224() {
		return estadoCielo1224;
	}
	public Date getFecha() {
		return fecha;
	}
	public String getTempMax() {
		return tempMax;
	}
	public String getTempMax0012() {
		return tempMax0012;
	}
	public String getTempMax1224() {
		return tempMax1224;
	}
	public String getTempMin() {
		return tempMin;
	}
	public String getTempMin0012() {
		return tempMin0012;
	}
	public String getTempMin1224() {
		return tempMin1224;
	}
	public void setCielo0012(String cielo0012) {
		this.cielo0012 = cielo0012;
	}
	public void setCielo1224(String cielo1224) {
		this.cielo1224 = cielo1224;
	}
	public void setEstadoCielo0012(String estadoCielo0012) {
		this.estadoCielo0012 = estadoCielo0012;
	}
	public void setEstadoCielo1224(String estadoCielo1224) {
		this.estadoCielo1224 = estadoCielo1224;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public void setTempMax(String tempMax) {
		this.tempMax = tempMax;
	}
	public void setTempMax0012(String tempMax0012) {
		this.tempMax0012 = tempMax0012;
	}
	public void setTempMax1224(String tempMax1224) {
		this.tempMax1224 = tempMax1224;
	}
	public void setTempMin(String tempMin) {
		this.tempMin = tempMin;
	}
	public void setTempMin0012(String tempMin0012) {
		this.tempMin0012 = tempMin0012;
	}
	public void setTempMin1224(String tempMin1224) {
		this.tempMin1224 = tempMin1224;
	}
	
}
