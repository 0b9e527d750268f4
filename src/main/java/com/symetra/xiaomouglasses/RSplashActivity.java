/*
 * Shows a splash ad at launch and then opens MainActivity. On Android 6.0 or later, when the app
 * also targets 6.0 or later, it first checks phone state, storage and coarse location permissions.
 * It fetches the ad only once all three are held or granted; if any is refused it opens the app's
 * settings page and finishes. Each ad callback broadcasts a status tag through SendBroadcast. The
 * canJumpImmediately flag links onPause, onResume and ad dismissal, so MainActivity is started
 * only while this activity is in the foreground.
 */
package com.symetra.xiaomouglasses;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RSplashActivity extends Activity {
	/**
	 * onResume sets this flag to true at its end and onPause clears it. jumpWhenCanClick also sets
	 * it when the ad is dismissed while the activity is paused, so the next onResume does the
	 * jump.
	 */
	public boolean canJumpImmediately = false;

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		// Collects only the permissions that are not yet held, using the reflective helper below.
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(this, "android.permission.READ_PHONE_STATE"))) {
			lackedPermission.add("android.permission.READ_PHONE_STATE");
		}
		if (!(checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
			lackedPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
		}
		if (!(checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION"))) {
			lackedPermission.add("android.permission.ACCESS_COARSE_LOCATION");
		}

		if (lackedPermission.size() == 0) {
			// 说明权限都已经通过，可以做你想做的事情去
			fetchSplashAD();
		} else {
			// 注册接口，申请权限（下面一句代码就会弹出一个让用户选择的对话框）
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// The user's answer arrives later in onRequestPermissionsResult, matched on request
			// code 1000, so the ad is fetched from there and not here.
			requestPermissions(requestPermissions, 1000);
		}
	}

	// 检查是否所有权限都已授予
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		// An empty grantResults array falls through the loop and counts as all granted.
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any other request code, or any single denial, takes the else branch: a toast, this app's
		// details settings page, then finish. No ad is shown and MainActivity is not opened.
		if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {    // 权限同意
			fetchSplashAD();
		} else {
			Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			finish();
		}
	}

	private void fetchSplashAD() {
		// 开屏广告容器
		RelativeLayout adsParent = this.findViewById(R.id.adsRl);

		// 生命周期监听
		SplashLpCloseListener splashLpCloseListener = new SplashLpCloseListener() {
			@Override
			public void onLpClosed() {
				Toast.makeText(RSplashActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
				// Each callback sends its own tag, and receivers of the "com.symetra.broadcast"
				// action tell the events apart by the "msg" extra.
				SendBroadcast("SplashClose");
			}

			@Override
			public void onAdDismissed() { // 广告消失
				Log.i("RSplashActivity", "onAdDismissed");
				SendBroadcast("SplashDismissed");
				// Dismissal goes through jumpWhenCanClick, which waits if the activity is paused.
				// A load failure at onAdFailed calls jump and leaves at once.
				jumpWhenCanClick(); // 跳转至您的应用主界面
			}

			@Override
			public void onAdFailed(String reason) { // 广告载入失败
				Log.i("RSplashActivity", reason);
				SendBroadcast("SplashFailed");
				jump();
			}

			@Override
			public void onAdPresent() { // 广告曝光成功显示
				Log.i("RSplashActivity", "onAdPresent");
				SendBroadcast("SplashPresent");

			}

			@Override
			public void onAdClick() {    // 广告被点击
				Log.i("RSplashActivity", "onAdClick");
			}
		};

		AdSettings.setSupportHttps(false);
		// Building the SplashAd starts loading into adsParent, and results come back only through
		// the listener above.
		new SplashAd(this, adsParent, splashLpCloseListener, "YOUR_AD_PLACE_ID", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		// 登录界面背景
		BackgroundFunction.LoginBackground(this);

		// 查看版本
		int realSdkVersion = 0;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			realSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Both the device and the app's target must be at API 23 or above; for example, a device
		// on 28 with the app targeting 22 goes straight to fetchSplashAD.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && realSdkVersion >= Build.VERSION_CODES.M) {
			checkAndRequestPermission();
		} else {
			fetchSplashAD();
		}
	}

	/**
	 * 若当前可以跳转则进入主界面，否则标记为可跳转，等待下一次调用
	 */
	private void jumpWhenCanClick() {
		Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
		// Example: the ad is dismissed while resumed (flag true), so MainActivity starts now. If
		// it is dismissed while paused (flag false), the flag is set and onResume finishes the
		// jump.
		if (this.canJumpImmediately) {
			this.startActivity(new Intent(this, MainActivity.class));
			this.finish();

		} else {
			this.canJumpImmediately = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag here stops an ad dismissal that arrives while the activity is not in
		// the foreground from starting MainActivity straight away.
		this.canJumpImmediately = false;
	}

	private void jump() {
		this.startActivity(new Intent(this, MainActivity.class));
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is true on entry only if a dismissal was recorded while paused, because onPause
		// cleared it before that.
		if (this.canJumpImmediately) {
			this.jumpWhenCanClick();
		}
		this.canJumpImmediately = true;
	}

	/*************
	 * 适配安卓6.0动态权限
	 * ************/
	public static boolean checkSelfPermission(Context context, String permission) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Looked up by reflection on Context. Below API 23 the method returns true, and
				// any exception also returns true, so the caller treats the permission as held.
				Method checkSelfMethod = Context.class.getMethod("checkSelfPermission", String.class);
				Integer result = (Integer) checkSelfMethod.invoke(context, permission);
				return result == PackageManager.PERMISSION_GRANTED;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	public void SendBroadcast(String msg) {// 发送广播
		// The action string must match what receivers register for, and the "msg" extra carries
		// the tag.
		Intent intent = new Intent("com.symetra.broadcast");
		intent.putExtra("msg", msg);
		sendBroadcast(intent);
	}
}
