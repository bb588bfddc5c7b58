/*
 * Starts the app with no layout of its own. onCreate hands the permission check to
 * SplashActivityPermissionsDispatcher, and the system's permission answer is passed back to it in
 * onRequestPermissionsResult. need opens MainActivity and closes this screen. onDenied and
 * onNeverAsk toast a notice and then call need, so a refusal still leads on.
 */
package com.lorrotra.fund;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import permissions.dispatcher.PermissionRequest;

/**
 * Launcher: asks for the phone, call and storage permissions through
 * SplashActivityPermissionsDispatcher, then goes on to MainActivity whatever the answer.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivityPermissionsDispatcher.needWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results of the system permission prompt back to the dispatcher along
        // with the request code.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void need() {
        // finish takes the splash off the back stack, so Back from MainActivity does not land
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    void onShow(final PermissionRequest request) {
        // The dialog cannot be cancelled, so the user must pick a button: the positive one
        // proceeds with the request and the negative one cancels it.
        new AlertDialog.Builder(this)
                .setMessage("应用需要读取手机状态、拨打电话和读写存储的权限，用于账户安全、拨打客服电话和保存文件")
                .setCancelable(false)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    void onDenied() {
        // Toasts and then moves on through need.
        Toast.makeText(this, "权限被拒绝，部分功能将无法使用", Toast.LENGTH_SHORT).show();
        need();
    }

    void onNeverAsk() {
        // Toasts and then moves on through need.
        Toast.makeText(this, "权限被拒绝且不再询问，可在系统设置中开启", Toast.LENGTH_SHORT).show();
        need();
    }
}
