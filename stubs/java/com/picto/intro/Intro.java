// Stand-in for the publisher SDK: the inspection logo ends at once, nothing is drawn.
package com.picto.intro;

import android.app.Activity;

import com.picto.Utils;

public class Intro
{
	public static void StartGameInspectionLogo(Activity activity, Utils.GAME_INSPECTION_USABLE_TYPE type, int removeScore)
	{
		Utils.Post(Utils.HANDLER_MSG.ON_FINISH_PICTO_GAME_INSPECTION_LOGO);
	}
}
