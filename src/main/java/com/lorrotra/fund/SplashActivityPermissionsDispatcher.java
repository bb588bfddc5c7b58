/*
 * Runs the permission check for SplashActivity over four permissions. needWithCheck calls need
 * when all are held, passes a PermissionRequest to onShow when a rationale should be shown, and
 * otherwise asks the system. The activity must forward its result to onRequestPermissionsResult,
 * which routes to need, onNeverAsk or onDenied.
 */
package com.lorrotra.fund;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher
{
	/**
	 * Results carrying any other request code fall to the default branch and are ignored.
	 */
	private static final int REQUEST_NEED = 0;

	private static final String[] PERMISSION_NEED = new String[] { "android.permission.READ_PHONE_STATE",
			"android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };

	private SplashActivityPermissionsDispatcher()
	{
	}

	static void needWithCheck(SplashActivity target)
	{
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED)) {
			target.need();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
			target.onShow(new NeedPermissionRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
		}
	}

	static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults)
	{
		switch (requestCode)
		{
		case REQUEST_NEED:
			if (PermissionUtils.verifyPermissions(grantResults))
			{
				target.need();
			} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED))
			{
				target.onNeverAsk();
			} else
			{
				target.onDenied();
			}
			break;
		default:
			break;
		}
	}

	private static final class NeedPermissionRequest implements PermissionRequest
	{
		/**
		 * Weak so a pending rationale does not keep the activity alive; once it is collected,
		 * proceed and cancel do nothing.
		 */
		private final WeakReference<SplashActivity> weakTarget;

		private NeedPermissionRequest(SplashActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed()
		{
			SplashActivity target = weakTarget.get();
			if (target == null)
				return;
			ActivityCompat.requestPermissions(target, SplashActivityPermissionsDispatcher.PERMISSION_NEED,
					SplashActivityPermissionsDispatcher.REQUEST_NEED);
		}

		@Override
		public void cancel()
		{
			SplashActivity target = weakTarget.get();
			if (target == null)
				return;
			target.onDenied();
		}
	}
}
