// Stand-in for the publisher SDK: the terms of use window closes at once, nothing is drawn.
package com.picto.termsofuse;

import com.picto.Utils;

public class TermsOfUse
{
	public static void Show()
	{
		Utils.Post(Utils.HANDLER_MSG.ON_CLOSE_TERMSOFUSE);
	}
}
