/*
 * Plays audio from a local path or a network URL and records microphone audio as AMR-NB through
 * one MediaPlayer and one MediaRecorder, reporting elapsed time, progress, mic strength, download
 * progress, completion and errors to an EventModuleMediaAudio listener. A network URL plays
 * straight from FileCache when cached; otherwise a background thread downloads it into the cache,
 * and the Handler starts playback once the download succeeds. Pausable recording writes each
 * segment to its own file listed in mRecordArr, and stop() joins those segments into _uri. Play
 * and record share one Timer whose tasks post ticks to the Handler, which advances the shared
 * hour, minute and second counters. The Handler binds to the looper of the thread that constructs
 * the object, so all listener calls arrive on that thread.
 */
package com.rallalor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("unused")
public class ModuleMediaAudio implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaRecorder.OnErrorListener, ConnectHTTP.EventConnectHTTP {

	public interface EventModuleMediaAudio {
		abstract void evMediaAudioTimer(int hour, int minute, int second);

		abstract void evMediaAudioDownloadProgress(int total, int progress);

		abstract void evMediaAudioStrength(int strength);

		abstract void evMediaAudioProgress(int duration, int currentPosition);

		abstract void evMediaAudioCompletion(MediaPlayer mp);

		abstract boolean evMediaPlayerError(MediaPlayer mp, int what, int extra);

		abstract boolean evMediaRecorderError(MediaRecorder mr, int what, int extra);
	}

	/**
	 * Cache category passed to every FileCache call, so the download target, the cache lookup and
	 * the later delete all refer to the same file for a given URI.
	 */
	private final int STORE_AUDIO_TYPE = 2;

	private static final int HTTP_TIME_OUT = 60000;

	private ConnectHTTP mConnectHTTP = null;

	private MediaPlayer mMediaPlayer = null;

	private MediaRecorder mMediaRecorder = null;

	private Thread mDownloadThread = null;

	/**
	 * Stays null with the no-argument constructor; passed unchanged to every download.
	 */
	private Map<String, String> _header = null;

	private boolean isRecording = false;

	/**
	 * Both saved flags turn false once play or record starts, and only stop() sets them back to
	 * true.
	 */
	private boolean isPlaySaved = true;

	private boolean isRecordSaved = true;

	private EventModuleMediaAudio mEventModuleMediaAudio = null;

	/**
	 * Segment file paths of a pausable recording; the next path is chosen by the list's size, and
	 * stop() empties the list after merging.
	 */
	private ArrayList<String> mRecordArr = new ArrayList<String>();

	private Timer mTime = null;

	private int _second = 0;

	/**
	 * Total recorded seconds, never wrapped at 60; getDuration() returns it while recording.
	 */
	private int _second_all = 0;

	private int _minute = 0;

	private int _hour = 0;

	private int BASE = 600;

	/**
	 * Last playback source or record output; the download thread and the Handler read it, so a
	 * later initializeMediaPlay call changes the URI they act on.
	 */
	private String _uri = null;

