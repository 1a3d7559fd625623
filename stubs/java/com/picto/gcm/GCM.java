// Stand-in for the publisher SDK: Google's server answers registration with a new id.
package com.picto.gcm;

import android.content.Intent;

import com.picto.Utils;

import java.util.UUID;

public class GCM
{
	public static void InitializeGCM(Utils.GCM_CHANNEL_TYPE type)
	{
		String app = Utils.s_Activity.getPackageName();
		Utils.s_Activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(app)
				.addCategory(app).putExtra("registration_id", UUID.randomUUID().toString()));
	}
}
