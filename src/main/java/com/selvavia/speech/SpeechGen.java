/*
 * Speaks text through one shared TextToSpeech engine, created on the first PlayText. Until its
 * asynchronous init reports success, only the latest text is kept in pending and spoken on
 * success. All static state is guarded by the class lock, which the init callback also takes.
 */
package com.selvavia.speech;

import android.speech.tts.TextToSpeech;

import com.torvibex.healthymall.app.MyApplication;

import java.util.Locale;

/**
 * 语音播报：用系统 TextToSpeech 朗读测量结果。第一次播报时初始化，初始化完成前的文字在完成后播出。
 */
public class SpeechGen {

	private static TextToSpeech tts = null;
	private static boolean ready = false;
	private static String pending = null;

	public static synchronized void PlayText(String text) {
		if (tts == null) {
			// Kept until the engine is ready; a later call before then overwrites it.
			pending = text;
			tts = new TextToSpeech(MyApplication.getContext(), new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					synchronized (SpeechGen.class) {
						if (status != TextToSpeech.SUCCESS) {
							// On failure the engine is dropped, so the next PlayText builds a new
							// one. Any pending text stays until a call replaces it or StopPlay
							// clears it.
							tts = null;
							return;
						}
						// The language is set before ready, so no speech runs with the default
						// language.
						tts.setLanguage(Locale.CHINA);
						ready = true;
						if (pending != null) {
							// QUEUE_FLUSH cuts off whatever is speaking, so each text replaces the
							// one before.
							tts.speak(pending, TextToSpeech.QUEUE_FLUSH, null, "SpeechGen");
							pending = null;
						}
					}
				}
			});
		} else if (ready) {
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "SpeechGen");
		} else {
			pending = text;
		}
	}

	public static synchronized void StopPlay() {
		// Clearing pending also stops text that is still waiting for the engine to be ready.
		pending = null;
		if (tts != null && ready) {
			tts.stop();
		}
	}
}
