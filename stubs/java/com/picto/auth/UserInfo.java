// Stand-in for the publisher SDK: the signed-in user.
package com.picto.auth;

public class UserInfo
{
	public int m_seq;
}
