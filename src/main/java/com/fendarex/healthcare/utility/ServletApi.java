/*
 * Wraps calls to a remote health service: each endpoint method builds a URL from the shared host
 * string, often with a session id in the query, then goes through postInfo or getInfo to
 * queryStringForPost or queryStringForGet. Those build the request, run it on a new client and
 * return the UTF-8 body only for HTTP 200. The host in strurl is static state read by every call,
 * so setStrurl must run before the calls that should use a different server. Non-200 replies give
 * null, and IO or protocol failures give fixed marker strings instead of exceptions.
 */
package com.fendarex.healthcare.utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServletApi
{

    private static String	strurl				= "health-api.example:8080";

    public static String getStrurl()
    {
        return strurl;
    }

    public static void setStrurl(String strurl)
    {
        ServletApi.strurl = strurl;
    }

    public static String postInfo(String urlStr, String data)
    {
        String result = queryStringForPost(urlStr, data);
        return result;
    }

    public static String getInfo(String urlStr)
    {
        String result = queryStringForGet(urlStr);
        return result;
    }

    public static String userLogin(String data)
    {
        String urlStr = "http://" + strurl +
            "/v1/auth/signin";
        return postInfo(urlStr, data);
    }

    public static String queryState(String codes)
    {
        // The codes are appended to the query string as given, without URL encoding.
        String urlStr = "http://" + strurl + "/SunnyMonitor/regist!queryCodesState.action?";
        String param = "codesQuery=" + codes;
        // The empty body makes getHttpPost attach no entity, so this POST sends only its query
        // parameters.
        return postInfo(urlStr + param, "");
    }

    public static HttpGet getHttpGet(String url)
    {
        HttpGet request = new HttpGet(url);
        return request;
    }

    public static HttpPost getHttpPost(String url, String data)
    {
        HttpPost request = new HttpPost(url);
        // data must not be null, since isEmpty would throw here; an empty string leaves the
        // request without a body.
        if (!data.isEmpty())
        {

            StringEntity entity = null;
            try
            {
                entity = new StringEntity(data, "utf-8");
            } catch (UnsupportedEncodingException e)
            {
                // Every JVM supports utf-8, so this branch is not expected to run; if it did,
                // entity would stay null and the request would go out with no body.
                e.printStackTrace();
            }
            request.setEntity(entity);
        }
        return request;
    }

    public static HttpResponse getHttpResponse(HttpGet request) throws ClientProtocolException, IOException
    {
        return execute(request);
    }

    public static HttpResponse getHttpResponse(HttpPost request) throws ClientProtocolException, IOException
    {
        return execute(request);
    }

    /** Runs the request on a client of its own, reads the body whole, then shuts the client down. */
    private static HttpResponse execute(HttpRequestBase request) throws ClientProtocolException, IOException
    {
        // A new client per request means no connections are reused between calls.
        DefaultHttpClient client = new DefaultHttpClient();
        try
        {
            HttpResponse response = client.execute(request);
            if (response.getEntity() != null)
            {
                // The body is read into memory before the finally block shuts the connection
                // manager down; without this the caller would read from a closed stream.
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        } finally
        {
            client.getConnectionManager().shutdown();
        }
    }

    public static String queryStringForGet(String url)
    {

        HttpGet request = getHttpGet(url);
        String result = null;
        try
        {
            HttpResponse response = getHttpResponse(request);/* HttpResponse 服务器响应类 */
            // Only status 200 counts as success; any other code skips this block and ends at the
            // final return null.
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK)
            {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
                // Encoding and decoding with the same charset gives back the same text.
                result = new String(result.getBytes("UTF-8"), "UTF-8");
                return result;

            } // 请求成功，这几步完成字符串的取值过程
        } catch (ClientProtocolException e)
        {
            e.printStackTrace();
            return "ClientProtocolException 异常";
        } catch (IOException e)
        {
            e.printStackTrace();
            return "IOException 异常";
        } catch (Exception e)
        {
            // Other exceptions end up here; for example, a 200 reply with no entity makes
            // EntityUtils.toString throw, which prints the message and returns null.
            System.out.println(e.getMessage());
        }
        // Callers must tell three outcomes apart: the body, one of the two marker strings, or
        // null.
        return null;
    }

    /**
     * Same result rules as queryStringForGet, with the body sent as a UTF-8 entity.
     */
    public static String queryStringForPost(String url, String data)
    {
        HttpPost request = getHttpPost(url, data);
        String result = null;
        try
        {
            HttpResponse response = getHttpResponse(request);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK)
            {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
                result = new String(result.getBytes("UTF-8"), "UTF-8");
                return result;
            }
        } catch (ClientProtocolException e)
        {
            e.printStackTrace();
            return "ClientProtocolException 异常";
        } catch (IOException e)
        {
            e.printStackTrace();
            return "IOException 异常";
        } catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
        return null;
    }

    public static String userRegister(String data)
    {
        String urlStr = "http://" + strurl +
            "/v1/auth/signup?source=sun";
        return postInfo(urlStr, data);
    }

    public static String userUpdateInfo(String sid, String data)
    {
        String urlStr = "http://" + strurl +
            "/v1/user/info?sid=" + sid;
        return postInfo(urlStr, data);
    }

    public static String uploadData(String sid, String data)
    {
        return postInfo("http://" + strurl + "/v1/physicalsign/upload2?sid=" + sid, data);
    }

    // 拼装URL并访问服务器，返回响应字符串
    public static String queryHistory(String sid, Date startDate, int spanDays)
    {

        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        String enddate = null;
        String startdate = null;
        try
        {
            // The date passed in is used as the end of the range; both bounds use the same
            // pattern, and URL encoding turns the space into "+" and each colon into "%3A".
            enddate = URLEncoder.encode(formatter.format(startDate), "utf-8");
            calendar.setTime(startDate);
            // Steps back spanDays days at the same clock time, so spanDays 7 gives a seven-day
            // window; 0 makes both bounds equal and a negative value puts startdate after enddate.
            calendar.add(Calendar.DAY_OF_YEAR, 0 - spanDays);
            startdate = URLEncoder.encode(formatter.format(calendar.getTime()), "utf-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        String urlStr =
            "http://" + strurl + "/v1/physicalsign/query2?sid=" + sid + "&type=all&startdate=" + startdate + "&enddate="
                + enddate + "&offset=0";
        return getInfo(urlStr);
    }
}
