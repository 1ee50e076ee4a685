/*
 * Runs a worker thread that uploads queued files one at a time by HTTP POST to a fixed URL with
 * fixed headers, reporting start, progress and result through EventFileUplaod. uploadResource
 * queues a file directly. uploadImage compresses and thumbnails the file on a separate thread,
 * then passes it through the Handler to evFileUplaodSyncStart, which decides whether it is queued.
 * addUri starts the worker on first use and replaces it with a new Thread wrapping this object
 * once it has terminated. In permanent mode the worker waits indefinitely on an empty queue;
 * otherwise it exits after TIMEOUT idle seconds, and close() stops it with a flag, an interrupt
 * and a join.
 */
package com.rallalor.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 文件上传服务
 */
public class FileUploadSource extends Thread implements ConnectHTTP.EventConnectHTTP{

	private final String TAG = FileUploadSource.class.getSimpleName();
	/**
	 * Idle seconds before the worker exits; used only when isPermanent is false.
	 */
	private final static int TIMEOUT = 180;//sec
	private ConnectHTTP mHttpHelper = new ConnectHTTP();
	private final int SYNC_ADD = 1;
	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes; larger files are rejected with code 3.
	 */
	private final int MAX_FILE_SIZE = 5 * 1024 * 1024;//5M
	/**
	 * 60,000 ms, passed to postFileStream for each upload.
	 */
	private final int FILE_TIMEOUT = 1 * 60 * 1000;//1min
	/**
	 * 取数据响应事件
	 */
	private EventFileUplaod mEventFileUplaod = null;
	private String mUriUpload = "";
	
	/**
	 * 待上传文件队列
	 */
	private BlockingQueue<FileInfo> _uirQueue = new ArrayBlockingQueue<FileInfo>(32);
	/**
	 * 控制线程退出的标志
	 */
	private volatile boolean _locked = false;
	/**
	 * true 空队列后堵塞take运行，等待IO分配资源；false 空队列后poll超时运行，线程退出并标记为无效变量
	 */
	private boolean isPermanent = true;
	/**
	 * header
	 */
	private Map<String, String> _header = null;
	
	/**
	 * Starts as this object; a terminated Thread cannot be restarted, so addUri swaps in new
	 * Thread(this), and close interrupts whichever thread is current.
	 */
	private volatile Thread _worker = this;
	
	public FileUploadSource(EventFileUplaod event, String uri, Map<String, String> header) {
		super();
		this.mEventFileUplaod = event;
		this.mUriUpload = uri;
		this._header = header;
	}
	