	private final int MSG_DOWNLOAD_SUCCESS = 1;
	private final int MSG_PROCESS = 2;
	private final int MSG_DOWNLOAD_PROCESS = 3;
	private final int MSG_DOWNLOAD_FINALED = -1;

	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROCESS:
				if (msg.arg1 > 60) {
					_minute += 1;
				}
				// Rolls the hour over; for example minute 60 becomes minute 0 of the next hour.
				if (_minute >= 60) {
					_minute = 0;
					_hour += 1;
				}
				// Mic strength is reported only while recording, on every tick.
				if (isRecording && mEventModuleMediaAudio != null) {
					mEventModuleMediaAudio.evMediaAudioStrength(getMicStatus());
				}
				if (mEventModuleMediaAudio != null) {
					mEventModuleMediaAudio.evMediaAudioTimer(_hour, _minute, msg.arg1);
				}
				break;
			case MSG_DOWNLOAD_PROCESS:
				if (mEventModuleMediaAudio != null) {
					mEventModuleMediaAudio.evMediaAudioDownloadProgress(msg.arg2, msg.arg1);
				}
				break;
			case MSG_DOWNLOAD_FINALED:
				// On a failed download the partial cache file is removed and a fixed error pair is
				// reported with a null player.
				FileCache.delete(_uri, STORE_AUDIO_TYPE);
				if (mEventModuleMediaAudio != null) {
					mEventModuleMediaAudio.evMediaPlayerError(null, 1, 1982);
				}
				break;
			case MSG_DOWNLOAD_SUCCESS:
				// Plays the cached file, which re-enters initializeMediaPlay, so _uri then holds
				// the cache path.
				initializeMediaPlay(FileCache.get(_uri, STORE_AUDIO_TYPE));
				break;
			}
		}
	};

	public ModuleMediaAudio() {
		mConnectHTTP = new ConnectHTTP();
	}

	public ModuleMediaAudio(Map<String, String> header) {
		mConnectHTTP = new ConnectHTTP();
		_header = header;

	}

	public void setEvent(EventModuleMediaAudio event) {
		mEventModuleMediaAudio = event;
	}

	/**
	 * Only a playing player is released here; a paused or idle one is reset and reused by LoadUri.
	 */
	public void initializeMediaPlay(String uri) {

		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			releaseMp();
		}

		_uri = uri;
		LoadUri(uri);
	}

	/**
	 * With enablePause false the recorder writes straight into uri; with true it writes into
	 * StoreHelper segment files that stop() merges into uri.
	 */
	public void initializeMediaRecord(String uri, boolean enablePause) {
		if (mMediaRecorder != null && isRecording) {
			releaseMr();
		}

		_uri = uri;
		if (!enablePause) {
			loadRecordUri(uri);
		} else {
			loadRecord();
		}
	}

	/**
	 * Ignored while paused or before anything is loaded.
	 */
	public void seek(final int msec) {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.seekTo(msec);
		}
	}

	public void loadRecord() {
		// The index is the current segment count, so the third segment uses index 2; a null path
		// leaves nothing prepared.
		String uri = StoreHelper.getIndexDirectory(mRecordArr.size());

		if (uri != null) {
			mRecordArr.add(uri);
			loadRecordUri(uri);
		}
	}

	/**
	 * Unlike stop(), this neither merges segments nor resets the counters or saved flags.
	 */
	public void releaseMedia() {
		try {
			clearProgress();
			releaseMr();
			releaseMp();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isRecord() {
		return this.isRecording;
	}

	public boolean isPlay() {
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}

	public boolean isPlaySaved() {
		return isPlaySaved;
	}

	public boolean isRecordSaved() {
		return isRecordSaved;
	}

	/**
	 * Reports the duration with position 0 at once; a timer is created only when none exists,
	 * first ticking after 500 ms and then every second.
	 */
	private void setPlayerProgress() {
		if (mEventModuleMediaAudio != null) {
			mEventModuleMediaAudio.evMediaAudioProgress(mMediaPlayer.getDuration(), 0);
		}
		if (mTime == null) {
			mTime = new Timer();
			mTime.schedule(new TimerTask() {
				@Override
				public void run() {
					if ((mMediaPlayer != null && mMediaPlayer.isPlaying()) || isRecording) {
						if (mEventModuleMediaAudio != null) {
							mEventModuleMediaAudio.evMediaAudioProgress(mMediaPlayer.getDuration(), mMediaPlayer
									.getCurrentPosition());
						}

						// _second wraps into _minute before sending, and the post-increment sends
						// the current value, so arg1 stays between 0 and 59.
						if (_second >= 60) {
							_second = 0;
							_minute += 1;
						}

						_handler.sendMessage(_handler.obtainMessage(ModuleMediaAudio.this.MSG_PROCESS, _second++, 0));
					}

				}
			}, 500, 1000);
		}
	}

	private void setRecorderProgress() {
		if (mTime == null) {
			mTime = new Timer();
		}
		mTime.schedule(new TimerTask() {

			// ticks every 200 ms; five ticks make one second
			int i = 0;

			@Override
			public void run() {
				// Every 200 ms tick posts a message, so the listener hears the timer and strength
				// five times a second while the second changes every fifth tick.
				if (i >= 5) {
					i = 0;
					_second++;
					_second_all++;
				}

				if (_second >= 60) {
					_second = 0;
					_minute += 1;
				}

				if (_minute >= 60) {
					_minute = 0;
					_hour += 1;
				}

				_handler.sendMessage(_handler.obtainMessage(ModuleMediaAudio.this.MSG_PROCESS, _second, 0));

				i++;
			}
		}, 500, 200);
	}

	/**
	 * A cancelled Timer cannot schedule again, so the field is nulled to make the next progress
	 * setup build a new one.
	 */
	private void clearProgress() {
		if (mTime != null) {
			mTime.cancel();
			mTime = null;
		}

	}

	/**
	 * MediaPlayer accepts setDataSource only in its idle state, hence the reset when reusing the
	 * player. Any failure releases the player and reports MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO.
	 */
	private void LoadUri(String uri) {
		try {
			if (mMediaPlayer == null) {

				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnErrorListener(this);
			} else {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
				mMediaPlayer.reset();
			}

			// prepare() blocks until ready; an uncached network URL instead plays later, when the
			// download finishes.
			if (URLUtil.isNetworkUrl(uri)) {
				if (FileCache.hasIn(uri, STORE_AUDIO_TYPE)) {
					mMediaPlayer.setDataSource(FileCache.get(uri, STORE_AUDIO_TYPE));
					mMediaPlayer.prepare();
					play();
				} else {
					download();
				}
			} else {
				mMediaPlayer.setDataSource(uri);
				mMediaPlayer.prepare();
				play();
			}
		} catch (Exception ex) {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = null;
			ex.printStackTrace();
			if (mEventModuleMediaAudio != null) {
				mEventModuleMediaAudio.evMediaPlayerError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
			}
		}
	}

	/**
	 * A new thread is built only when none is pending; the thread clears the field itself once it
	 * has posted its result.
	 */
	private void download() {
		if (mDownloadThread == null && mConnectHTTP != null) {
			mDownloadThread = new Thread(new Runnable() {

				@Override
				public void run() {
					// Writes into the FileCache path for the same URI, which MSG_DOWNLOAD_SUCCESS
					// later plays; progress comes back through evHTTPProgress.
					Object[] data = mConnectHTTP.getFileStream(0, _uri, FileCache.get(_uri, STORE_AUDIO_TYPE),
							_header, HTTP_TIME_OUT, ModuleMediaAudio.this);

					if (ConnectHTTP.check(data) == true) {
						_handler.sendEmptyMessage(ModuleMediaAudio.this.MSG_DOWNLOAD_SUCCESS);
					} else {
						_handler.sendEmptyMessage(ModuleMediaAudio.this.MSG_DOWNLOAD_FINALED);
					}

					mDownloadThread = null;
				}
			});
		}

		if (mDownloadThread.getState() == Thread.State.NEW || mDownloadThread.getState() == Thread.State.TERMINATED) {
			mDownloadThread.start();
		}
	}

	@SuppressLint("InlinedApi")
	private void loadRecordUri(String uri) {
		try {
			if (mMediaRecorder == null) {
				mMediaRecorder = new MediaRecorder();
			}

			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			mMediaRecorder.setOutputFile(uri);

			mMediaRecorder.prepare();
		} catch (Exception ex) {
			mMediaRecorder.release();
			mMediaRecorder = null;

			ex.printStackTrace();
		}
	}

	/**
	 * stop() is called only after a start, since stopping an unstarted recorder throws.
	 */
	private void releaseMr() {
		if (mMediaRecorder != null) {
			if (isRecording) {
				mMediaRecorder.stop();
				isRecording = false;
			}
			mMediaRecorder.reset();
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}

	private void releaseMp() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Toggles play and pause through play(); does nothing while recording.
	 */
	public void runPlayer() {
		try {
			if (!isRecording) {
				play();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void runRecorder() {
		try {
			this.record();
		} catch (Exception e) {
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
			}
			mMediaRecorder = null;

			e.printStackTrace();
		}
	}

	public String getUri() {
		return _uri;
	}

	/**
	 * Uses a throwaway player, released at once; returns 0 when it cannot be created.
	 */
	public int getDuration(Context context, String uri) {
		MediaPlayer mp = MediaPlayer.create(context, Uri.parse(uri));

		if (mp == null) {
			return 0;
		}

		int duration = mp.getDuration();
		mp.release();
		return duration;
	}

	/**
	 * Units differ: milliseconds from the player, but whole recorded seconds while recording.
	 */
	public int getDuration() {
		return (mMediaPlayer != null && !isRecording) ? mMediaPlayer.getDuration()
				: ((mMediaRecorder != null) ? _second_all : 0);
	}

	/**
	 * Records a segment at the next index and stops it at once; the path is not added to
	 * mRecordArr, so stop() merges nothing for it.
	 */
	public void check() {
		String uri = StoreHelper.getIndexDirectory(mRecordArr.size());

		loadRecordUri(uri);
		runRecorder();
		stop();
	}

	public void stop() {
		clearProgress();

		try {
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}

			// The recorder is stopped before merging so the last segment file is complete.
			if (mMediaRecorder != null && isRecording) {
				mMediaRecorder.stop();
			}

			isRecording = false;

			if (mRecordArr.size() != 0) {
				magerAmr(_uri, mRecordArr);
			}

			mRecordArr.clear();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		_second = 0;
		_minute = 0;
		_hour = 0;

		if (mMediaRecorder != null) {
			mMediaRecorder.release();
			mMediaRecorder = null;
		}

		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		isPlaySaved = true;

		isRecordSaved = true;

		this._second_all = 0;
	}

	// Concatenates the AMR segments; every segment after the first loses its 6-byte header.
	private void magerAmr(String out, ArrayList<String> list) {
		FileOutputStream fileOutputStream = null;
		FileInputStream fileInputStream = null;
		try {
			File out_fs = new File(out);

			if (!out_fs.exists()) {
				out_fs.createNewFile();
			}

			fileOutputStream = new FileOutputStream(out_fs);

			boolean isHead = true;

			for (String u : list) {
				File in_fs = new File(u);
				fileInputStream = new FileInputStream(in_fs);
				// The buffer is sized from available(), so each segment is read whole into one
				// array.
				byte[] myByte = new byte[fileInputStream.available()];

				if (isHead) {
					isHead = false;
					while (fileInputStream.read(myByte) != -1) {
						fileOutputStream.write(myByte, 0, myByte.length);
					}
				} else {
					while (fileInputStream.read(myByte) != -1) {
						// For example a 1006-byte segment adds 1000 bytes.
						fileOutputStream.write(myByte, 6, myByte.length - 6);
					}
				}
				fileOutputStream.flush();

				fileInputStream.close();
				fileInputStream = null;

				Thread.sleep(50);

				// Each segment is deleted after copying, so the list's paths no longer exist
				// afterwards.
				in_fs.delete();
			}

			fileOutputStream.close();
			fileOutputStream = null;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fileInputStream);
			closeQuietly(fileOutputStream);
		}
	}

	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Toggles: pausing cancels the timer, starting sets it up again; either way the playback
	 * counts as unsaved.
	 */
	private void play() {
		try {
			if (mMediaPlayer.isPlaying()) {

				clearProgress();

				mMediaPlayer.pause();
			} else {
				mMediaPlayer.start();

				setPlayerProgress();
			}

			isPlaySaved = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A stopped MediaRecorder cannot resume, so pausing ends the current segment and prepares the
	 * next one through loadRecord; runRecorder then continues into that new file while the
	 * counters keep running.
	 */
	public void recordPause() {
		try {
			if (isRecording) {
				if (mMediaRecorder != null && isRecording) {
					clearProgress();

					mMediaRecorder.stop();
				}

				isRecording = false;

				loadRecord();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts only a prepared recorder that is not yet recording; the timer is scheduled just
	 * before start().
	 */
	private void record() {

		if (mMediaRecorder != null && !isRecording) {

			setRecorderProgress();

			mMediaRecorder.start();

			isRecording = true;
		}

		isRecordSaved = false;
	}

	private int getMicStatus() {
		try {
			if (mMediaRecorder != null) {
				// Integer division: amplitude 6000 gives ratio 10, so 20 times log10 of 10 is 20,
				// divided by 4 gives 5; amplitudes under 1200 give 0.
				int ration = mMediaRecorder.getMaxAmplitude() / BASE;

				int db = 0;// 分贝

				if (ration > 1) {
					db = (int) (20 * Math.log10(ration)) / 4;
				}

				return db;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mEventModuleMediaAudio != null) {
			mEventModuleMediaAudio.evMediaAudioCompletion(mp);
		}
	}

	/**
	 * With no listener it returns true, marking the error handled so MediaPlayer does not go on to
	 * call onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return mEventModuleMediaAudio != null ? mEventModuleMediaAudio.evMediaPlayerError(mp, what, extra) : true;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		if (mEventModuleMediaAudio != null) {
			mEventModuleMediaAudio.evMediaRecorderError(mr, what, extra);
		}

	}

	/**
	 * Runs on the download thread; progress goes in arg1 and total in arg2, and the Handler passes
	 * them to the listener as total, progress.
	 */
	@Override
	public void evHTTPProgress(long code, int progress, int total) {
		_handler.sendMessage(_handler.obtainMessage(ModuleMediaAudio.this.MSG_DOWNLOAD_PROCESS, progress, total));
	}

}
