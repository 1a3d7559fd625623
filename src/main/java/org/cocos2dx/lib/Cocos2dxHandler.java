/*
 * Dispatches messages by their what code on the thread of the looper it is bound to. Codes from
 * Utils.HANDLER_MSG drive the startup chain and pass shop, purchase and gift data to native code,
 * while the two dialog codes open an alert or an edit box. The startup screens chain through
 * callbacks: the logo's finish starts the inspection logo, its finish shows the terms of use, and
 * their closing shows the notice. Auth success stores the user's seq in m_PictoUID, which each
 * later purchase callback hands to native code.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.picto.Utils;
import com.picto.auth.Authenticator;
import com.picto.auth.ChargeBuildInfo;
import com.picto.auth.UserInfo;
import com.picto.gcm.GCM;
import com.picto.giftbox.GiftboxDesc;
import com.picto.intro.Intro;
import com.picto.notice.Notice;
import com.picto.termsofuse.TermsOfUse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Cocos2dxHandler extends Handler 
{
    // ===========================================================
    // Constants
    // ===========================================================
    
    public final static int HANDLER_SHOW_DIALOG = 1;
    /**
     * HANDLER_SHOW_DIALOG must carry a DialogMessage in obj and HANDLER_SHOW_EDITBOX_DIALOG an
     * EditBoxMessage; the casts in showDialog and showEditBoxDialog throw on anything else.
     */
    public final static int HANDLER_SHOW_EDITBOX_DIALOG = 2;
    
    // ===========================================================
    // Fields
    // ===========================================================
    
    private WeakReference<Cocos2dxActivity> mActivity;
    
    // ===========================================================
    // Class
    // ===========================================================
    
    public static class DialogMessage {
        public String message;
        public String title;
        
        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
    
    /**
     * Carries the edit box settings unchanged into the Cocos2dxEditBoxDialog constructor, in the
     * same order as here.
     */
    public static class EditBoxMessage {
        public String title;
        public String content;
        public int inputMode;
        public int inputFlag;
        public int returnType;
        public int maxLength;
        
        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.content = content;
            this.title = title;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
    
    
    private Cocos2dxActivity m_MyActivity = null;
   
    /** 구매하기 후 만들어줘야 정보 */
    int m_PictoUID;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public Cocos2dxHandler(Cocos2dxActivity activity) {
        // Dialogs and the inspection logo get the activity through this weak reference.
        mActivity = new WeakReference<Cocos2dxActivity>(activity);
        m_MyActivity = activity;
    }
    
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    
    @Override
    public void handleMessage(Message msg) {
    	// 픽토 Authenticator 성공
    	if( msg.what == Utils.HANDLER_MSG.ON_AUTH_SUCCESSED.get())
    	{
    		// obj must be a UserInfo; its m_seq is kept as the uid sent with each later purchase,
    		// and it stays 0 if this branch never ran.
    		UserInfo	userinfo	= (UserInfo)msg.obj;
    		m_PictoUID	= userinfo.m_seq;
    		Cocos2dxActivity.nativeLog("picto auth success");

            // GCM 초기화 진행
            GCM.InitializeGCM(Utils.GCM_CHANNEL_TYPE.GOOGLE_PLAY);
            
    		// 아이템 Shop을 구성 한다.
    		buildItemShop();
    	}
    	else if( msg.what == Utils.HANDLER_MSG.ON_AUTH_FAILED.get())
    	{
    		Cocos2dxActivity.nativeLog("picto auth fail");
    	}
    	else if( msg.what == Utils.HANDLER_MSG.ON_REGISTER_GCM.get())
    	{
    		Cocos2dxActivity.nativeLog("picto register gcm success");
    	}
    	// picto logo finish message
    	else if( msg.what == Utils.HANDLER_MSG.ON_FINISH_PICTO_LOGO.get())
    	{
    		// Bitwise OR of content-type flags, so each flag's bit is set in one int mask.
    		int possible_auth = Utils.GAME_INSPECTION_CONTENTS_TYPE.CRIME.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.DRUGS.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.VIOLENCE.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.FEAR.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.GAMBLING.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.GREED.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.SWEAR.get();
    		
    		int possible_nonauth = Utils.GAME_INSPECTION_CONTENTS_TYPE.CRIME.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.DRUGS.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.VIOLENCE.get() |
    				Utils.GAME_INSPECTION_CONTENTS_TYPE.FEAR.get();
    		
    		int remove_score = Utils.GAME_INSPECTION_CONTENTS_TYPE.NOTHING.get();
    		
			// Starts the inspection logo for the ENTIRE usable type; its finish arrives as
			// ON_FINISH_PICTO_GAME_INSPECTION_LOGO, which shows the terms of use.
			Intro.StartGameInspectionLogo(mActivity.get(), Utils.GAME_INSPECTION_USABLE_TYPE.ENTIRE, remove_score);
    		
    	}
    	// picto game inspection finish message
    	else if( msg.what == Utils.HANDLER_MSG.ON_FINISH_PICTO_GAME_INSPECTION_LOGO.get())
    	{
    		// 이용약관을 보여줌
			TermsOfUse.Show();
    	}
    	// term of use close message
    	else if( msg.what == Utils.HANDLER_MSG.ON_CLOSE_TERMSOFUSE.get())
    	{
    		// 이용약관 창이 닫혔으면 공지사항 창을 확인 하여 보여줄 필요가 있으면 up 아니면 닫음
    		Cocos2dxActivity.nativeLog("ON_CLOSE_TERMSOFUSE");
    		// This is the next screen after the terms of use; its closing comes back as
    		// ON_CLOSE_NOTICE_WINDOW.
    		Notice.Show(0,false);
    	}
    	// notice close message
    	else if( msg.what == Utils.HANDLER_MSG.ON_CLOSE_NOTICE_WINDOW.get())
    	{
    		Cocos2dxActivity.nativeLog("ON_CLOSE_NOTICE_WINDOW");
    	}
    	// 구매 성공 후 콜백
    	else if( msg.what == Utils.HANDLER_MSG.ON_BUY_ITEM_SUCCESSED.get())
    	{
    		Cocos2dxActivity.nativeLog("Inapp Test 1");
    		
    		// obj holds the bought item's identifier as a String.
    		final String item = (String)msg.obj;
    		
    		Cocos2dxActivity.nativeLog("Inapp Test 2, sss:"+item);
    		
    		// Passes the uid saved at auth success along with the item.
    		nativeCBBuyItem(m_PictoUID,item);
    		
    		Cocos2dxActivity.nativeLog("Inapp Test 3");
    	}
    	// item 구매 실패!!
    	else if( msg.what == Utils.HANDLER_MSG.ON_BUY_ITEM_FAILED.get())
    	{
    		// obj is appended as text, so a null obj prints as null.
    		Cocos2dxActivity.nativeLog("fail to buy item, error_code = "+msg.obj);
    	}
    	// item 구입 정보
    	else if( msg.what == Utils.HANDLER_MSG.ON_CHECK_ITEM_OWNED.get())
    	{
    		
    	}
    	// 선물함 갱신 완료
    	else if( msg.what == Utils.HANDLER_MSG.ON_REFRESH_GIFTBOX.get())
    	{
    		// A null obj or a map of the wrong type throws inside this try, which stops the
    		// pushing partway through the batch.
    		try
    		{
    			// Zero-based index sent with each gift. Indices follow HashMap iteration order,
    			// not the order entries were added; three gifts get 0, 1 and 2 in that order.
    			int i = 0;
    			final HashMap<String,GiftboxDesc>	gifts	= (HashMap<String,GiftboxDesc>)msg.obj;
    			Iterator<GiftboxDesc> itr = gifts.values().iterator();
    			while(itr.hasNext())
    			{
    				GiftboxDesc giftbox_desc = itr.next();
    				nativePushGiftBoxItem(i,giftbox_desc.m_sku,giftbox_desc.m_gift_code,giftbox_desc.m_gift_value,giftbox_desc.m_from_pmid,giftbox_desc.m_desc);
    				
    				i++;
    			}
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		
    		// Called after the loop even when it threw an Exception or the map was empty, so
    		// native code gets the end of every batch, including a partial or empty one.
    		nativeCompletePushGiftBoxItem();
    	}
    	else
    	{
	        // Reached only when msg.what matched no HANDLER_MSG code above, so a HANDLER_MSG value
	        // of 1 or 2 would take precedence over the dialog codes; other codes are ignored.
	        switch (msg.what) {
	            case HANDLER_SHOW_DIALOG:
	                showDialog(msg);
	                break;
	            case HANDLER_SHOW_EDITBOX_DIALOG:
	                showEditBoxDialog(msg);
	                break;
	        }
    	}
    }
    
    // ===========================================================
    // Methods
    // ===========================================================
    
    private void buildItemShop()
    {
		// 아이템 리스트를 가져온다.
		ArrayList<ChargeBuildInfo> chargeinfolist = Authenticator.GetChargeBuildInfo();
		// A null list pushes no items.
		if(chargeinfolist != null)
		{
			// Item Shop 아이템을 구성한다.
			Iterator<ChargeBuildInfo> itr = chargeinfolist.iterator();
			while(itr.hasNext())
			{
				ChargeBuildInfo info = itr.next();
				
				// m_desc becomes the price, unboxed to the int that nativePushShopItem takes;
				// there is one call per list entry, in list order.
				Integer money = new Integer(info.m_desc);
				
				nativePushShopItem(info.m_code, info.m_quantity, money);
			}
		}
    }
    
    private void showDialog(Message msg) {
        Cocos2dxActivity theActivity = mActivity.get();
        DialogMessage dialogMessage = (DialogMessage)msg.obj;
        
        // The Ok listener does nothing; the button still closes the dialog through AlertDialog's
        // default dismissal.
        new AlertDialog.Builder(theActivity)
            .setTitle(dialogMessage.title)
            .setMessage(dialogMessage.message)
            .setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            
                        }
                    })
            .create()
            .show();
    }
    
    private void showEditBoxDialog(Message msg) {
        EditBoxMessage editBoxMessage = (EditBoxMessage)msg.obj;
        // Settings from the message are passed through in constructor order.
        Cocos2dxEditBoxDialog dialog = new Cocos2dxEditBoxDialog(
                mActivity.get(), 
                editBoxMessage.title,
                editBoxMessage.content,
                editBoxMessage.inputMode,
                editBoxMessage.inputFlag,
                editBoxMessage.returnType,
                editBoxMessage.maxLength);

        dialog.show();
    }

    // ===========================================================
    // Native methods
    // ===========================================================
	
	private static native void nativePushShopItem(String code,int quantity,int price);
	
	private static native void nativeCBBuyItem(int	uid,	String	item);
	
	/**
	 * Called once per gift with its zero-based index; nativeCompletePushGiftBoxItem ends the
	 * batch.
	 */
	private static native void nativePushGiftBoxItem(int index,String item,String gift_code,int quantity,String from,String msg);
	
	private static native void nativeCompletePushGiftBoxItem();
	
	private static native void nativeNoticeClose();
}
