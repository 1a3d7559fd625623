/*
 * Robolectric tests of JClient that check what the game side receives by reading the messages
 * logged under the tag JClient, along with shadow state such as dialogs and notifications. Each
 * test sets the answers in Authenticator's static fields, builds the activity, then posts handler
 * messages or drains loopers before asserting. Authenticator's fields and Utils.s_Handler are
 * static and outlive a test, so @Before clears the server answers. A test that needs a user must
 * set it before building the activity, because sign-in runs during startup.
 */
package com.sg.tw.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.picto.Utils;
import com.picto.auth.Authenticator;
import com.picto.auth.ChargeBuildInfo;
import com.picto.auth.UserInfo;
import com.picto.giftbox.GiftboxDesc;

import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JClientTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serverHasNoUser()
	{
		Authenticator.s_User = null;
		Authenticator.s_ChargeList = null;
	}

	/**
	 * Keeps only the message text of each entry, in logging order, so assertions can compare whole
	 * lines.
	 */
	private static List<String> logs(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** What reached the native game stand-in. */
	private static List<String> game()
	{
		return logs("JClient");
	}

	/**
	 * The seq set here is the number that later appears in purchase lines, for example 7 in
	 * "nativeCBBuyItem 7 gem10".
	 */
	private static void signIn(int seq)
	{
		Authenticator.s_User = new UserInfo();
		Authenticator.s_User.m_seq = seq;
	}

	/** Starts the service that the last startService asked for, as Android would, and waits for it. */
	private void runStartedService()
	{
		// The intent is the oldest one queued by startService, whether it came from the activity
		// or from the GCM receiver.
		Intent intent = shadowOf(app).getNextStartedService();
		// startCommand passes the intent to the IntentService's worker looper. Idling every looper
		// then runs onHandleIntent and any messages that it posts.
		Robolectric.buildService(PictoGCMIntentService.class, intent).create().startCommand(0, 1);
		for (Looper looper : ShadowLooper.getAllLoopers())
			shadowOf(looper).idle();
	}

	/**
	 * Sends the message to the handler that the last Utils.Initialize kept, so an activity must
	 * have been built in this test first. Idling the main looper runs handleMessage before the
	 * caller asserts.
	 */
	private static void post(Utils.HANDLER_MSG what, Object obj)
	{
		Utils.s_Handler.obtainMessage(what.get(), obj).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsTheGameScreenWithAnAnalyticsSession()
	{
		ActivityController<JClient> controller = Robolectric.buildActivity(JClient.class).setup();
		JClient activity = controller.get();
		// The expected log needs exactly one session start and one session end across setup and
		// stop.
		controller.stop();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(6, activity.getRequestedOrientation());
		// The FlurryAgent stub prints sReportLocation when the session starts, so "false" shows
		// that location reporting was turned off before onStartSession.
		assertEquals(Arrays.asList("session start YOUR_FLURRY_API_KEY, location reported: false", "session end"), logs("FlurryAgent"));
	}

	@Test
	public void gamesSignInTellsTheGame()
	{
		Robolectric.buildActivity(JClient.class).setup();
		// With no Google account on the device, the BaseGameActivity stub's onStart takes the
		// failure path.
		assertTrue(game().contains("nativeGGOnSignFail"));

		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
		Robolectric.buildActivity(JClient.class).setup();
		// game() holds the log lines of both activities, so this assertion checks membership, not
		// position.
		assertTrue(game().contains("nativeGGOnSignSuccess player@example.com"));
	}

	@Test
	public void startupChainEndsAtTheNotice()
	{
		Robolectric.buildActivity(JClient.class).setup();

		List<String> game = game();
		assertTrue(game.indexOf("ON_CLOSE_TERMSOFUSE") >= 0);
		// The logo, terms and notice stubs post their close messages at once, so the notice's
		// close must be the very next game line after the terms' close.
		assertEquals(game.indexOf("ON_CLOSE_TERMSOFUSE") + 1, game.indexOf("ON_CLOSE_NOTICE_WINDOW"));
	}

	@Test
	public void publisherSignInBuildsTheItemShop()
	{
		Robolectric.buildActivity(JClient.class).setup();
		assertTrue(game().contains("picto auth fail"));
		assertFalse(game().stream().anyMatch(line -> line.startsWith("nativePushShopItem")));

		signIn(7);
		Authenticator.s_ChargeList = new ArrayList<>();
		for (String[] item : new String[][] { { "gem10", "1200" }, { "gem50", "5000" } })
		{
			ChargeBuildInfo info = new ChargeBuildInfo();
			info.m_code = item[0];
			info.m_quantity = 3;
			info.m_desc = item[1];
			Authenticator.s_ChargeList.add(info);
		}
		// A second activity reruns Initialize, which now finds a user. Each shop line gives the
		// code, the quantity and the description, in that order.
		Robolectric.buildActivity(JClient.class).setup();
		assertTrue(game().contains("picto auth success"));
		assertTrue(game().contains("nativePushShopItem gem10 3 1200"));
		assertTrue(game().contains("nativePushShopItem gem50 3 5000"));
	}

	@Test
	public void pushRegistrationReachesTheHandler()
	{
		signIn(7);
		Robolectric.buildActivity(JClient.class).setup();
		// The registration broadcast leads to a started service whose onRegistered posts
		// ON_REGISTER_GCM to the handler.
		runStartedService();

		// That post can come after the main looper was idled inside the loop, so the main looper
		// is idled once more.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game().contains("picto register gcm success"));
	}

	private List<Notification> receivePush(Intent push)
	{
		NotificationManager manager = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears earlier notifications so that the returned list holds only what this push
		// produced.
		manager.cancelAll();
		// Calling onReceive directly skips broadcast delivery. The GCMBroadcastReceiver stub then
		// queues startService for the class the receiver names.
		new PictoGCMBroadcastReceiverEx().onReceive(app, push);
		runStartedService();
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void pushMessageShowsADecodedNotification()
	{
		// The extras are URL-encoded: '+' must become a space and %xx escapes must become UTF-8
		// text, as the expected values show.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("ticker", "New%21").putExtra("msg", "Gift+box+is+full").putExtra("title", "%EC%95%8C%EB%A6%BC");
		List<Notification> shown = receivePush(push);
		assertEquals(1, shown.size());
		assertEquals("알림", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Gift box is full", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		assertEquals("New!", shown.get(0).tickerText.toString());

		shown = receivePush(push.putExtra("title", (String)null));
		assertEquals(1, shown.size());
		assertEquals("Gift box is full", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

		// "%E" is a malformed escape in the ticker. The notification must still appear, with its
		// title and text decoded.
		shown = receivePush(new Intent(push).putExtra("ticker", "%E").putExtra("title", "%EC%95%8C%EB%A6%BC"));
		assertEquals("Gift box is full", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		assertEquals("알림", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

		// commit writes synchronously, so the next push already sees GCM_ACTIVE set to false and
		// must show nothing.
		app.getSharedPreferences("sss", Context.MODE_PRIVATE).edit().putBoolean("GCM_ACTIVE", false).commit();
		assertEquals(0, receivePush(push).size());
	}

	@Test
	public void purchaseResultReachesTheGame()
	{
		signIn(7);
		Robolectric.buildActivity(JClient.class).setup();

		post(Utils.HANDLER_MSG.ON_BUY_ITEM_SUCCESSED, "gem10");
		// The failure message carries the error code as its object, here the Integer 3.
		post(Utils.HANDLER_MSG.ON_BUY_ITEM_FAILED, 3);
		assertTrue(game().contains("nativeCBBuyItem 7 gem10"));
		assertTrue(game().contains("fail to buy item, error_code = 3"));
	}

	@Test
	public void giftBoxPushesEachGiftThenCompletes()
	{
		Robolectric.buildActivity(JClient.class).setup();
		HashMap<String, GiftboxDesc> gifts = new HashMap<>();
		for (String sku : new String[] { "gem10", "gem50" })
		{
			GiftboxDesc gift = new GiftboxDesc();
			gift.m_sku = sku;
			gift.m_gift_code = "g-" + sku;
			gift.m_gift_value = 2;
			gift.m_from_pmid = "friend";
			gift.m_desc = "hello";
			gifts.put(sku, gift);
		}

		post(Utils.HANDLER_MSG.ON_REFRESH_GIFTBOX, gifts);
		List<String> pushed = game().stream().filter(line -> line.startsWith("nativePushGiftBoxItem")).collect(Collectors.toList());
		assertEquals(2, pushed.size());
		// HashMap order is not fixed, so either sku may come at index 0. The \1 backreference ties
		// each gift code to its own sku.
		for (int i = 0; i < 2; i++)
			assertTrue(pushed.get(i).matches("nativePushGiftBoxItem " + i + " (gem10|gem50) g-\\1 2 friend hello"));
		// Offset 24 skips "nativePushGiftBoxItem" (21 characters), a space, the one-digit index
		// and another space, so the comparison starts at the sku and the two lines must name
		// different gifts.
		assertNotEquals(pushed.get(0).substring(24), pushed.get(1).substring(24));
		assertEquals("nativeCompletePushGiftBoxItem", game().get(game().size() - 1));

		ShadowLog.reset();
		// After ShadowLog.reset, an object that is not a map must push no gifts and still send the
		// completion line.
		post(Utils.HANDLER_MSG.ON_REFRESH_GIFTBOX, "not a map");
		assertEquals(Arrays.asList("nativeCompletePushGiftBoxItem"), game());
	}

	@Test
	public void engineDialogsShowTheirText()
	{
		JClient activity = Robolectric.buildActivity(JClient.class).setup().get();

		activity.showDialog("Notice", "Server check");
		// showDialog only posts a message, so the dialog exists only after the main looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(alert).getTitle().toString());
		assertEquals("Server check", shadowOf(alert).getMessage().toString());
		assertEquals("Ok", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		activity.showEditTextDialog("Name", "Hero", 0, 0, 0, 8);
		shadowOf(Looper.getMainLooper()).idle();
		Cocos2dxEditBoxDialog edit = (Cocos2dxEditBoxDialog)ShadowDialog.getLatestDialog();
		assertEquals("Name", shadowOf(edit).getTitle().toString());
		// setContentView puts the EditText as the only child of the android.R.id.content frame.
		EditText field = (EditText)((ViewGroup)edit.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Hero", field.getText().toString());
	}
}
