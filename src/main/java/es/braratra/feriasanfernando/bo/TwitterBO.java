/*
 * Holds one post for display as five strings: username, message, image_url, hora and
 * identificador, stored exactly as given with no parsing or checks. It has no table mapping, so
 * values arrive only through the five-argument constructor or the setters.
 */
package es.braratra.feriasanfernando.bo;

import es.braratra.base.BaseBO;

public class TwitterBO extends BaseBO {

	private String username;
	private String message;
	private String image_url;
	private String hora;
	private String identificador;
	
	
	public TwitterBO() {
	}


	/**
	 * Parameters are assigned in declaration order. All five are Strings, so a swapped argument
	 * compiles unnoticed.
	 */
	public TwitterBO(String username, String message, String image_url,
			String hora, String identificador) {
		super();
		this.username = username;
		this.message = message;
		this.image_url = image_url;
		this.hora = hora;
		this.identificador = identificador;
	}


	public String getHora() {
		return hora;
	}


	public String getIdentificador() {
		return identificador;
	}


	public String getImage_url() {
		return image_url;
	}


	public String getMessage() {
		return message;
	}


	public String getUsername() {
		return username;
	}


	public void setHora(String hora) {
		this.hora = hora;
	}


	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}


	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public void setUsername(String username) {
		this.username = username;
	}

	
}
