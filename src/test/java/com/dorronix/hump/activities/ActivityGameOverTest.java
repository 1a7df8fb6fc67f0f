package com.dorronix.hump.activities;

import static com.dorronix.hump.activities.GameTestSupport.*;
import static org.junit.Assert.*;

import com.alralio.gameutilsanengine.GUtilsAdsRemote;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.dorronix.hump.R;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
		assertEquals(400, text.getX() + text.getWidth() / 2, 0.01);
		assertEquals(240, text.getY() + text.getHeight() / 2, 0.01);
		playUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void adTypesAreAskedOnceADay() throws Exception {
		StubServer.start();
		ActivityGameOver over = start(ActivityGameOver.class, 3);
		GUtilsSharedVariables shared = new GUtilsSharedVariables(over, over.getPackageName());
		// The screen's own ad asks first
		playUntil(() -> ShadowDialog.getLatestDialog() != null);
		GUtilsAdsRemote remote = new GUtilsAdsRemote(over, over);
		assertEquals("interstitial", remote.getPubli("activities.ActivityGameOver"));
		assertEquals("banner", remote.getPubli("activities.ActivityGameHiscores"));
		// The same day the kept list answers, even with the server down
		StubServer.start().stop();
		assertEquals("interstitial", remote.getPubli("activities.ActivityGameOver"));
		// Another day asks again: the server is down, so the default banner
		shared.setVariable("fechaUltimaVezAds", "1102020");
		assertEquals("banner", remote.getPubli("activities.ActivityGameOver"));
		assertEquals("", shared.getVariable("datosAds"));
	}
}
