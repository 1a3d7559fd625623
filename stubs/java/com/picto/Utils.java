// Stand-in for the publisher SDK (com.picto): its servers and windows are not rebuilt.
package com.picto;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.picto.auth.Authenticator;

public class Utils
{
	public enum HANDLER_MSG
	{
		ON_AUTH_SUCCESSED, ON_AUTH_FAILED, ON_REGISTER_GCM, ON_FINISH_PICTO_LOGO,
		ON_FINISH_PICTO_GAME_INSPECTION_LOGO, ON_CLOSE_TERMSOFUSE, ON_CLOSE_NOTICE_WINDOW,
		ON_BUY_ITEM_SUCCESSED, ON_BUY_ITEM_FAILED, ON_CHECK_ITEM_OWNED, ON_REFRESH_GIFTBOX;

		// Clear of the game's own message ids.
		public int get() { return 1000 + ordinal(); }
	}

	public enum GAME_INSPECTION_CONTENTS_TYPE
	{
		NOTHING, CRIME, DRUGS, VIOLENCE, FEAR, GAMBLING, GREED, SWEAR;

		// NOTHING is 0, the others one bit each.
		public int get() { return (1 << ordinal()) >> 1; }
	}

	public enum GAME_INSPECTION_USABLE_TYPE { ENTIRE }

	public enum GCM_CHANNEL_TYPE { GOOGLE_PLAY }

	/** What Initialize keeps: the game's activity and the handler that gets the SDK's messages. */
	public static Activity s_Activity;
	public static Handler s_Handler;

	/** Shows the logo (nothing is drawn) and signs in with the user the stand-in server holds. */
	public static void Initialize(Activity activity, Handler handler)
	{
		s_Activity = activity;
		s_Handler = handler;
		Post(HANDLER_MSG.ON_FINISH_PICTO_LOGO);
		HANDLER_MSG answer = Authenticator.s_User != null ? HANDLER_MSG.ON_AUTH_SUCCESSED : HANDLER_MSG.ON_AUTH_FAILED;
		s_Handler.obtainMessage(answer.get(), Authenticator.s_User).sendToTarget();
	}

	public static void Post(HANDLER_MSG msg)
	{
		s_Handler.sendEmptyMessage(msg.get());
	}

	/** Notifies with the given id, defaults and flags; a touch opens the launcher activity with the intent's extras. */
	public static void ShowNotification(Context context, int icon, int id, String ticker, String title, String text,
			Intent intent, int defaults, int flags)
	{
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("picto", "Picto", NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).putExtras(intent);
		Notification notification = new Notification.Builder(context, "picto")
				.setSmallIcon(icon).setTicker(ticker).setContentTitle(title).setContentText(text).setDefaults(defaults)
				.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
				.build();
		notification.flags |= flags;
		manager.notify(id, notification);
	}
}