	/**
	 * 将压缩后的图片交给事件确认，并加入上传队列
	 */
	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
            // The no-argument Handler binds to the Looper of the thread that constructed this
            // object, so messages run there, and construction must happen on a Looper thread.
            switch (msg.what) {
			case SYNC_ADD:
				
				Bundle bundle = msg.getData();
				String source = bundle.getString("source");
				String uri = bundle.getString("uri");
				String thumb = bundle.getString("thumb");
				int substitute = bundle.getInt("id");//默认值
	            
            	// The code is the compressed path's String hash widened to long, so the same path
            	// always yields the same code.
            	long code = source.hashCode();
				if (mEventFileUplaod.evFileUplaodSyncStart(code, uri, source, thumb, substitute)) {
					// Image uploads carry no extra data object.
					addUri(new FileInfo(code, new File(source), null));
				}

				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * 线程工作开启宿主
	 */
	@Override
	public void run() {
		
		try {
			FileInfo fs;
			while (false == _locked) {
				
				// take blocks until an item arrives; poll returns null once TIMEOUT seconds pass
				// with nothing queued.
				if(isPermanent) fs = _uirQueue.take();
				else fs = _uirQueue.poll(TIMEOUT, TimeUnit.SECONDS);
				
				//poll超时，线程退出
				if (null == fs) break;
				
				mEventFileUplaod.evFileUplaodStart(fs.code);
				
				// Blocks for the whole upload. Progress arrives through evHTTPProgress because
				// this object is the listener, and the result array is passed to the callback
				// unchanged.
				String[] lrt = mHttpHelper.postFileStream(fs.code, mUriUpload, fs.file, _header, FILE_TIMEOUT, this);
				mEventFileUplaod.evFileUplaodData(fs.code, fs.file, fs.data, lrt);
			}
		}catch (InterruptedException e) {
            // The interrupt sent by close lands here while the worker waits on the queue.
            Log.w(TAG, e.getMessage());
        } finally {
        	Log.v(TAG, "Get image task terminated.");
        	//当终止线程时InterruptedException异常会被抛出，之后会调用try的finally，然后线程运行终止；
        	//使用它的含义是将线程的中断状态又设回true以方便其他线程检查。
        	Thread.currentThread().interrupt();
        }
	}
	
	/**
	 * 标记线程为可以结束模式，则线程主动退出
	 */
	public void close() {
		_locked = true;
		// The interrupt wakes a worker blocked in take or poll so it sees _locked and exits; join
		// then waits for it to finish.
		_worker.interrupt();
        try {
			_worker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			interrupt();
		}
	}
	/**
	 * 线程退出模式
	 * @return
	 */
	public boolean isPermanent() {
		return isPermanent;
	}
	/**
	 * 设定是否无期限工作
	 * @param isPermanent
	 */
	public void setPermanent(boolean isPermanent) {
		this.isPermanent = isPermanent;
	}

	/**
	 * header
	 * @return
	 */
	public Map<String, String> getHeader() {
		return _header;
	}

	/**
	 * 上传文件
	 * @param uri
	 * @return
	 */
	public synchronized int uploadResource(final long code, final String uri, final Object data) {
		// Return codes: 0 queued, 1 null uri or an interrupted queue put, 2 file missing, 3 not a
		// regular file or over MAX_FILE_SIZE.
		int lrt = 1;
		if (null != uri) {
			File fs = new File(uri);
			if(!fs.exists()){
				lrt = 2;
			}else if(!fs.isFile() || fs.length() > MAX_FILE_SIZE){
				lrt = 3;
			}else{
				if (addUri(new FileInfo(code, fs, data))) lrt = 0;
				else lrt = 1;
			}
		}
		return lrt;
	}
	
	/**
	 * 上传图片（缩放处理，并建立缩略图）
	 * @param uri
	 * @return
	 */
	public synchronized int uploadImage(final String uri, final boolean clear, final int substitute) {
		int lrt = 1;
		if (null != uri) {
			File fs = new File(uri);
			if(!fs.exists()){
				lrt = 2;
			}else if(!fs.isFile() || fs.length() > MAX_FILE_SIZE || 0 == fs.length()){
				lrt = 3;
			}else{
				// Compression and thumbnailing run off the caller's thread, and the result returns
				// through _handler. -1 means the outcome arrives later via evFileUplaodSyncStart.
				new Thread(){
					@Override
					public void run() {
						Message msg = _handler.obtainMessage(SYNC_ADD);
						Bundle bundle = new Bundle();
						String source = new ImageUtil().compress(uri, StoreHelper.getCacheDirectory(), clear);
						String thumb = new ImageUtil().thumb(source);
						bundle.putString("uri", uri);
						bundle.putString("source", source);
						bundle.putString("thumb", thumb);
						bundle.putInt("id", substitute);
						
						msg.setData(bundle);
						_handler.sendMessage(msg);
					}
				}.start();
				lrt = -1;
			}
		}
		return lrt;
	}
	
	private boolean addUri(FileInfo filei) {
		//剔除已经存在列表内的元素，以免同一图像地址重复加入队列
        if (!_uirQueue.contains(filei)) {
            try {
				// put blocks while the queue holds 32 items.
				_uirQueue.put(filei);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
        }
        
		// Starts the worker on first use and replaces it after it has terminated, for example
		// after a non-permanent idle timeout.
		Thread.State state = _worker.getState();
        if (Thread.State.NEW == state) _worker.start();  
        else if(Thread.State.TERMINATED == state) (_worker = new Thread(this)).start();
        return true;
	}

	/**
	 * 文件上传进度事件
	 */
	public interface EventFileUplaod{
		
		public boolean evFileUplaodSyncStart(long code, String uri, String source, String thumb, int substitute);
		public void evFileUplaodStart(final long code);
		public void evFileUplaodProgress(final long code, int progress, int total);
		public void evFileUplaodData(final long code, final File local, final Object data, final String[] result);
	}
	
	/**
	 * 上传进度回调
	 */
	@Override
	public void evHTTPProgress(final long code, int progress, int total) {
		
		// Forwards HTTP progress for the upload identified by code, called on the worker thread.
		mEventFileUplaod.evFileUplaodProgress(code, progress, total);
	}
	
	/**
	 * 待上传文件信息
	 */
	private class FileInfo{
		
		public long code = -1;
		public File file = null;
		public Object data = null;
		
		/**
		 * @param code
		 * @param file
		 * @param data
		 */
		public FileInfo(long code, File file, Object data) {
			super();
			this.code = code;
			this.file = file;
			this.data = data;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof FileInfo)) return false;
			FileInfo other = (FileInfo) o;
			// Equality and hashCode depend only on the file, which is what lets addUri skip
			// duplicates.
			return file == null ? other.file == null : file.equals(other.file);
		}

		@Override
		public int hashCode() {
			return file == null ? 0 : file.hashCode();
		}
	}
}
