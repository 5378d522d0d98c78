-- Source of FeriaSanFernando2013.sqlite, the prebuilt database es.braratra.db.DatabaseHelper
-- copies from the assets. Rebuild it from /work/main with:
-- python3 -c "import os,sqlite3; p='src/main/assets/FeriaSanFernando2013.sqlite'; os.path.exists(p) and os.remove(p); c=sqlite3.connect(p); c.executescript(open('src/main/assets/FeriaSanFernando2013.sql',encoding='utf-8').read()); c.close()"
--
-- Tables and columns are the ones the BOs in es.braratra.feriasanfernando.bo map. Booleans are
-- stored as 0/1. linea.tipo: 1 urban (IntConstants.LINEA_URBANA), 2 special service (LINEA_ESPECIAL).
-- linea_parada.sentido: 1 outbound (IntConstants.SENTIDO_IDA), 2 return (SENTIDO_VUELTA); stops keep
-- the order of their ids. The timetables of lines A, B and C are fixed in HorarioBO.
-- user_version equals DatabaseHelper.DATABASE_VERSION so onCreate/onUpgrade never run on it.

PRAGMA user_version = 1;

CREATE TABLE calle (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	codigo VARCHAR,
	nombre VARCHAR
);

CREATE TABLE caseta (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	nombre VARCHAR,
	numero VARCHAR,
	latitud DOUBLE PRECISION,
	longitud DOUBLE PRECISION,
	servicio_especial BOOLEAN,
	favorito BOOLEAN,
	id_calle INTEGER REFERENCES calle (id)
);

CREATE TABLE dia (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	dia VARCHAR,
	descripcion VARCHAR
);

CREATE TABLE evento (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	hora VARCHAR,
	descripcion VARCHAR,
	lugar VARCHAR,
	dia INTEGER REFERENCES dia (id)
);

CREATE TABLE linea (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	nombre VARCHAR,
	descripcion VARCHAR,
	tipo INTEGER
);

CREATE TABLE parada (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	nombre VARCHAR
);

CREATE TABLE linea_parada (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	sentido INTEGER,
	id_linea INTEGER REFERENCES linea (id),
	id_parada INTEGER REFERENCES parada (id)
);

-- Where the user left the car: MiCocheAct keeps at most one row. Empty at first.
CREATE TABLE parking (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	latitud DOUBLE PRECISION,
	longitud DOUBLE PRECISION,
	direccion VARCHAR
);

-- Streets of the fairground, inside the box BuscadorMapAct centres on
-- (36.692631, -6.129255) to (36.69812, -6.121466).
INSERT INTO calle (id, codigo, nombre) VALUES (1, 'C01', 'Calle Camarón de la Isla');
INSERT INTO calle (id, codigo, nombre) VALUES (2, 'C02', 'Calle Real de la Feria');
INSERT INTO calle (id, codigo, nombre) VALUES (3, 'C03', 'Calle Salinas');
INSERT INTO calle (id, codigo, nombre) VALUES (4, 'C04', 'Paseo de la Bahía');

INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (1, 'Peña Flamenca La Isleña', '2', 36.69350, -6.12810, 0, 0, 1);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (2, 'Hermandad del Nazareno', '4', 36.69372, -6.12780, 0, 0, 1);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (3, 'Club Náutico Isleño', '6', 36.69395, -6.12750, 0, 0, 1);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (4, 'Caseta Municipal', '1', 36.69510, -6.12600, 0, 0, 2);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (5, 'Asociación de Vecinos Bahía Sur', '3', 36.69530, -6.12570, 0, 0, 2);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (6, 'Peña Cultural El Cante', '5', 36.69555, -6.12540, 0, 0, 2);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (7, 'Los Salineros', '10', 36.69640, -6.12420, 0, 0, 3);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (8, 'Peña Sevillista Isleña', '12', 36.69665, -6.12390, 0, 0, 3);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (9, 'Puesto de Socorro', '1', 36.69420, -6.12300, 1, 0, 4);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (10, 'Policía Local', '3', 36.69440, -6.12270, 1, 0, 4);
INSERT INTO caseta (id, nombre, numero, latitud, longitud, servicio_especial, favorito, id_calle) VALUES (11, 'Aseos públicos', '5', 36.69460, -6.12240, 1, 0, 4);

