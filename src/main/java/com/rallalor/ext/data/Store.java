/*
 * Builds and caches per-user storage paths for chart, chat and doctor data beneath the directory
 * that StoreHelper reports through getUserDirectory(). Each getter computes its path once and
 * passes that first result through make(). After that it returns the cached string. The two
 * resource getters are keyed by an id and rebuild their path when the id changes. select() and
 * reset() clear every cached path and size, so the next call rebuilds them for the newly selected
 * user. A single shared instance is created lazily by getInstance().
 */
package com.rallalor.ext.data;

import com.rallalor.util.StoreHelper;

import java.io.File;

public class Store extends StoreHelper {
	
	private static final String CHART_PATH = "chart/";
	private static final String CHAT_PATH = "chat/";
	private static final String DOCTOR_PATH = "doctor/";

	/**
	 * Lazily created shared instance; getInstance() does no locking around the null check.
	 */
	private static Store _instance = null;
	
	private String sd_chart_path = null;
	private String sd_chart_resource_path = null;
	private String sd_chart_zip_path = null;
	private String sd_chart_temp_path = null;
	private long sd_chart_size = 0;
	
	private String sd_doctor_path = null;
	private String sd_doctor_resource_path = null;
	private String sd_doctor_zip_path = null;
	private String sd_doctor_temp_path = null;
	private long sd_doctor_size = 0;
	
	private String sd_chat_path = null;
	private String sd_chat_resource_path = null;
	/**
	 * Key for the cached chat resource path, read and written only by getChatResourceDirectory().
	 * reset() leaves it alone, but clearing the path still forces a rebuild.
	 */
	private int sd_chart_resource_path_id = 0;
	/**
	 * Key for the cached doctor resource path, read and written only by
	 * getDoctorResourceDirectory(). It is not reset either, and the null path forces a rebuild.
	 */
	private int sd_doctor_resource_path_id = 0;

	public static Store getInstance() {
		if (_instance == null) {
			_instance = new Store();
		}
		return _instance;
	}

	public Store() {
		super("/fendarex/healthcasemo/");	
	}
	
	@Override
	public void select(int uid) {
		// Caches are cleared before the superclass switches user, so no path from the previous
		// user survives the switch.
		reset();
		super.select(uid);
	}
	
	@Override
	public void reset() {
		super.reset();
		sd_chart_path = null;
		sd_chart_resource_path = null;
		sd_chart_zip_path = null;
		sd_chart_temp_path = null;
		sd_chat_path = null;
		sd_chat_resource_path = null;
		sd_chart_size = 0;
		sd_doctor_path = null;
		sd_doctor_resource_path = null;
		sd_doctor_zip_path = null;
		sd_doctor_temp_path = null;
		sd_doctor_size = 0;
	}

	// getChatDirectory //////////////////////////////////////////////
	public String getChatDirectory() {
		// Returns null while no user directory is known and nothing is cached. For example, a user
		// directory of U/ yields U/chat/.
		if (sd_chat_path == null && getUserDirectory() != null) {
			sd_chat_path = getUserDirectory() + CHAT_PATH;
			return make(sd_chat_path);
		}
		return sd_chat_path;
	}
	
	// getChatResourceDirectory ///////////////////////////////////
	public String getChatResourceDirectory( int oid ) {
		// The cached path is reused only if the id matches the one it was built for. Any other id
		// rebuilds it.
		if (sd_chat_resource_path != null && sd_chart_resource_path_id == oid) {
			return sd_chat_resource_path;
		}
		
		sd_chart_resource_path_id = oid;
		// For oid 7 and a chat directory of U/chat/, this builds U/chat/7/resource/.
		sd_chat_resource_path = getChatDirectory() + oid + "/" + "resource/";
		return make(sd_chat_resource_path);
	}

	// getChartDirectory /////////////////////////////////////////////
	public String getChartDirectory() {
		if( sd_chart_path == null && getUserDirectory() != null ) {
			sd_chart_path = getUserDirectory() + CHART_PATH;
			return make( sd_chart_path );
		}
		return sd_chart_path;
	}

	// getChartResourceDirectory ///////////////////////////////////
	public String getChartResourceDirectory() {
		// Built on getChartDirectory(), so U/chart/ becomes U/chart/resource/. The zip and temp
		// getters below follow the same pattern with zip/ and temp/.
		if( sd_chart_resource_path == null ) {
			sd_chart_resource_path = getChartDirectory() + "resource/";
			return make( sd_chart_resource_path );
		}
		return sd_chart_resource_path;
	}
	
	// getChartZipDirectory //////////////////////////////////////
	public String getChartZipDirectory() {
		if( sd_chart_zip_path == null ) {
			sd_chart_zip_path = getChartDirectory() + "zip/";
			return make( sd_chart_zip_path );
		}
		return sd_chart_zip_path;
	}
	
	// getChartTempDirectory ////////////////////////////////////////////
	public String getChartTempDirectory() {
		if( sd_chart_temp_path == null ) {
			sd_chart_temp_path = getChartDirectory() + "temp/";
			return make( sd_chart_temp_path );
		}
		return sd_chart_temp_path;
	}

	public long getChartDirectorySize() {
		// Zero doubles as "not yet measured", so a directory whose measured size is 0 is measured
		// again on every call.
		if( sd_chart_size == 0 ) {
			sd_chart_size = getFileSize( new File(getChartDirectory()) );
		}
		return sd_chart_size;
	}
	

	public String getDoctorDirectory() {
		if( sd_doctor_path == null && getUserDirectory() != null ) {
			sd_doctor_path = getUserDirectory() + DOCTOR_PATH;
			return make( sd_doctor_path );
		}
		return sd_doctor_path;
	}

	// getDoctorResourceDirectory ///////////////////////////////////
	public String getDoctorResourceDirectory( int to ) {
		if( sd_doctor_resource_path != null && sd_doctor_resource_path_id==to) {
			return sd_doctor_resource_path;
		}
		sd_doctor_resource_path_id = to;
		// For id 3 and a doctor directory of U/doctor/, this builds U/doctor/3/resource/.
		sd_doctor_resource_path = getDoctorDirectory() + to + "/" + "resource/";
		return make( sd_doctor_resource_path );
	}
	
	// getDoctorZipDirectory //////////////////////////////////////
	public String getDoctorZipDirectory() {
		if( sd_doctor_zip_path == null ) {
			sd_doctor_zip_path = getDoctorDirectory() + "zip/";
			return make( sd_doctor_zip_path );
		}
		return sd_doctor_zip_path;
	}
	
	// getDoctorTempDirectory ////////////////////////////////////////////
	public String getDoctorTempDirectory() {
		if( sd_doctor_temp_path == null ) {
			sd_doctor_temp_path = getDoctorDirectory() + "temp/";
			return make( sd_doctor_temp_path );
		}
		return sd_doctor_temp_path;
	}

	public long getDoctorDirectorySize() {
		if( sd_doctor_size == 0 ) {
			sd_doctor_size = getFileSize( new File(getDoctorDirectory()));
		}
		return sd_doctor_size;
	}
	
	/**
	 * Returns the uri unchanged.
	 */
	public String check(String uri) {
		return uri;
	}
}
