package es.braratra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import es.braratra.feriasanfernando.bo.CalleBO;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.DiaBO;
import es.braratra.feriasanfernando.bo.EventoBO;
import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.bo.LineaParadaBO;
import es.braratra.feriasanfernando.bo.ParadaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Uses a prebuilt SQLite file shipped in assets instead of creating tables. The file is copied on
 * first construction, and each entity's DAO is created once and cached.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	private Context context;

	/*
	 * Datos del archivo de base de datos.
	 */
	private static final String DATABASE_NAME = "FeriaSanFernando2013.sqlite";
	/**
	 * SQLiteOpenHelper compares this against the file's stored version when the database is
	 * opened, and calls onUpgrade on devices holding a lower one.
	 */
	private static final int DATABASE_VERSION = 1;

	/*
	 * Se crea el objeto DAO y el RuntimeDAO para cada una de las tablas, de
	 * este modo podemos hacer las consultas y llamadas a la base de datos desde
	 * los DAO.
	 */
	private Dao<CasetaBO, Integer> casetaDao = null;
	private RuntimeExceptionDao<CasetaBO, Integer> casetaRuntimeDao = null;
	private RuntimeExceptionDao<CalleBO, Integer> calleDao = null;
	private RuntimeExceptionDao<LineaBO, Integer> lineaDao = null;
	private RuntimeExceptionDao<ParadaBO, Integer> paradaDao = null;
	private RuntimeExceptionDao<LineaParadaBO, Integer> lineaParadaDao = null;
	private RuntimeExceptionDao<ParkingBO, Integer> parkingDao = null;
	private RuntimeExceptionDao<DiaBO, Integer> diaDao = null;
	private RuntimeExceptionDao<EventoBO, Integer> eventoDao = null;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;

		// SQLiteOpenHelper opens lazily, so copying after super() still happens before the first
		// open. An existing file is never overwritten, even if the asset changes.
		String pathToDatabase = getDatabasePath(this.context, DATABASE_NAME);
		if (!new File(pathToDatabase).exists()) {
			// Se copia la base de datos de assets a la carpeta correspondiente.
			try {
				this.copyDatabaseFromAssets(context, DATABASE_NAME);
			} catch (IOException e) {
				Log.e("Base de datos", "Database " + DATABASE_NAME
						+ " does not exists and there is no Original Version in Asset dir");
				// A partial copy is removed and no empty database is opened, so the next start
				// copies it again.
				new File(pathToDatabase).delete();
				throw new RuntimeException(e);
			}
		}
	}

	// Método para copiar el archivo desde la carpeta /assets del paquete.
	private void copyDatabaseFromAssets(Context context, String databaseName)
			throws IOException {

		InputStream databaseInputStream = context.getAssets().open(databaseName);
		String pathToDatabase = getDatabasePath(context, databaseName);
		File databaseDir = new File(pathToDatabase).getParentFile();
		if (!databaseDir.exists()) {
			// mkdir creates only the last directory. Context.getDatabasePath normally creates
			// this databases folder already.
			databaseDir.mkdir();
		}

		OutputStream databaseOutputStream = new FileOutputStream(pathToDatabase);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while ((length = databaseInputStream.read(buffer)) > 0) {
			databaseOutputStream.write(buffer, 0, length);
		}

		databaseOutputStream.flush();
		databaseOutputStream.close();
		databaseInputStream.close();
	}

	// Método para obtener la dirección de la base de datos: donde SQLiteOpenHelper la abre.
	private static String getDatabasePath(Context context, String databaseName) {
		return context.getDatabasePath(databaseName).getPath();
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		/*
		 * Como queremos quedarnos con la versión de nuestra BD no realizamos
		 * ninguna operación.
		 */
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
	/*
	 * Al actualizar se borra la tabla y se llama a onCreate.
	 */
		try {
			Log.i(DatabaseHelper.class.getName(), "onUpgrade");

			TableUtils.dropTable(connectionSource, Object.class,
					true);

			onCreate(db, connectionSource);

		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Aqui se crean e inicializan los DAO. Se llama a la función mediante databaseHelper.getCasetaDao por 
	 * ejemplo cada vez que se vaya a hacer una modificación en la BD referida al objeto CasetaBO.
	 * 
	 * @return CasetaDao
	 */
	public final RuntimeExceptionDao<CasetaBO, Integer> getCasetaDao() {
		// Each getter creates its RuntimeExceptionDao on the first call and returns that same
		// instance afterwards. Its methods throw unchecked exceptions instead of SQLException.
		if (casetaRuntimeDao == null) {
			casetaRuntimeDao = getRuntimeExceptionDao(CasetaBO.class);
		}
		return casetaRuntimeDao;
	}

	public final RuntimeExceptionDao<CalleBO, Integer> getCalleDao() {
		if (calleDao == null) {
			calleDao = getRuntimeExceptionDao(CalleBO.class);
		}
		return calleDao;
	}
	
	public final RuntimeExceptionDao<LineaBO, Integer> getLineaDao() {
		if (lineaDao == null) {
			lineaDao = getRuntimeExceptionDao(LineaBO.class);
		}
		return lineaDao;
	}
	
	@Override
	public void close() {
		super.close();
		// No hace casetaDao, casetaRuntimeDao ... = null;
	}
	
	public final RuntimeExceptionDao<ParadaBO, Integer> getParadaDao() {
		if (paradaDao == null) {
			paradaDao = getRuntimeExceptionDao(ParadaBO.class);
		}
		return paradaDao;
	}
	
	public final RuntimeExceptionDao<LineaParadaBO, Integer> getLineaParadaDao() {
		if (lineaParadaDao == null) {
			lineaParadaDao = getRuntimeExceptionDao(LineaParadaBO.class);
		}
		return lineaParadaDao;
	}
	
	public final RuntimeExceptionDao<ParkingBO, Integer> getParkingDao() {
		if (parkingDao == null) {
			parkingDao = getRuntimeExceptionDao(ParkingBO.class);
		}
		return parkingDao;
	}
	
	public final RuntimeExceptionDao<DiaBO, Integer> getDiaDao() {
		if (diaDao == null) {
			diaDao = getRuntimeExceptionDao(DiaBO.class);
		}
		return diaDao;
	}
	
	public final RuntimeExceptionDao<EventoBO, Integer> getEventoDao() {
		if (eventoDao == null) {
			eventoDao = getRuntimeExceptionDao(EventoBO.class);
		}
		return eventoDao;
	}

}
