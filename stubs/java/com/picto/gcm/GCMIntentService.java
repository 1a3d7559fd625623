// Stand-in for the publisher SDK: hands the registration id to its server (kept here).
package com.picto.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBaseIntentService;
import com.picto.Utils;

public abstract class GCMIntentService extends GCMBaseIntentService
{
	public static String s_RegistrationId;

	public GCMIntentService(String senderId)
	{
		super(senderId);
	}

	@Override
	protected void onRegistered(Context context, String regId)
	{
		s_RegistrationId = regId;
		Utils.Post(Utils.HANDLER_MSG.ON_REGISTER_GCM);
	}
}
