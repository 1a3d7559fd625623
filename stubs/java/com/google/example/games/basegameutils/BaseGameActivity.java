// Stand-in for Google Play games services sign-in: signs in with the device's first Google account.
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

public abstract class BaseGameActivity extends Activity
{
	protected static String sPlayerId;

	@Override
	protected void onStart()
	{
		super.onStart();

		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length == 0)
		{
			onSignInFailed();
			return;
		}
		// The player id here is the account name, not a games-services player id.
		sPlayerId = accounts[0].name;
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
