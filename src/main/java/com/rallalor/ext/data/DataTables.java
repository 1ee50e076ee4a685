/*
 * Extends the base table descriptors with the application's own records: user login properties,
 * upload tokens, patient profile, notifications, consulting rooms, case histories, doctor and
 * patient details, and comments. Each descriptor pairs a Columns class of field-name constants
 * with static methods that return a new array of name and one-letter type-code pairs, or, for
 * property-style descriptors, a plain array of names. Several descriptors offer more than one list
 * for the same table, such as a mini and a full list or a list and a record layout. Body and
 * attach, which are coded "O" in the record lists, also have their own lists, getBodyColumns and
 * getAttachColumns.
 */
package com.rallalor.ext.data;

/**
 * Through inheritance, IResouse and IJSONCache from the base class are also reachable under this
 * class's name.
 */
public class DataTables extends com.rallalor.data.DataTables {

	/**
	 * getPropColumns returns a plain array of names rather than pairs and leaves out the UUID
	 * column. Note that UAUTO's value is "AUTO", without the U prefix.
	 */
	public static class IUser {
		public static final String TABLE_NAME = "user";

		public static class Columns {
			/**
			 * The constant UUID holds the value "UID", so code that matches stored data by value
			 * must use "UID".
			 */
			public static final String UUID       = "UID";
			public static final String UNAME      = "UNAME";
			public static final String UPASSWORD  = "UPASSWORD";
			public static final String UAUTO      = "AUTO";
		}

		public static String[] getPropColumns() {
			return new String[] {
				Columns.UNAME,
				Columns.UPASSWORD,
				Columns.UAUTO
			};
		}
	}
	
	/**
	 * Every token column is typed "S".
	 */
	public static class IToken {
		public static final String TABLE_NAME = "tokeninfo";

