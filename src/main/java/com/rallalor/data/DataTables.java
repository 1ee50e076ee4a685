/*
 * Describes stored tables as a table name, a nested Columns class of column-name constants, and a
 * static method that returns the columns as name and one-letter type-code pairs. IJSONCache has no
 * table name; it only supplies the property keys that Variable loads from shared preferences. The
 * class extends DataBase and is extended in turn by com.rallalor.ext.data.DataTables, which
 * inherits these nested descriptors.
 */
package com.rallalor.data;

import com.rallalor.util.DataBase;

public class DataTables extends DataBase {

	public static class IResouse {
		public static final String TABLE_NAME = "resouse";

		/**
		 * Columns is a non-static inner class, but it holds only constants, so callers read them
		 * as Columns.ID without creating an instance.
		 */
		public class Columns {
			public static final String ID         = "id";
			public static final String URL        = "url";
			public static final String IPV        = "ipv";
			public static final String SIZE       = "size";
			public static final String LEVEL      = "level";
			public static final String COUNT      = "count";
			public static final String UID        = "uid";	
			public static final String FLAG       = "flag";
			public static final String ENCRYPTION = "encryption";
			public static final String CREATETIME = "createtime";
		}

		/**
		 * A new array is built on each call, so a caller can change its copy without affecting
		 * later calls. The pairs follow the declaration order of Columns.
		 */
		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.ID, "L" },
				{ Columns.URL, "S" },
				{ Columns.IPV, "S" },
				{ Columns.SIZE, "L" },
				{ Columns.LEVEL, "I" },
				{ Columns.COUNT, "I" },
				{ Columns.UID, "I" },
				{ Columns.FLAG, "S" },
				{ Columns.ENCRYPTION, "L" },
				{ Columns.CREATETIME, "L" }
			};
		}

	}

	public static class IJSONCache {

		public class Columns {
			public static final String NOTIFICATION = "notification";
			public static final String NOTIFICATION_TIME = "notification_time";
		}

		/**
		 * Variable.getVal loads exactly these keys from storage, so only "notification" can be
		 * read back from storage by that method.
		 */
		public static String[] getPropColumns() {
			return new String[] {
				Columns.NOTIFICATION
			};
		}
	}
}
