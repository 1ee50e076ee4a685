/*
 * Callbacks for a download: start, progress with its URL, finish with total and path, and failure.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils.update;

/**
 * 下载监听
 */

public interface UpdateDownloadListener {

    void onStarted();
    void onProgressChanged(int progress, String downloadUrl);
    void onFinished(int total,  String path);
    void onFailure();
}
