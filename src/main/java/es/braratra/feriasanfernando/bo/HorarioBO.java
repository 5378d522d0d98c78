/*
 * Holds one line's timetable as eight display strings, each a place followed by a time, and offers
 * three static factories returning fixed timetables. It carries no table mapping, so values come
 * only from the factories, the constructor or the setters. Each getter and setter reads or writes
 * one field unchanged.
 */
package es.braratra.feriasanfernando.bo;

import es.braratra.base.BaseBO;

public class HorarioBO extends BaseBO {

	/**
	 * Fields come in four Uno/Dos pairs. In all three factories the Uno entry names a place other
	 * than Feria and the Dos entry names Feria.
	 */
	String juevPrimDirUno;
	String juevPrimDirDos;
	String juevSecDirUno;
	String juevSecDirDos;
	String ultimaPrimDirUno;
	String ultimaPrimDirDos;
	String ultimaSecDirUno;
	String ultimaSecDirDos;

	public HorarioBO(){}
	
	/**
	 * Arguments are assigned in declaration order. All eight are Strings, so swapping two still
	 * compiles but shows the wrong time in the wrong slot.
	 */
	public HorarioBO(String juevPrimDirUno, String juevPrimDirDos,
			String juevSecDirUno, String juevSecDirDos,
			String ultimaPrimDirUno, String ultimaPrimDirDos,
			String ultimaSecDirUno, String ultimaSecDirDos) {
		super();
		this.juevPrimDirUno = juevPrimDirUno;
		this.juevPrimDirDos = juevPrimDirDos;
		this.juevSecDirUno = juevSecDirUno;
		this.juevSecDirDos = juevSecDirDos;
		this.ultimaPrimDirUno = ultimaPrimDirUno;
		this.ultimaPrimDirDos = ultimaPrimDirDos;
		this.ultimaSecDirUno = ultimaSecDirUno;
		this.ultimaSecDirDos = ultimaSecDirDos;
	}
	
	
	/**
	 * Each call builds a new instance, so setters used on one result do not affect later calls.
	 * Here juevSecDirUno, the third argument, is "Parque 22.08 h".
	 */
	public static HorarioBO horarioLineaA() {
		return new HorarioBO(
				"Parque 22.20 h", "Feria 22.44 h", "Parque 22.08 h",
				"Feria 22.32 h", "Parque 02.40 h", "Feria 03.00 h",
				"Parque 02.40 h", "Feria 03.00 h");
	}

	public static HorarioBO horarioLineaB() {
		return new HorarioBO("Gallineras 22.32 h", "Feria 22.56 h", "Gallineras 22.00 h",
				"Feria 22.25 h", "Gallineras 02.40 h", "Feria 03.00 h", "Gallineras 02.35 h",
				"Feria 03.00 h");
	}

	public static HorarioBO horarioLineaC() {
		return new HorarioBO("Caser\u00eda 22.20 h", "Feria 22.40 h", "Caser\u00eda 22.20 h",
				"Feria 22.40 h", "Caser\u00eda 02.40 h", "Feria 03.00 h", "Caser\u00eda 02.40 h",
				"Feria 03.00 h");
	}
	
	public String getJuevPrimDirDos() {
		return juevPrimDirDos;
	}
	public String getJuevPrimDirUno() {
		return juevPrimDirUno;
	}
	public String getJuevSecDirDos() {
		return juevSecDirDos;
	}
	public String getJuevSecDirUno() {
		return juevSecDirUno;
	}
	public String getUltimaPrimDirDos() {
		return ultimaPrimDirDos;
	}
	public String getUltimaPrimDirUno() {
		return ultimaPrimDirUno;
	}
	public String getUltimaSecDirDos() {
		return ultimaSecDirDos;
	}
	public String getUltimaSecDirUno() {
		return ultimaSecDirUno;
	}
	public void setJuevPrimDirDos(String juevPrimDirDos) {
		this.juevPrimDirDos = juevPrimDirDos;
	}
	public void setJuevPrimDirUno(String juevPrimDirUno) {
		this.juevPrimDirUno = juevPrimDirUno;
	}
	public void setJuevSecDirDos(String juevSecDirDos) {
		this.juevSecDirDos = juevSecDirDos;
	}
	public void setJuevSecDirUno(String juevSecDirUno) {
		this.juevSecDirUno = juevSecDirUno;
	}
	public void setUltimaPrimDirDos(String ultimaPrimDirDos) {
		this.ultimaPrimDirDos = ultimaPrimDirDos;
	}
	public void setUltimaPrimDirUno(String ultimaPrimDirUno) {
		this.ultimaPrimDirUno = ultimaPrimDirUno;
	}
	public void setUltimaSecDirDos(String ultimaSecDirDos) {
		this.ultimaSecDirDos = ultimaSecDirDos;
	}
	public void setUltimaSecDirUno(String ultimaSecDirUno) {
		this.ultimaSecDirUno = ultimaSecDirUno;
	}

}
