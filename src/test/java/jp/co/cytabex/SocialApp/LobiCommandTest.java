/*
 * Robolectric tests of LobiCommand's account, ranking and profile commands after an AppActivity
 * has been set up. Scores and profiles are shown in alert dialogs once signed in, and nothing is
 * sent or shown while signed out.
 */
package jp.co.cytabex.SocialApp;

import static jp.co.cytabex.SocialApp.SocialAppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.kayac.lobi.sdk.LobiCore;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LobiCommandTest {
	@Before
	public void setUp() {
		// Each test starts with a freshly set up activity for the commands to act on.
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void accountRankingAndProfile() {
		LobiCommand.createAccount("player");
		assertTrue(LobiCommand.isSignedIn());

		LobiCommand.sendRanking("stage1", 120);
		assertTrue(logged("LobiCommand", "stage1ランキングに値を送信しました。"));

		LobiCommand.presentRanking("stage1");
		AlertDialog ranking = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("stage1", shadowOf(ranking).getTitle());
		// The ranking dialog shows the sent score of 120 as text.
		assertEquals("120", shadowOf(ranking).getMessage());

		LobiCommand.presentProfile();
		assertEquals("player", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void signedOutSendsAndShowsNothing() {
		LobiCommand.sendRanking("stage2", 10);
		LobiCommand.presentRanking("stage2");
		LobiCommand.presentProfile();
		assertFalse(logged("LobiCommand", "stage2"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		LobiCommand.createAccount("");
		assertFalse(LobiCommand.isSignedIn());
		assertTrue(logged("LobiCommand", "アカウント作成失敗"));
	}

	@Test
	public void signedInMakesNoSecondAccount() {
		LobiCommand.createAccount("first");
		LobiCommand.createAccount("second");
		// The second call is ignored, so the account keeps the first base name.
		assertEquals("first", LobiCore.sharedInstance().getNewAccountBaseName());
		assertTrue(logged("LobiCommand", "アカウント作成済みです。"));
	}
}
