/*
 * Wraps a SQLite database named by the caller, offering raw query and execute helpers. It also has
 * a static openDatabase that copies a raw resource into place before opening it. query and execSQL
 * go through the SQLiteOpenHelper connection, which is opened on first use, while openDatabase
 * bypasses the helper and opens the file path itself. No schema is created or migrated: onCreate
 * commits an empty transaction and onUpgrade does nothing.
 */
package com.fendarex.healthcare.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBService extends SQLiteOpenHelper {

	private Context context;

	private String dbName;
	private static final int DB_VERSION = 1;

	private static String TAG = "DBService";

	public DBService(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, databaseName, factory, version);
		this.context = context;
		this.dbName = databaseName;
	}

	/**
	 * 构造DBService类:获取数据库
	 * 
	 * @param context
	 * @param dbName
	 */
	public DBService(Context context, String dbName) {
		super(context, dbName, null, DB_VERSION);

		this.context = context;
		this.dbName = dbName;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.setTransactionSuccessful();
			Log.d(TAG, "\u93c1\u7248\u5d41\u6434\u64b4\u579a\u9354\u71b7\u7f13\u7ed4\u5b36\u7d12");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * query execute sql-statement
	 * 
	 * @param sql
	 * @param args
	 * @return
	 */
	public Cursor query(String sql, String[] args) {
		// The returned Cursor belongs to the caller, who must close it; the connection itself
		// stays open and cached by the helper.
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery(sql, args);
	}

	/**
	 * execSQL execute sql-statement
	 * 
	 * @param sql
	 * @param args
	 */
	public void execSQL(String sql, String[] args) {
		SQLiteDatabase db = getWritableDatabase();
		// With null args the unbound form is used, so sql must then contain no ? placeholders.
		if (args != null) {
			db.execSQL(sql, args);
		} else {
			db.execSQL(sql);
		}
	}

	/**
	 * openDatabase - 获得数据库连接
	 * 
	 * @param context
	 *            , dbFilePath, db file path
	 * @param resid
	 *            , db file rawId
	 * 
	 * @return database
	 */
	public static SQLiteDatabase openDatabase(Context context,
			String dbFilePath, int resid) {
		SQLiteDatabase database = null;
		String dbFileDir = "";
		try {
			// A path with no slash makes substring throw, which the outer catch turns into a null
			// return.
			dbFileDir = dbFilePath.substring(0, dbFilePath.lastIndexOf("/"));
			File dir = new File(dbFileDir);
			if (!dir.exists())
				dir.mkdirs();
			File dbFile = new File(dbFilePath);
			if (!dbFile.exists()) {
				// The resource stream is opened before the inner try, so if opening it fails, the
				// temp file is never touched and control goes to the outer catch.
				InputStream is = context.getResources().openRawResource(resid);
				FileOutputStream fos = null;
				File tmpFile = new File(dbFilePath + ".tmp");
				try {
					tmpFile.createNewFile();

					fos = new FileOutputStream(tmpFile);
					byte[] buffer = new byte[8192];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					fos = null;
					// Renaming only after a complete write keeps a half-copied file from ever
					// appearing at dbFilePath.
					if (!tmpFile.renameTo(dbFile))
						throw new IOException("rename failed: " + dbFilePath);
				} finally {
					try {
						if (fos != null)
							fos.close();
					} finally {
						// Runs whether or not closing fos threw. After a successful rename the
						// temp path no longer exists, so the delete only removes leftovers from a
						// failed copy.
						is.close();
						tmpFile.delete();
					}
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
		} catch (Exception e) {
			Log.e("DBService", e.getMessage());
			return database;
		}
		return database;
	}
}
