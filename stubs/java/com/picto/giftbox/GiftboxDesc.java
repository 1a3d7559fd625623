// Stand-in for the publisher SDK: a gift in the gift box.
package com.picto.giftbox;

public class GiftboxDesc
{
	public String m_sku;
	public String m_gift_code;
	public int m_gift_value;
	public String m_from_pmid;
	public String m_desc;
}
