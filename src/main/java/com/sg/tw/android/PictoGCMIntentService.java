package com.sg.tw.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.picto.Utils;
import com.picto.gcm.GCMIntentService;

import java.net.URLDecoder;

/**
 * GCM IntentService Receive
 *
 */
public class PictoGCMIntentService extends GCMIntentService
{
	private static final String TAG = "PictoGCMIntentService";

	public PictoGCMIntentService()
	{
		super(Const.GCM_CODE);
	}

	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		final SharedPreferences p = context.getSharedPreferences("sss", Context.MODE_PRIVATE);

		// SharedPreference에서 GCM 사용자 설정이 활성화 되어있는지 확인한다.
		boolean bRet = p.getBoolean("GCM_ACTIVE", true);
		// Notifications are shown unless GCM_ACTIVE was stored as false; a missing key counts as
		// enabled.
		if(!bRet)
		{
			// 비활성화 상태 
			return;
		}
		
		// 서버에서 전송한 GCM 메세지 처리
		String ticker = new String();
		String msg = new String();
		String title = new String();

		// A missing or malformed extra throws at that field alone. It stays an empty string,
		// the other fields are still decoded, and the notification is still shown.
		try{	
			ticker = URLDecoder.decode(intent.getStringExtra("ticker"), "UTF-8");
		} catch(Exception e){
			e.printStackTrace();
		}
		try{	
			msg = URLDecoder.decode(intent.getStringExtra("msg"), "UTF-8");
		} catch(Exception e){
			e.printStackTrace();
		}
		try{	
			title = URLDecoder.decode(intent.getStringExtra("title"), "UTF-8");					
		} catch(Exception e){
			e.printStackTrace();
		}
		
		Log.d(TAG, "showMessage!! ticker " + ticker + "MSG " + msg + "title " + title);
		Utils.ShowNotification(context,R.drawable.icon,0,ticker,title,msg,intent,0,0);
	}

	@Override
	protected void onError(Context context, String errorId) 
	{
        Log.d(TAG, "onError!! " + errorId);
	}

	@Override
	protected void onRegistered(Context context, String regId) 
	{
		super.onRegistered(context,regId);
	}

	@Override
	protected void onUnregistered(Context context, String regId) 
	{

	}
}
