/*
 * Callback for a request whose body arrives as a string.
 */
package com.lorrotra.fund.http;

public interface OkHttpHandler {

    void start();

    void success(String response);

    void failure();

}
