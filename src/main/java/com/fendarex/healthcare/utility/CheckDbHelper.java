/*
 * Gives access to a prepackaged SQLite file. On first use, openDatabase copies a raw resource to
 * the given path, then opens that file directly with SQLiteDatabase instead of going through the
 * helper's own lifecycle. The helper's onCreate and onUpgrade do nothing, so an instance never
 * builds or migrates a schema; CheckDbManager uses only the static method.
 */
package com.fendarex.healthcare.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CheckDbHelper extends SQLiteOpenHelper {

	// 版本号
	private static final int DATABASE_VERSION = 1;
	/**
	 * Used only by the one-argument constructor, which opens a file of this name at version 1.
	 */
	private static String dbName = "check.db";

	public CheckDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * 重写构造方法：将数据库的文件名传递给父类
	 */
	public CheckDbHelper(Context context) {
		// 创建要给数据库(文件)，字符串数据库文件的名字(带扩展名)
		super(context, dbName, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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
			// Everything before the last slash is the directory. A path with no slash makes
			// lastIndexOf return -1, so substring throws and the catch below returns null.
			dbFileDir = dbFilePath.substring(0, dbFilePath.lastIndexOf("/"));
			File dir = new File(dbFileDir);
			if (!dir.exists()){
					dir.mkdirs();

			}
			File dbFile = new File(dbFilePath);
			if (!dbFile.exists()) {
				InputStream is = null;
				FileOutputStream fos = null;
				// The copy goes into a sibling .tmp file and is renamed only after a full write. A
				// crash mid-copy therefore never leaves a partial database at dbFilePath, which
				// the exists check would accept next time.
				File tmpFile = new File(dbFilePath + ".tmp");
				boolean copied = false;
				try {
					is = context.getResources().openRawResource(resid);
					tmpFile.createNewFile();

					fos = new FileOutputStream(tmpFile);
					byte[] buffer = new byte[8192];
					int count = 0;
					// read returns -1 at end of stream, which ends the loop; bytes are written in
					// chunks of up to 8192.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					fos = null;
					if (!tmpFile.renameTo(dbFile)) {
						throw new IOException("rename failed: " + dbFilePath);
					}
					copied = true;
				} finally {
					if (fos != null) {
						try { fos.close(); } catch (IOException ignored) { }
					}
					if (is != null) {
						try { is.close(); } catch (IOException ignored) { }
					}
					// copied is set only after the rename succeeds, so any earlier failure removes
					// the partial temp file.
					if (!copied) {
						tmpFile.delete();
					}
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
		} catch (Exception e) {
			// Any failure, from the copy or from the open, is logged and yields null, so callers
			// must handle a null database.
			Log.e("DBService", e.getMessage());
			return database;
		}
		return database;
	}

}
