/*
 * Callback for file downloads: start, a stream on success, failure, and byte progress.
 */
package com.lorrotra.fund.http;

import java.io.InputStream;

public interface OKHttpFiledHandler {
    void start();

    void success(InputStream inputStream);

    void failure();

    void progress(long currentBytes, long totalBytes, boolean done);
}