		public static class Columns {
			public static final String UPLOADURL     = "UploadURL";
			public static final String DOWNLOADURL   = "DownloadURL";
			public static final String TOKENS        = "Tokens";
		}

		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.UPLOADURL, "S" },
				{ Columns.DOWNLOADURL, "S" },
				{ Columns.TOKENS, "S" }
			};
		}
	}

	/**
	 * The table name is "userinfo". getIndexColumns lists AVATAR and EMAIL right after NICKNAME,
	 * unlike the declaration order, so anything that depends on position follows this array. SEX
	 * is typed "I" here but "S" in IDoctorInfo and IPatientInfo.
	 */
	public static class IPatient {
		public static final String TABLE_NAME = "userinfo";

		public static class Columns {
			public static final String UID          = "Uid";
			public static final String SID          = "Sid";
			public static final String AUTH         = "Auth";
			public static final String NAME         = "Name";
			public static final String NICKNAME     = "Nickname";
			public static final String SEX          = "Sex";
			public static final String BIRTHDAY     = "Birthday";
			public static final String BLOODTYPE   = "BloodType";
			public static final String WEIGHT       = "Weight";
			public static final String HEIGHT       = "Height";
			public static final String ALLERGICHISTORY = "AllergicHistory";
			public static final String PATHOGRAOHY = "Pathography";
			public static final String AVATAR       = "Avatar";
			public static final String EXERCISE     = "Exercise";
			public static final String CELLPHONE    = "Cellphone";
			public static final String EMAIL        = "Email";
		}

		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.UID, "I" },
				{ Columns.SID, "S" },
				{ Columns.AUTH, "I" },
				{ Columns.NAME,"S" },
				{ Columns.NICKNAME,"S" },
				{ Columns.AVATAR, "S" },
				{ Columns.EMAIL, "S" },
				{ Columns.SEX, "I" },
				{ Columns.BIRTHDAY, "S" },
				{ Columns.BLOODTYPE, "S" },
				{ Columns.ALLERGICHISTORY, "S" },
				{ Columns.PATHOGRAOHY, "S" },
				{ Columns.HEIGHT, "I" },
				{ Columns.WEIGHT, "I" },
				{ Columns.EXERCISE, "I" },
				{ Columns.CELLPHONE, "S" }
			};
		}
	}

	/**
	 * getIndexColumns gives the stored fields, time and cmedical. getCmedicalColumns lists the two
	 * entries typed "O". The rid, cid and cname constants appear in neither list.
	 */
	public static class INotification {
		public static final String TABLE_NAME = "notification";

		public class Columns {
			public static final String RECORD_U      = "CassistantRecord";
			public static final String COMMENT_U     = "CassistantComment";
			public static final String CMEDICAL      = "cmedical";
			public static final String RECORD_RID    = "rid";
			public static final String RECORD_CID    = "cid";
			public static final String RECORD_CNAME  = "cname";
			public static final String TIME          = "time";
		}

		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.TIME, "L" },
				{ Columns.CMEDICAL, "S" }
			};
		}

		public static String[][] getCmedicalColumns() {
			return new String[][] {
				{ Columns.COMMENT_U, "O" },
				{ Columns.RECORD_U, "O" }
			};
		}
	}

	public static class IConsultingRoom {
		public static final String TABLE_NAME = "consulting_room";

		/**
		 * The constant UID maps to the value "id", the same value as the ID columns of the other
		 * descriptors.
		 */
		public class Columns {
			public static final String UID          = "id";
			public static final String NAME         = "name";
			public static final String PY           = "py";
			public static final String AVATAR       = "avatar";
			public static final String STATUS       = "status";
			public static final String TEMPLATEID   = "templateid";
		}

		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.UID, "L" },
				{ Columns.NAME, "S" },
				{ Columns.PY, "S" },
				{ Columns.AVATAR, "S" },
				{ Columns.STATUS, "I" },
				{ Columns.TEMPLATEID, "I" }
			};
		}
	}

	public static class ICaseHistory {
		public static final String TABLE_NAME = "case_history";

		/**
		 * Some constants share a value: TYPE and IF_TYPE are both "type", so they address the same
		 * entry when used on one map. CONNECT holds "content" and CITME holds "ctime".
		 */
		public class Columns {
			public static final String COMMENT      = "comment";
			public static final String CONNECT      = "content";
			public static final String AVATAR       = "avatar";
			public static final String CITME        = "ctime";
			public static final String ABSTRACT     = "abstract";
			public static final String CNAME        = "cname";
			public static final String CID          = "cid";
			public static final String TIMEVIEW     = "timeview";
			public static final String ID           = "id";
			public static final String TYPE         = "type";
			public static final String PID          = "pid";
			public static final String PNAME        = "pname";
			public static final String ATTACH       = "attach";
			public static final String IF_T         = "t";
			public static final String IF_V         = "v";
			public static final String IF_KEY       = "k";
			public static final String TEMPLATE     = "template";
			public static final String BODY         = "body";
			public static final String NAME         = "name";
			public static final String ROLE         = "role";
			public static final String STATUS       = "status";
			public static final String IF_TYPE      = "type";
			public static final String IF_FLAG      = "flag";
			public static final String VERSION      = "version";
			public static final String DESCRIPTION  = "description";
			public static final String DID          = "did";
			public static final String DNAME        = "dname";
			public static final String RNAME        = "rname";
			public static final String TEMPLATE_NAME = "template_name";
			public static final String ATTACH_AUDIO = "audio";
			public static final String ATTACH_IMAGE = "image";
			public static final String ATTACH_TEXT  = "text";
		}

		/**
		 * The list view's columns. COMMENT is typed "O" and ctime "L", while the other ids are
		 * typed "I", except id itself, which is "L".
		 */
		public static String[][] getLiColumns() {
			return new String[][] {
				{ Columns.ID, "L" },
				{ Columns.TYPE, "I" },
				{ Columns.CID, "I" },
				{ Columns.CNAME, "S" },
				{ Columns.PID, "I" },
				{ Columns.PNAME, "S" },
				{ Columns.DID, "I" },
				{ Columns.DNAME, "S" },
				{ Columns.CITME, "L" },
				{ Columns.ABSTRACT, "S" },
				{ Columns.AVATAR, "S" },
				{ Columns.COMMENT, "O" },
				{ Columns.TIMEVIEW, "I" }
			};
		}

		/**
		 * The case-history layout is the same as getCaseRecordColumns below without DID and DNAME.
		 * A change to the shared fields should be made in both lists.
		 */
		public static String[][] getCaseHistoryColumns() {
			return new String[][] {
				{ Columns.BODY, "O" },
				{ Columns.ATTACH, "O" },
				{ Columns.RNAME, "S" },
				{ Columns.AVATAR,"S" },
				{ Columns.PID,"I" },
				{ Columns.CNAME,"S" },
				{ Columns.CID,"I" },
				{ Columns.CITME,"L" },
				{ Columns.ID,"L" },
				{ Columns.TEMPLATE,"L" },
				{ Columns.TEMPLATE_NAME,"S" },
				{ Columns.COMMENT, "O" }
			};
		}

		public static String[][] getCaseRecordColumns() {
			return new String[][] {
				{ Columns.BODY, "O" },
				{ Columns.ATTACH, "O" },
				{ Columns.RNAME, "S" },
				{ Columns.AVATAR,"S" },
				{ Columns.PID,"I" },
				{ Columns.CNAME,"S" },
				{ Columns.CID,"I" },
				{ Columns.DID,"I" },
				{ Columns.DNAME,"S" },
				{ Columns.CITME,"L" },
				{ Columns.ID,"L" },
				{ Columns.TEMPLATE,"L" },
				{ Columns.TEMPLATE_NAME,"S" },
				{ Columns.COMMENT, "O" }
			};
		}

		/**
		 * Body and attach entries share t, k, type and flag. In body, v is typed "S" and comes
		 * second; in attach, it is typed "O" and comes last.
		 */
		public static String[][] getBodyColumns() {
			return new String[][] {
				{ Columns.IF_T, "S" },
				{ Columns.IF_V, "S" },
				{ Columns.IF_KEY, "I" },
				{ Columns.IF_TYPE, "S" },
				{ Columns.IF_FLAG, "S" }
			};
		}

		public static String[][] getAttachColumns() {
			return new String[][] {
				{ Columns.IF_T, "S" },
				{ Columns.IF_KEY, "I" },
				{ Columns.IF_TYPE, "S" },
				{ Columns.IF_FLAG, "S" },
				{ Columns.IF_V, "O" }
			};
		}

		public static String[][] getEditColumns() {
			return new String[][] {
				{ Columns.ID, "L" },
				{ Columns.NAME, "S" },
				{ Columns.ROLE, "S" },
				{ Columns.STATUS, "I" },
				{ Columns.TEMPLATE, "L" }
			};
		}

		/**
		 * The template layout carries its own body and attach entries, typed "O" like those in the
		 * record lists.
		 */
		public static String[][] getTemplateColumns() {
			return new String[][] {
				{ Columns.ID, "L" },
				{ Columns.VERSION, "I" },
				{ Columns.DESCRIPTION, "S" },
				{ Columns.BODY, "O" },
				{ Columns.ATTACH, "O" }
			};
		}

		/**
		 * Only content and cname, unlike IComment, which also lists id and ctime for the same
		 * field names.
		 */
		public static String[][] getCommentColumns() {
			return new String[][] {
				{ Columns.CONNECT, "S" },
				{ Columns.CNAME, "S" }
			};
		}
	}

	public static class IDoctorInfo {
		public static final String TABLE_NAME = "doctor_info";

		public static class Columns {
			public static final String UID          = "uid";
			public static final String NAME         = "name";
			public static final String SEX          = "sex";
			public static final String BIRTHDAY     = "birthday";
			public static final String PERSONID     = "personid";
			public static final String PHONE        = "phone";
			public static final String LICENSE      = "license";
			public static final String PROVINCE     = "province";
			public static final String CITY         = "city";
			public static final String HOSPITAL     = "hospital";
			public static final String TITLE        = "title";
			public static final String EMAIL        = "email";
			public static final String GOODAT       = "goodat";
			public static final String INTRODUCE    = "introduce";
			public static final String PIC          = "pic";
		}

		/**
		 * The mini list leaves out personid, phone, license and email; the full list below
		 * includes them between birthday and province and puts email after title.
		 */
		public static String[][] getIndexMiniColumns() {
			return new String[][] {
				{ Columns.UID, "I" },
				{ Columns.NAME, "S" },
				{ Columns.SEX, "S" },
				{ Columns.BIRTHDAY,"L" },
				{ Columns.PROVINCE, "S" },
				{ Columns.CITY, "S" },
				{ Columns.HOSPITAL,"S" },
				{ Columns.TITLE,"S" },
				{ Columns.GOODAT, "S" },
				{ Columns.INTRODUCE, "I" },
				{ Columns.PIC, "S" }
			};
		}

		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.UID, "I" },
				{ Columns.NAME, "S" },
				{ Columns.SEX, "S" },
				{ Columns.BIRTHDAY,"L" },
				{ Columns.PERSONID, "S" },
				{ Columns.PHONE, "S" },
				{ Columns.LICENSE, "S" },
				{ Columns.PROVINCE, "S" },
				{ Columns.CITY, "S" },
				{ Columns.HOSPITAL,"S" },
				{ Columns.TITLE,"S" },
				{ Columns.EMAIL, "S" },
				{ Columns.GOODAT, "S" },
				{ Columns.INTRODUCE, "I" },
				{ Columns.PIC, "S" }
			};
		}
	}

	public static class IPatientInfo {
		public static final String TABLE_NAME = "patient_info";

		public static class Columns {
			public static final String UID          = "uid";
			public static final String NAME         = "name";
			public static final String SEX          = "sex";
			public static final String NATIVE_ADDR  = "native_addr";
			public static final String ADDRESS      = "address";
			public static final String BIRTHDAY     = "birthday";
			public static final String PHONE        = "phone";
			public static final String PERSONID     = "personid";
			public static final String CONTACTPERSION  = "contactpersion";
			public static final String CONTACTPHONE = "contactphone";
			public static final String TEMPLATE     = "template";
			public static final String AVATAR       = "avatar";
		}

		/**
		 * The mini list leaves out personid, native_addr and template. The full list adds them,
		 * and template is its only field typed "O".
		 */
		public static String[][] getIndexMiniColumns() {
			return new String[][] {
				{ Columns.UID, "I" },
				{ Columns.NAME, "S" },
				{ Columns.SEX, "S" },
				{ Columns.AVATAR, "S" },
				{ Columns.BIRTHDAY,"L" },
				{ Columns.PHONE, "S" },
				{ Columns.ADDRESS, "S" },
				{ Columns.CONTACTPERSION,"S" },
				{ Columns.CONTACTPHONE,"S" }
			};
		}

		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.UID, "I" },
				{ Columns.NAME, "S" },
				{ Columns.SEX, "S" },
				{ Columns.AVATAR, "S" },
				{ Columns.BIRTHDAY,"L" },
				{ Columns.PERSONID, "S" },
				{ Columns.PHONE, "S" },
				{ Columns.ADDRESS, "S" },
				{ Columns.NATIVE_ADDR,"S" },
				{ Columns.CONTACTPERSION,"S" },
				{ Columns.CONTACTPHONE,"S" },
				{ Columns.TEMPLATE,"O" }
			};
		}
	}

	/**
	 * Like IJSONCache in the base class, this has no table name and only supplies a list of
	 * property keys.
	 */
	public static class IJSONData {

		public class Columns {
			public static final String H_CASEHISTORY_LIST = "h_casehistory_list";
		}

		public static String[] getPropColumns() {
			return new String[] {
				Columns.H_CASEHISTORY_LIST
			};
		}
	}

	public static class IComment {
		public static final String TABLE_NAME = "comment";

		public class Columns {
			public static final String ID           = "id";
			public static final String CNAME        = "cname";
			public static final String CONTENT      = "content";
			public static final String CTIME        = "ctime";
		}

		/**
		 * The column values match ICaseHistory's id, cname, content and ctime strings, so the same
		 * map keys serve both descriptors.
		 */
		public static String[][] getIndexColumns() {
			return new String[][] {
				{ Columns.ID, "L" },
				{ Columns.CNAME, "S" },
				{ Columns.CONTENT, "S" },
				{ Columns.CTIME, "L" }
			};
		}
	}
}
