/*
 * Builds the addresses of the server endpoints from two base hosts. DOMAIN prefixes the /mobile
 * and /explorer endpoints, and DOMAIN_V prefixes the /v1 endpoints. Entries with %s or %d are
 * String.format templates whose arguments fill the placeholders from left to right. Because each
 * URL is a static final constant expression, its value is fixed at build time from the base it
 * concatenates, and code that uses it has to be rebuilt after a base changes.
 */
package com.rallalor.ext.data;

public class ConfigUri {
    public static final String DOMAIN  = "http://www.health-portal.example";
    
    public static final boolean DEBUG = false;
    
    public static final String DOMAIN_V          = "http://checkup.cloud-service.example:8080";
    public static final String URI_SEND_SMS      = DOMAIN + "/mobile/cmedical?a=sendsms";
    /**
     * Takes one argument, the phone number; type and source are fixed in the template.
     */
    public static final String URI_SEND_SMS_V    = DOMAIN_V + "/v1/auth/sendcode?phone=%s&type=1&source=sun";
    public static final String URI_VERIFY        = DOMAIN + "/mobile/cmedical?a=verify";
    public static final String URI_VERIFY_V      = DOMAIN_V + "/v1/auth/signup?source=sun";
    public static final String URI_LOGIN         = DOMAIN + "/mobile/cmedical?a=login";
    public static final String URI_LOGOUT        = DOMAIN + "/mobile/cmedical?a=logout";
    
    /**
     * The arguments are the session id, then the files value.
     */
    public static final String URI_GET_UPTOKEN_V = DOMAIN_V + "/v1/file/uptoken?sid=%s&files=%s";
    
    public static final String URI_UPDATE_USERINFO_V = DOMAIN_V + "/v1/user/info?sid=%s";
    public static final String URI_UPLOADDATA2_V     = DOMAIN_V + "/v1/physicalsign/upload2?sid=%s";
    /**
     * Takes three arguments in this order: session id, start date, end date. The offset is fixed
     * at 0, so every query starts from the first result.
     */
    public static final String URI_QUERY2_V          = DOMAIN_V + "/v1/physicalsign/query2?sid=%s&type=all&startdate=%s&enddate=%s&offset=0";
    public static final String URI_DELDATA_V         = DOMAIN_V + "/v1/physicalsign/delete?sid=%s&startdate=%s";
    public static final String URI_RESET_PASSWD_V    = DOMAIN_V + "/v1/auth/resetpassword";

    /**
     * ARG_TYPE and ARG_TIME are query-parameter prefixes that end in "=", ready for a value to be
     * appended.
     */
    public static final String ARG_TYPE = "type=";
    public static final String ARG_TIME = "time=";
    public static final String URI_NOTIFICATION    = DOMAIN + "/mobile/notification?p=%s&t=cmedical";
    public static final String URI_TOKEN           = DOMAIN + "/mobile/token?a=get&os=android";
    public static final String URI_UPLOAD          = DOMAIN + "/mobile/explorer?os=android";
    public static final String URI_RESET_PASSWD    = DOMAIN + "/mobile/cmedical?a=resetpasswd";
    public static final String URI_UPDATE_PASSWD   = DOMAIN + "/mobile/cmedical?a=updatepasswd";
    /**
     * The %d placeholders require an integral argument. Passing a String, for example, makes
     * String.format throw IllegalFormatConversionException.
     */
    public static final String URI_GET_DOCTOR_INFO = DOMAIN + "/mobile/cmedical?a=getdinfo&id=%d";
    public static final String URI_GET_PATIENT_INFO = DOMAIN + "/mobile/cmedical?a=getpinfo&id=%d";
    public static final String URI_UPDATE_PATIENT_INFO = DOMAIN + "/mobile/cmedical?a=updatepatientinfo";
    public static final String URI_CREATE_RECORD   = DOMAIN + "/mobile/cmedical?a=createrecord";
    public static final String URI_GET_CASE_LIST   = DOMAIN + "/mobile/cmedical?a=getreclist";
    public static final String URI_GET_COMMENT     = DOMAIN + "/mobile/cmedical?a=getcomments&id=%d";
    public static final String URI_ADD_COMMENT     = DOMAIN + "/mobile/cmedical?a=addcomment";
    public static final String URI_GET_TEMPLATE    = DOMAIN + "/mobile/cmedical?a=gettemplate&id=%d&type=2";
    public static final String URI_GET_TEMPLATE_LIST = DOMAIN + "/mobile/cmedical?a=getroomlist";
    public static final String URI_CASEHISTORY     = DOMAIN + "/mobile/cmedical?a=getrecord&id=%d";
    /**
     * String.format inserts data as given without URL-encoding it, so characters such as & or
     * spaces in data change the resulting query.
     */
    public static final String URI_QRCODE          = DOMAIN + "/mobile?t=qrcode&data=%s";
    public static final String URI_EXCEPTION       = DOMAIN + "/mobile?t=exception&os=android";
    public static final String URI_SUGGESTION      = DOMAIN + "/mobile?t=suggestion&os=android";
    public static final String URI_UPDATE          = DOMAIN + "/mobile?t=update&os=android";
    /**
     * A local asset page, not an address on either server host.
     */
    public static final String URI_PROTECTION      = "file:///android_asset/protection.htm";
    /**
     * The first argument is the resource id and the second is the thumb value; URI_RESOURCE_ALL
     * takes only the id.
     */
    public static final String URI_RESOURCE        = DOMAIN + "/explorer?id=%s&thumb=%s";
    public static final String URI_RESOURCE_ALL    = DOMAIN + "/explorer?id=%s";
}