-- Fair days and their events. FirstUpdateTask deletes event 63, sets the hora of 39 and the
-- lugar of 52.
INSERT INTO dia (id, dia, descripcion) VALUES (1, 'Miércoles 29 de mayo', 'Inauguración');
INSERT INTO dia (id, dia, descripcion) VALUES (2, 'Jueves 30 de mayo', 'Día de la Isla');
INSERT INTO dia (id, dia, descripcion) VALUES (3, 'Viernes 31 de mayo', 'Día del caballo');
INSERT INTO dia (id, dia, descripcion) VALUES (4, 'Sábado 1 de junio', 'Día de los niños');

INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (37, '21:30 horas', 'Pregón de la feria', 'Caseta Municipal', 1);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (38, '23:00 horas', 'Encendido del alumbrado', NULL, 1);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (44, '23:30 horas', 'Baile en las casetas', '', 1);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (39, '18:00 horas', 'Pasacalles de gigantes y cabezudos', 'Calle Real', 2);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (40, '20:00 horas', 'Concurso de sevillanas', 'Caseta Municipal', 2);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (41, '00:00 horas', 'Fuegos artificiales', '', 2);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (52, '12:00 horas', 'Exhibición ganadera', 'Recinto ferial', 3);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (53, '13:30 horas', 'Paseo de caballos y enganches', NULL, 3);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (62, '17:00 horas', 'Día del niño: atracciones a precio reducido', NULL, 4);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (63, '19:00 horas', 'Concierto de la Banda Municipal', 'Caseta Municipal', 4);
INSERT INTO evento (id, hora, descripcion, lugar, dia) VALUES (64, '23:30 horas', 'Fin de fiesta', 'Caseta Municipal', 4);

-- Bus lines: A and B urban, C a special service.
INSERT INTO linea (id, nombre, descripcion, tipo) VALUES (1, 'Línea A', 'Parque - Feria', 1);
INSERT INTO linea (id, nombre, descripcion, tipo) VALUES (2, 'Línea B', 'Gallineras - Feria', 1);
INSERT INTO linea (id, nombre, descripcion, tipo) VALUES (3, 'Línea C', 'Casería - Feria', 2);

INSERT INTO parada (id, nombre) VALUES (1, 'Parque Almirante Laulhé');
INSERT INTO parada (id, nombre) VALUES (2, 'Plaza del Rey');
INSERT INTO parada (id, nombre) VALUES (3, 'Calle Real (Ayuntamiento)');
INSERT INTO parada (id, nombre) VALUES (4, 'Recinto Ferial');
INSERT INTO parada (id, nombre) VALUES (5, 'Barriada Gallineras');
INSERT INTO parada (id, nombre) VALUES (6, 'Estación de Renfe');
INSERT INTO parada (id, nombre) VALUES (7, 'Plaza de la Iglesia');
INSERT INTO parada (id, nombre) VALUES (8, 'Casería de Ossio');
INSERT INTO parada (id, nombre) VALUES (9, 'Bahía Sur');

-- Line A: outbound Parque, Plaza del Rey, Calle Real, Feria; return Feria, Plaza de la Iglesia, Parque.
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (1, 1, 1, 1);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (2, 1, 1, 2);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (3, 1, 1, 3);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (4, 1, 1, 4);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (5, 2, 1, 4);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (6, 2, 1, 7);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (7, 2, 1, 1);
-- Line B: outbound Gallineras, Renfe, Feria; return Feria, Gallineras.
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (8, 1, 2, 5);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (9, 1, 2, 6);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (10, 1, 2, 4);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (11, 2, 2, 4);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (12, 2, 2, 5);
-- Line C: outbound Casería, Bahía Sur, Calle Real, Feria; return Feria, Bahía Sur, Casería.
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (13, 1, 3, 8);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (14, 1, 3, 9);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (15, 1, 3, 3);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (16, 1, 3, 4);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (17, 2, 3, 4);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (18, 2, 3, 9);
INSERT INTO linea_parada (id, sentido, id_linea, id_parada) VALUES (19, 2, 3, 8);
