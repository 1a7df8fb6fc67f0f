/*
 * Robolectric tests of the game over screen and of the ad handling seen through it: the centred
 * text and its interstitial, the per-day caching of ad types in GUtilsAdsRemote, an AdMob
 * interstitial counted by clicks on the hiscores screen, and a non-Google interstitial that opens
 * another game's market page. Each test starts StubServer before building a screen.
 */
package com.dorronix.hump.activities;

import static com.dorronix.hump.activities.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.alralio.gameutilsanengine.GUtilsAdsRemote;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.gameutilsanengine.ads.GUtilsAdsAdmob;
import com.dorronix.hump.R;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameOverTest {

	@Test
	public void showsItsTextCentredAndTheInterstitialItsAdSettingGives() throws Exception {
		StubServer.start();
		ActivityGameOver over = start(ActivityGameOver.class, 3);
		Text text = (Text) over.getScene().getChildByIndex(1);
		assertEquals(over.getString(R.string.gameover), text.getText());
		// x plus half the width is 400 and y plus half the height is 240, so the text is centred
		// on that point whatever its length.
		assertEquals(400, text.getX() + text.getWidth() / 2, 0.01);
		assertEquals(240, text.getY() + text.getHeight() / 2, 0.01);
		// No assert follows: reaching a showing dialog is itself the check.
		playUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void adTypesAreAskedOnceADay() throws Exception {
		StubServer.start();
		ActivityGameOver over = start(ActivityGameOver.class, 3);
		// The preferences named after the package hold the kept ad day and list, so the test can
		// overwrite them below.
		GUtilsSharedVariables shared = new GUtilsSharedVariables(over, over.getPackageName());
		// The screen's own ad asks first
		playUntil(() -> ShadowDialog.getLatestDialog() != null);
		GUtilsAdsRemote remote = new GUtilsAdsRemote(over, over);
		// Names are relative to the app package: the game over screen is set to interstitial and
		// the hiscores screen to banner.
		assertEquals("interstitial", remote.getPubli("activities.ActivityGameOver"));
		assertEquals("banner", remote.getPubli("activities.ActivityGameHiscores"));
		// The same day the kept list answers, even with the server down
		StubServer.start().stop();
		assertEquals("interstitial", remote.getPubli("activities.ActivityGameOver"));
		// Another day asks again: the server is down, so the default banner
		shared.setVariable("fechaUltimaVezAds", "1102020");
		assertEquals("banner", remote.getPubli("activities.ActivityGameOver"));
		// An empty datosAds shows that the failed request cleared the kept list instead of keeping
		// the earlier one.
		assertEquals("", shared.getVariable("datosAds"));
	}

	@Test
	public void anInterstitialCountedByClicksShowsOnceLoaded() throws Exception {
		StubServer.start();
		// The hiscores screen's own ad is a banner
		ActivityGameHiscores hiscores = start(ActivityGameHiscores.class, 0);
		// Called on the hiscores screen, whose own ad is a banner, so a dialog that shows can only
		// come from this call.
		new GUtilsAdsAdmob(hiscores, new FrameLayout(hiscores)).doAdsInterstitialChekingclick("id", "id",
				hiscores.getScene(), hiscores.getShared(), "hump", true, AdSize.BANNER, Gravity.BOTTOM, true);
		playUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anInterstitialOutsideGoogleOffersTheMakersOwnGame() throws Exception {
		StubServer.start();
		ActivityGameOver over = start(ActivityGameOver.class, 3);
		// Unlike the previous case, this passes false before the ad size and expects an
		// AlertDialog whose positive button opens a market page.
		new GUtilsAdsAdmob(over, new FrameLayout(over)).doAdsInterstitialOnly("id", over.getScene(), over.getShared(),
				"hump", false, AdSize.BANNER, Gravity.BOTTOM, true);
		playUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The short play lets the click's startActivity be recorded before it is read.
		play(0.1);
		assertEquals("market://details?id=com.example.othergame",
				shadowOf(over).getNextStartedActivity().getData().toString());
	}
}
