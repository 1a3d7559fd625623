// Stand-in for the publisher SDK: a charge item of the shop.
package com.picto.auth;

public class ChargeBuildInfo
{
	public String m_code;
	public int m_quantity;
	public String m_desc;
}
