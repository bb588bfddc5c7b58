/*
 * Request callback; PrivateFragment returns null from parseResponse and parses the text in
 * onSuccess.
 */
package com.lorrotra.fund.http;

import okhttp3.Call;
import okhttp3.Response;

public interface ResponseCallBack {



    public void onSuccess(Object response,int id);
    public void onFail(Call call , Exception e,int id);

    Object parseResponse (Response response,int id) ;

}
