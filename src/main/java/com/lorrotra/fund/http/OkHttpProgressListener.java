/*
 * Receives transfer progress: bytes read, total length and completion.
 */
package com.lorrotra.fund.http;

/**
 * 进度监听器
 */
public interface OkHttpProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
