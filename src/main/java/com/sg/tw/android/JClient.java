/*
 * Main game activity on the cocos2dx base: it keeps the screen on, requests sensor landscape,
 * wraps each visible period in a Flurry analytics session between onStart and onStop, and forwards
 * sign-in results to native code.
 */
package com.sg.tw.android;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

import com.flurry.android.FlurryAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JClient extends Cocos2dxActivity
{
	static {
	    // Runs once when the class loads, so the native library is ready before any native call.
	    System.loadLibrary("JClient");
	}
	
	public static final int ANDROID_BUILD_GINGERBREAD     = 9;
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The orientation is only requested on SDK level 9 or later; older devices keep their
		// default orientation.
		if( Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD )
		{
			this.setRequestedOrientation( SCREEN_ORIENTATION_SENSOR_LANDSCAPE );
		}
	}

	@Override
	protected void onStart() 
	{
		super.onStart();

		FlurryAgent.setReportLocation(false);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	 
	@Override
	protected void onStop() 
	{
	        super.onStop();
	        FlurryAgent.onEndSession(this);
	}

	@Override
	public void onSignInFailed() 
	{ 
		Log.d("mab", "MainActivity.onSignInFailed()");
		nativeGGOnSignFail();
	}

	@Override
	public void onSignInSucceeded() 
	{
        Log.d("mab", "MainActivity.onSignInSuccedded()");
        String uid = Cocos2dxActivity.getPlayerId();
        nativeGGOnSignSuccess(uid);
	}
}
