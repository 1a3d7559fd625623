// Stand-in for the publisher SDK's sign-in: the server's answers are set by whoever runs it.
package com.picto.auth;

import java.util.ArrayList;

public class Authenticator
{
	/** The stand-in server's signed-in user, or null when it has none. */
	public static UserInfo s_User;
	/** The stand-in server's charge items, or null when it has none. */
	public static ArrayList<ChargeBuildInfo> s_ChargeList;

	public static ArrayList<ChargeBuildInfo> GetChargeBuildInfo()
	{
		return s_ChargeList;
	}
}
