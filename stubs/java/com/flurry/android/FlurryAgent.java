// Stand-in for the Flurry analytics service: logs each session's start and end, sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static boolean sReportLocation = true;

	public static void setReportLocation(boolean reportLocation)
	{
		sReportLocation = reportLocation;
	}

	public static void onStartSession(Context context, String apiKey)
	{
		Log.d("FlurryAgent", "session start " + apiKey + ", location reported: " + sReportLocation);
	}

	public static void onEndSession(Context context)
	{
		Log.d("FlurryAgent", "session end");
	}
}
