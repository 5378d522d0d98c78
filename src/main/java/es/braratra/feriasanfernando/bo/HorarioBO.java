package es.braratra.feriasanfernando.bo;

import es.braratra.base.BaseBO;

/**
 * Not a database table. It holds eight display strings, each a place and a time, such as "Feria
 * 03.00 h".
 */
public class HorarioBO extends BaseBO {

	String JuevPrimDirUno;
	String JuevPrimDirDos;
	String JuevSecDirUno;
	String JuevSecDirDos;
	String UltimaPrimDirUno;
	String UltimaPrimDirDos;
	String UltimaSecDirUno;
	String UltimaSecDirDos;

	public HorarioBO(){}
	
	/**
	 * Arguments follow the field order exactly. All are strings, so swapping two puts a time in
	 * the wrong slot without any compile error.
	 */
	public HorarioBO(String juevPrimDirUno, String juevPrimDirDos,
			String juevSecDirUno, String juevSecDirDos,
			String ultimaPrimDirUno, String ultimaPrimDirDos,
			String ultimaSecDirUno, String ultimaSecDirDos) {
		super();
		JuevPrimDirUno = juevPrimDirUno;
		JuevPrimDirDos = juevPrimDirDos;
		JuevSecDirUno = juevSecDirUno;
		JuevSecDirDos = juevSecDirDos;
		UltimaPrimDirUno = ultimaPrimDirUno;
		UltimaPrimDirDos = ultimaPrimDirDos;
		UltimaSecDirUno = ultimaSecDirUno;
		UltimaSecDirDos = ultimaSecDirDos;
	}
	
	
	/**
	 * Each call builds a new instance, so a caller can change it without affecting others.
	 */
	public static HorarioBO horaioLineaA() {
		return new HorarioBO(
				"Parque 22.20 h", "Feria 22.44 h", "Parque 22.08 h",
				"Feria 22.32 h", "Parque 02.40 h", "Feria 03.00 h",
				"Parque 02.40 h", "Feria 03.00 h");
	}

	public static HorarioBO horaioLineaB() {
		return new HorarioBO("Gallineras 22.32 h", "Feria 22.56 h", "Gallineras 22.00 h",
				"Feria 22.25 h", "Gallineras 02.40 h", "Feria 03.00 h", "Gallineras 02.35 h",
				"Feria 03.00 h");
	}

	public static HorarioBO horaioLineaC() {
		return new HorarioBO("Caser\u00eda 22.20 h", "Feria 22.40 h", "Caser\u00eda 22.20 h",
				"Feria 22.40 h", "Caser\u00eda 02.40 h", "Feria 03.00 h", "Caser\u00eda 02.40 h",
				"Feria 03.00 h");
	}
	
	public String getJuevPrimDirDos() {
		return JuevPrimDirDos;
	}
	public String getJuevPrimDirUno() {
		return JuevPrimDirUno;
	}
	public String getJuevSecDirDos() {
		return JuevSecDirDos;
	}
	public String getJuevSecDirUno() {
		return JuevSecDirUno;
	}
	public String getUltimaPrimDirDos() {
		return UltimaPrimDirDos;
	}
	public String getUltimaPrimDirUno() {
		return UltimaPrimDirUno;
	}
	public String getUltimaSecDirDos() {
		return UltimaSecDirDos;
	}
	public String getUltimaSecDirUno() {
		return UltimaSecDirUno;
	}
	public void setJuevPrimDirDos(String juevPrimDirDos) {
		JuevPrimDirDos = juevPrimDirDos;
	}
	public void setJuevPrimDirUno(String juevPrimDirUno) {
		JuevPrimDirUno = juevPrimDirUno;
	}
	public void setJuevSecDirDos(String juevSecDirDos) {
		JuevSecDirDos = juevSecDirDos;
	}
	public void setJuevSecDirUno(String juevSecDirUno) {
		JuevSecDirUno = juevSecDirUno;
	}
	public void setUltimaPrimDirDos(String ultimaPrimDirDos) {
		UltimaPrimDirDos = ultimaPrimDirDos;
	}
	public void setUltimaPrimDirUno(String ultimaPrimDirUno) {
		UltimaPrimDirUno = ultimaPrimDirUno;
	}
	public void setUltimaSecDirDos(String ultimaSecDirDos) {
		UltimaSecDirDos = ultimaSecDirDos;
	}
	public void setUltimaSecDirUno(String ultimaSecDirUno) {
		UltimaSecDirUno = ultimaSecDirUno;
	}

}
