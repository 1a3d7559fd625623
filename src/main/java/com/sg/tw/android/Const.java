package com.sg.tw.android;

/**
 * Constant 설정 값들
 *
 */
public class Const
{
	/**
	 * Passed as the GCM sender key by the PictoGCMIntentService constructor.
	 */
	public static String GCM_CODE	= "granbuster_zq";	// GCM CODE
	public static int APP_VER		= 106;				// APP VERSION
}
