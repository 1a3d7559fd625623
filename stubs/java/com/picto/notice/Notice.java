// Stand-in for the publisher SDK: the notice window closes at once, nothing is drawn.
package com.picto.notice;

import com.picto.Utils;

public class Notice
{
	public static void Show(int type, boolean force)
	{
		Utils.Post(Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW);
	}
}
