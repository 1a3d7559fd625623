/*
 * Gives the native game a route into Android: onCreate makes one Cocos2dxHandler and hands it to
 * Utils.Initialize, so the publisher SDK's callbacks and the game's dialog requests all arrive on
 * that one handler. showDialog and showEditTextDialog only post messages, so each dialog is built
 * later, when the handler takes its message. Both need onCreate to have run first, because
 * mHandler is null until then.
 */
package org.cocos2dx.lib;

import android.os.Bundle;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.picto.Utils;

/**
 * The game's activity: its handler takes the publisher SDK's callbacks and the native game's
 * dialog requests. The engine's GL view is not part of this project.
 */
public abstract class Cocos2dxActivity extends BaseGameActivity
{
	private Cocos2dxHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mHandler = new Cocos2dxHandler(this);
		// Starts the publisher SDK: its logo, then its sign-in.
		Utils.Initialize(this, mHandler);
	}

	/**
	 * Returns the static sPlayerId inherited from BaseGameActivity, so a caller needs no activity
	 * instance.
	 */
	public static String getPlayerId()
	{
		return sPlayerId;
	}

	// Called by the native game.
	public void showDialog(String pTitle, String pMessage)
	{
		mHandler.obtainMessage(Cocos2dxHandler.HANDLER_SHOW_DIALOG,
				new Cocos2dxHandler.DialogMessage(pTitle, pMessage)).sendToTarget();
	}

	// Called by the native game.
	public void showEditTextDialog(String pTitle, String pContent, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength)
	{
		mHandler.obtainMessage(Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG,
				new Cocos2dxHandler.EditBoxMessage(pTitle, pContent, pInputMode, pInputFlag, pReturnType, pMaxLength)).sendToTarget();
	}

	public static native void nativeLog(String msg);

	protected static native void nativeGGOnSignFail();

	protected static native void nativeGGOnSignSuccess(String playerId);
}
