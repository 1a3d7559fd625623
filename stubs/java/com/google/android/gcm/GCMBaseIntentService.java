// Replacement for the GCM client library: dispatches GCM intents to the app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService
{
	protected GCMBaseIntentService(String senderId)
	{
		super("GCMIntentService-" + senderId);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
		{
			// Every RECEIVE goes to onMessage here, whereas GCM's library sends a deleted_messages
			// type to onDeletedMessages.
			onMessage(this, intent);
		}
		else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()))
		{
			String regId = intent.getStringExtra("registration_id");
			String unregistered = intent.getStringExtra("unregistered");
			if (regId != null)
				onRegistered(this, regId);
			else if (unregistered != null)
				onUnregistered(this, unregistered);
			else
				onError(this, intent.getStringExtra("error"));
		}
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String regId);

	protected abstract void onUnregistered(Context context, String regId);
}
