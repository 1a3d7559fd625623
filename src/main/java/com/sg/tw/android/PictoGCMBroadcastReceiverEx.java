/*
 * Handles GCM broadcasts and names PictoGCMIntentService, by its fully qualified class name, as
 * the service that processes them; renaming that class means changing this string too.
 */
package com.sg.tw.android;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMBroadcastReceiver;

public class PictoGCMBroadcastReceiverEx extends GCMBroadcastReceiver
{
	private static String TAG = "PICTO PictoGCMBroadcastReceiverEx";

	@Override
	protected String getGCMIntentServiceClassName(Context context)
	{
		Log.d(TAG, "getGCMIntentServiceClassName");
		return "com.sg.tw.android.PictoGCMIntentService";
	}
}
