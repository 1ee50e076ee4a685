/*
 * Wraps blocking HTTP calls: fetching text, decoding an image, posting a URL-encoded form, sending
 * JSON with a chosen method, downloading to a file and uploading a file as multipart. Each request
 * method returns a three-slot array. Slot 0 holds the content (String, Bitmap or File) only after
 * a 200 response, slot 1 holds error text from getHTTPException (the status code in postFormData),
 * and slot 2 holds a method-specific extra. Exceptions are printed and swallowed, so a failed call
 * shows up as a null slot 0, which check tests for. A timeout of -1 selects the class defaults.
 */
package com.rallalor.util;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ConnectHTTP {

	/**
	 * Charset for form encoding, JSON request bytes, response decoding and the re-decoding of
	 * error messages in getHTTPException.
	 */
	private final String CHARSET = "UTF-8";
	/**
	 * Default connect timeout in milliseconds for the text, image and form calls; the matching
	 * RECV_TIMEOUT is their default read timeout.
	 */
	private final int SEND_TIMEOUT = 3000;
	private final int RECV_TIMEOUT = 5000;
	/**
	 * The FILE_ pair are the defaults for methodJSONData and for downloads and uploads, which may
	 * move larger bodies.
	 */
	private final int FILE_SEND_TIMEOUT = 30000; // 文件流发送超时
	private final int FILE_RECV_TIMEOUT = 60000; // 文件流接收超时

	private final String TAG = ConnectHTTP.class.getSimpleName();

	/**
	 * Extension-to-type rows searched in order by getMIMEType; the last row must stay the
	 * fallback, because getMIMEType reads it by index rather than by its "*" key.
	 */
	private static final String[][] MIME_TYPE = {
			{ ".amr", "audio/amr" },//
			{ ".mp3", "audio/mpeg" }, //
			{ ".mp4", "video/mp4" },//
			{ ".3gp", "video/3gpp" },//
			{ ".jpg", "image/jpeg" },//
			{ ".jpeg", "image/jpeg" },//
			{ ".gif", "image/gif" },//
			{ ".png", "image/png" }, //
			{ ".doc", "application/msword" },//
			{ ".pdf", "application/pdf" },//
			{ ".zip", "application/zip" },//
			{ ".txt", "text/plain" },//
			{ "*", "application/octet-stream" } };//

	/**
	 * methodJSONData compares its method argument against POST and passes the same string to
	 * setRequestMethod.
	 */
	public static final String POST = "POST";
	public static final String DELETE = "DELETE";
	public static final String HEAD = "HEAD";
	public static final String GET = "GET";
	public static final String OPTIONS = "OPTIONS";
	public static final String PUT = "PUT";

	public interface EventConnectHTTP {
		/**
		 * Receives the caller's id unchanged, the bytes moved so far and the total. The total is
		 * -1 when a download has no Content-Length.
		 */
		public void evHTTPProgress(long code, int c, int t);
	}

	/**
	 * Takes the text from the last dot on, so "a.JPG" gives ".JPG", matches ".jpg" ignoring case,
	 * and yields "image/jpeg". A name with no dot ("notes"), or an unlisted extension (".xyz"),
	 * gets the last row, "application/octet-stream".
	 */
	public static String getMIMEType(File f) {
		String type = "";
		String fname = f.getName();
		// 取得扩展名
		String end = fname.lastIndexOf(".") >= 0 ? fname.substring(fname.lastIndexOf("."), fname.length()) : null;
		if (end != null) {
			for (String[] type_str : MIME_TYPE) {
				if (end.equalsIgnoreCase(type_str[0])) {
					type = type_str[1];
					break;
				}
			}
			if (type.isEmpty()) {// 如果没有找到则采用最全匹配
				type = MIME_TYPE[MIME_TYPE.length - 1][1];
			}
		} else {
			type = MIME_TYPE[MIME_TYPE.length - 1][1];
		}
		return type;
	}

	/**
	 * True when the array is non-null, has exactly three slots and slot 0 is filled, which is how
	 * these result arrays signal that content arrived.
	 */
	static public boolean check(Object[] obj) {
		return obj != null && obj[0] != null && obj.length == 3;
	}

	/***
	 * 加载字符
	 * 
	 * @param loc_url
	 *            ：地址
	 * @param timeout
	 *            ：超时间隔
	 * @return ：结果对象[http内容,http异常,备用]
	 */
	public String[] getStringData(String loc_url, int timeout) {
		HttpURLConnection connect = null;
		String[] ret = new String[3];
		try {
			URL url = new URL(loc_url);
			connect = (HttpURLConnection) url.openConnection();
			connect.setInstanceFollowRedirects(true);
			// With -1 the connect timeout is 3000 ms and the read timeout 5000 ms; any other value
			// is used for both.
			connect.setConnectTimeout(timeout == -1 ? SEND_TIMEOUT : timeout);
			connect.setReadTimeout(timeout == -1 ? RECV_TIMEOUT : timeout);
			connect.connect();
			if (connect.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The "\A" delimiter makes next() return the whole body as one token. An empty
				// body makes next() throw, which the catch absorbs, leaving ret[0] null.
				ret[0] = new Scanner(new BufferedInputStream(connect.getInputStream())).useDelimiter("\\A").next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally so slot 1 is filled even after an exception; it stays null when the
			// response was 200.
			ret[1] = getHTTPException(connect);
			if (connect != null) {
				connect.disconnect();
			}
		}
		return (ret);
	}

	/***
	 * 加载输入流
	 * 
	 * @param surl
	 *            ：资源地址
	 * @return ：返回格式<Image,http异常,b>
	 */
	public Object[] getBitmapStream(long id, String surl, Map<String, String> prop, int timeout,
			EventConnectHTTP listener) {
		HttpURLConnection connect = null;
		Object[] ret = new Object[3];
		try {
			URL url = new URL(surl);
			connect = (HttpURLConnection) url.openConnection();
			connect.setInstanceFollowRedirects(true);
			connect.setConnectTimeout(timeout == -1 ? SEND_TIMEOUT : timeout);
			connect.setReadTimeout(timeout == -1 ? RECV_TIMEOUT : timeout);

			if (prop != null && !prop.isEmpty()) {
				Iterator<Entry<String, String>> iter = prop.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					connect.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			// Reading the content length opens the connection, so the headers in prop must be set
			// before this point.
			int length = connect.getContentLength();

			if (listener != null) {
				// First progress event reports 0 of the total; each chunk read below then reports
				// the running sum.
				listener.evHTTPProgress(id, 0, length);
			}

			if (connect.getResponseCode() == HttpURLConnection.HTTP_OK) {

				InputStream sis = connect.getInputStream();
				ByteArrayOutputStream bao = new ByteArrayOutputStream();
				byte[] bytes = new byte[2048];
				int c = 0;

				while (true) {
					int read_len = sis.read(bytes);
					if (read_len == -1)
						break;
					bao.write(bytes, 0, read_len);

					// Reads may return fewer than 2048 bytes. A 5000-byte body could report 2048,
					// 4096 and then 5000, but smaller steps are possible.
					c += read_len;

					if (listener != null) {
						listener.evHTTPProgress(id, c, length);
					}
				}

				sis.close();
				bao.close();

				byte[] buf = bao.toByteArray();
				// Receives the URL and the raw bytes before decoding, so it sees the body even
				// when decoding fails.
				TrackUtil.DumpFile(surl, buf);

				// decodeByteArray returns null for bytes it cannot decode, so slot 0 may be null
				// even after a 200.
				ret[0] = BitmapFactory.decodeByteArray(buf, 0, buf.length);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ret[1] = getHTTPException(connect);
			if (connect != null) {
				connect.disconnect();
			}
		}
		return (ret);
	}

	/***
	 * 提交表单数据
	 * 
	 * @param loc_url
	 *            :上传地址
	 * @param map
	 *            ：提交字段
	 * @param timeout
	 *            ：超时间隔
	 * @return ：结果对象[http内容,http异常,SessionID]
	 */
	public String[] postFormData(String loc_url, Map<String, String> map, Map<String, String> cookie, int timeout) {
		// A fresh client per call; its connection manager is shut down in finally, so the body
		// must be read before returning.
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = null;
		String[] ret = new String[3];
		try {
			List<NameValuePair> lp = new ArrayList<NameValuePair>();
			// The map must be non-null; a null map throws here, and the catch leaves every slot
			// null.
			Iterator<Entry<String, String>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				lp.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			HttpPost post = new HttpPost(loc_url);
			post.setHeader("content-type", "application/x-www-form-urlencoded");

			if (cookie != null) {
				String ck = "";
				Iterator<Entry<String, String>> iters = cookie.entrySet().iterator();
				while (iters.hasNext()) {
					Map.Entry<String, String> entrys = iters.next();
					// Builds one header such as "a=1;b=2;" from {a=1, b=2}, with a trailing
					// semicolon.
					ck += entrys.getKey() + '=' + entrys.getValue() + ';';
				}
				post.setHeader("Cookie", ck);
			}

			// Timeouts go on this request's parameters rather than on the client, with the same -1
			// defaults of 3000 and 5000 ms.
			HttpConnectionParams.setConnectionTimeout(post.getParams(), timeout == -1 ? SEND_TIMEOUT : timeout);
			HttpConnectionParams.setSoTimeout(post.getParams(), timeout == -1 ? RECV_TIMEOUT : timeout);

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(lp, CHARSET);
			post.setEntity(entity);
			response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				// The default client's cookie store holds cookies set by this response. Slot 2
				// takes the first cookie named PHPSESSID, or stays null.
				CookieStore cs = ((AbstractHttpClient) client).getCookieStore();
				List<Cookie> cl = cs.getCookies();
				for (Cookie c : cl) {
					if ("PHPSESSID".equals(c.getName())) {
						ret[2] = c.getValue();
						break;
					}
				}
				ret[0] = EntityUtils.toString(response.getEntity(), CHARSET);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (response != null) {
				// Unlike the other methods, slot 1 here is the numeric status as text, including
				// "200" on success.
				ret[1] = String.valueOf(response.getStatusLine().getStatusCode());
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return (ret);
	}

	/***
	 * 以指定方法提交JSON数据
	 * 
	 * @return ：结果对象[http内容,http异常,Set-Cookie]
	 */
	public String[] methodJSONData(long id, String loc_url, String data, Map<String, String> prop, int timeout,
			String methods, EventConnectHTTP listener) {
		HttpURLConnection connection = null;
		String[] ret = new String[3];
		// Starts empty so Set-Cookie values can be appended; slot 2 is never null.
		ret[2] = "";
		try {
			URL url = new URL(loc_url);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(timeout == -1 ? FILE_SEND_TIMEOUT : timeout);
			connection.setReadTimeout(timeout == -1 ? FILE_RECV_TIMEOUT : timeout);
			connection.setRequestMethod(methods);
			connection.setRequestProperty("Content-Type", "application/json; charset=" + CHARSET);
			// Only POST disables caching; every other method enables it.
			if (methods.equalsIgnoreCase(POST)) {
				connection.setUseCaches(false);
			} else {
				connection.setUseCaches(true); // get 需要缓存
			}
			// Applied after Content-Type, so a Content-Type entry in prop replaces the JSON
			// default.
			if (prop != null && !prop.isEmpty()) {
				Iterator<Entry<String, String>> iterator = prop.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					connection.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			if (data != null) {
				connection.setDoOutput(true);
				byte[] json_bytes = data.getBytes(CHARSET);
				// Length is counted in encoded UTF-8 bytes, not characters, so multi-byte text is
				// sized correctly.
				connection.setRequestProperty("Content-Length", String.valueOf(json_bytes.length));
				OutputStream out = connection.getOutputStream();
				if (listener != null) {
					InputStream in = new ByteArrayInputStream(json_bytes);
					byte[] tmp_bytes = new byte[1024];
					int get_len = 0;
					// available() on a ByteArrayInputStream is the full array length, so the
					// listener gets an exact total.
					int length = in.available();
					listener.evHTTPProgress(id, 0, length);
					while (true) {
						int read_len = in.read(tmp_bytes);
						if (read_len == -1)
							break;
						out.write(tmp_bytes, 0, read_len);
						get_len += read_len;
						listener.evHTTPProgress(id, get_len, length);
					}
					in.close();
				} else {
					out.write(json_bytes);
				}
				out.flush();
				out.close();
			}
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Index 0 is the status line, whose key is null, so the scan starts at 1 and stops
				// at the first null key.
				int i = 1;
				while (true) {
					String key = connection.getHeaderFieldKey(i);
					if (key == null)
						break;
					if (key.equalsIgnoreCase("Set-Cookie")) {
						// Each Set-Cookie value is appended with ";", so "a=1; Path=/" and "b=2"
						// give "a=1; Path=/;b=2;".
						ret[2] = ret[2] + connection.getHeaderField(i) + ";";
					}
					i++;
				}
				ret[0] = new Scanner(new BufferedInputStream(connection.getInputStream())).useDelimiter("\\A").next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ret[1] = getHTTPException(connection);
			if (connection != null) {
				connection.disconnect();
			}
		}
		return (ret);
	}

	/**
	 * 获取文件流
	 * 
	 * @param loc_url
	 *            :文件下载地址
	 * @param timeout
	 *            :超时间隔
	 * @return ：结果对象[保存的文件,http异常,b]
	 */
	public Object[] getFileStream(long id, String loc_url, String save_path, Map<String, String> prop, int timeout,
			EventConnectHTTP listener) {
		HttpURLConnection connect = null;
		Object[] ret = new Object[3];
		try {
			URL url = new URL(loc_url);
			connect = (HttpURLConnection) url.openConnection();
			connect.setInstanceFollowRedirects(true);
			connect.setConnectTimeout(timeout == -1 ? FILE_SEND_TIMEOUT : timeout);
			connect.setReadTimeout(timeout == -1 ? FILE_RECV_TIMEOUT : timeout);

			if (prop != null && !prop.isEmpty()) {
				Iterator<Entry<String, String>> iter = prop.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					connect.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			int length = connect.getContentLength();

			if (listener != null) {
				listener.evHTTPProgress(id, 0, length);
			}

			if (connect.getResponseCode() == HttpURLConnection.HTTP_OK) {
				File target_file;
				// A bare name with no slash or backslash, such as "a.bin", is placed in
				// StoreHelper.getDownloadCacheDirectory(); any path with a separator is used as
				// given.
				if (save_path.lastIndexOf('/') == -1 && save_path.lastIndexOf('\\') == -1) {// 如果是相对路径
					target_file = new File(StoreHelper.getDownloadCacheDirectory(), save_path);
				} else {
					target_file = new File(save_path);
				}

				InputStream sis = connect.getInputStream();
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(target_file.getAbsolutePath());
					BufferedInputStream bis = new BufferedInputStream(sis);

					int c = 0;

					byte[] bytes = new byte[1024];
					while (true) {
						int read_len = bis.read(bytes);
						if (read_len == -1)
							break;
						fos.write(bytes, 0, read_len);

						c += read_len;

						if (listener != null) {
							listener.evHTTPProgress(id, c, length);
						}
					}

					fos.close();
					// Cleared only after a full copy and close, so a non-null fos in the finally
					// below means the copy stopped partway.
					fos = null;
					bis.close();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException ce) {
						}
						// Deletes the partial file. The exception still reaches the outer catch,
						// so slot 0 stays null rather than pointing at a deleted file.
						target_file.delete();
					}
					sis.close();
				}

				// Slot 0 holds the File only after the body was fully written.
				ret[0] = target_file;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ret[1] = getHTTPException(connect);
			if (connect != null) {
				connect.disconnect();
			}
		}
		return ret;
	}

	/**
	 * 提交文件流
	 * 
	 * @param loc_url
	 *            ：提交地址
	 * @param file
	 *            ：提交文件
	 * @param timeout
	 *            ：超时间隔
	 * @return ：结果对象[http内容,http异常,b]
	 */
	public String[] postFileStream(long id, String loc_url, File file, Map<String, String> prop, int timeout,
			EventConnectHTTP listener) {
		// A new random boundary per call keeps the separator unlikely to occur inside the file
		// bytes.
		String BOUNDARY = UUID.randomUUID().toString();
		String PREFIX = "--";
		String LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";

		String mime_type = file != null ? getMIMEType(file) : null;

		HttpURLConnection connect = null;
		String[] ret = new String[3];

		try {
			URL url = new URL(loc_url);
			connect = (HttpURLConnection) url.openConnection();
			connect.setReadTimeout(-1 == timeout ? FILE_RECV_TIMEOUT : timeout);
			connect.setConnectTimeout(-1 == timeout ? FILE_SEND_TIMEOUT : timeout);
			connect.setDoInput(true);
			connect.setDoOutput(true);
			connect.setRequestMethod("POST");
			connect.setUseCaches(false);
			connect.setRequestProperty("Charset", CHARSET);
			connect.setRequestProperty("connection", "keep-alive");
			connect.setRequestProperty("Content-Type", CONTENT_TYPE + ";" + "boundary=" + BOUNDARY);

			if (prop != null && !prop.isEmpty()) {
				Iterator<Entry<String, String>> iter = prop.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();

					connect.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}

			if (file != null) {
				OutputStream dos = connect.getOutputStream();

				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);

				// The part is always named "mf"; the header block ends with a blank line before
				// the file bytes.
				sb.append("Content-Disposition: form-data; name=\"mf\"; filename=\"" + file.getName() + "\"" + LINE_END);
				sb.append("Content-Type: " + mime_type + "; charset=" + CHARSET + LINE_END);
				sb.append(LINE_END);

				dos.write(sb.toString().getBytes());

				InputStream is = new FileInputStream(file);
				try {
					byte[] bytes = new byte[1024];
					int c = 0;
					// The progress total is whatever available() reports before any byte is read.
					int lenght = is.available();// 返回文件字节流大小
					if (listener != null) {
						listener.evHTTPProgress(id, 0, lenght);
					}
					while (true) {
						int read_len = is.read(bytes);
						if (read_len == -1)
							break;
						dos.write(bytes, 0, read_len);
						c += read_len;
						if (listener != null) {
							listener.evHTTPProgress(id, c, lenght);
						}
					}
				} finally {
					is.close();
				}
				// The body closes with CRLF and then "--" + boundary + "--", the closing delimiter
				// of a multipart body.
				dos.write(LINE_END.getBytes());
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();// 定义最后数据分隔线
				dos.write(end_data);
				dos.flush();
				// The response is only read when a file was sent; with a null file, slot 0 stays
				// null.
				if (connect.getResponseCode() == HttpURLConnection.HTTP_OK) {
					ret[0] = new Scanner(new BufferedInputStream(connect.getInputStream())).useDelimiter("\\A").next();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ret[1] = getHTTPException(connect);
			if (connect != null) {
				connect.disconnect();
			}
		}
		return ret;
	}

	/***
	 * 打印错误内容
	 * 
	 * @param connect
	 * @return 异常
	 */
	public String getHTTPException(HttpURLConnection connect) {
		String ret = null;
		try {
			// A null connection or a 200 response returns null; otherwise the error body is
			// drained byte by byte into the log.
			if (connect != null && connect.getResponseCode() != HttpURLConnection.HTTP_OK) {
				InputStream erris = connect.getErrorStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				while (erris != null) {
					int i = erris.read();
					if (i == -1)
						break;
					baos.write(i);
				}
				Log.e(TAG, "([u]:" + connect.getURL() + "[m]:" + baos.toString() + ")");
				String msg = connect.getResponseMessage();
				// The status message is re-decoded from ISO-8859-1 bytes as UTF-8, so UTF-8 text
				// the server sent is restored.
				ret = (msg != null) ? new String(msg.getBytes("ISO-8859-1"), CHARSET) : null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// An I/O failure, including one raised while getting the response code after a failed
			// connect, returns its message as the error text.
			ret = e.getMessage();
		}
		return ret;
	}
}
