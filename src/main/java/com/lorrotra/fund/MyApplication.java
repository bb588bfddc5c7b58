/*
 * Counts started activities through lifecycle callbacks. When the count falls to zero it stores
 * the time under THISTIME and sets ALLOWWRITE in shared preferences. The next start clears
 * ALLOWWRITE and, if isLogin is set and the stored time is too old, calls loginOut. loginOut posts
 * a logout request and, on a success code, wipes preferences and broadcasts ACTION_LOGIN with
 * go_login.
 */
package com.lorrotra.fund;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Counts started activities to detect when the whole app leaves the screen, and logs the user out
 * after more than 29 minutes in the background.
 */
public class MyApplication extends Application
{
	/**
	 * Assigned in onCreate, so getContext returns null before the application is created.
	 */
	private static Context context;
	private int foregroundActivities = 0;// activity START个数
	public static Context getContext()
	{
		return context;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this.getApplicationContext();
		this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState)
			{
			}

			@Override
			public void onActivityStarted(Activity activity)
			{
				foregroundActivities++;
				// ALLOWWRITE is only true after every activity had stopped, so the timeout check
				// runs once per return from the background, not on each activity switch inside the
				// app.
				if ((boolean) SharedPreferenceUtils.get(context,
						"ALLOWWRITE", false))// 在后台
				{
					
					// Cleared before the check, so a thrown exception below cannot make the next
					// start repeat it.
					SharedPreferenceUtils.put(context, "ALLOWWRITE", false);
					Log.e("===============", "置为false");
					try
					{
						if ((boolean) SharedPreferenceUtils.get(context,
								"isLogin", false))
						{
							// The limit is 1000*60*29 = 1,740,000 ms; a 30-minute absence
							// (1,800,000 ms) exceeds it and logs out. If THISTIME was never
							// stored, the default 0 makes the elapsed time huge, so it also logs
							// out.
							if (System.currentTimeMillis()
									- (long) SharedPreferenceUtils.get(context,
											"THISTIME", (long) 0) > 1000 * 60 * 29)
							{
								Log.e("===============", "超时登出");
								loginOut();

							} else
							{
								Log.e("===============", "未超时");
							}
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivityResumed(Activity activity)
			{
			}

			@Override
			public void onActivityPaused(Activity activity)
			{
			}

			@Override
			public void onActivityStopped(Activity activity)
			{
				foregroundActivities--;
				// Stops pair with starts, so reaching zero means no activity of the app is
				// visible.
				if (foregroundActivities <= 0)
				{
					Log.e("===============", "挂起:" + System.currentTimeMillis());
					SharedPreferenceUtils.put(context, "THISTIME", System.currentTimeMillis());
					SharedPreferenceUtils.put(context, "ALLOWWRITE", true);// 允许写
				}

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState)
			{
			}

			@Override
			public void onActivityDestroyed(Activity activity)
			{
			}
		});
	}

	public void loginOut()
	{
		String url = "https://app.example/wap/openapi/user/logout.ajax";
		OkhttpUtilHelper.post(url, null, null, new ResponseCallBack()
		{

			@Override
			public Object parseResponse(Response response, int id)
			{
				return null;
			}

			@Override
			public void onSuccess(Object response, int id)
			{
				Gson gson = new Gson();
				Log.e("1111111", response.toString());
				ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);
				// Only a success code clears preferences and sends the login broadcast; on another
				// code or onFail nothing local changes.
				if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode())
				{
					Toast.makeText(context, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
					SharedPreferenceUtils.removePreference(context);
					Intent goLogin = new Intent("ACTION_LOGIN");
					goLogin.putExtra("go_login", true);
					sendBroadcast(goLogin);
				}
			}

			@Override
			public void onFail(Call call, Exception e, int id)
			{
			}
		});
	}
}
