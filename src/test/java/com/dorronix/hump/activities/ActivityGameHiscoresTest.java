/*
 * Robolectric tests of score saving and the hiscores screen, each starting with StubServer.start()
 * run afresh and the hump preferences marking the initial tutorial as shown. One plays a level and
 * checks that the saved score shows ranked first. The other calls
 * UtilHiscoresManagement.saveHiscore directly and checks when a score is sent, kept locally and
 * confirmed through hiscoreGrabado, including with the server stopped and with a local server
 * answering ko.
 */
package com.dorronix.hump.activities;

import static com.dorronix.hump.activities.GameTestSupport.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.dorronix.hump.util.UtilHiscoresManagement;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameHiscoresTest {

	private GUtilsSharedVariables shared;

	@Before
	public void freshServer() {
		// Stopping whatever start() returns and starting again gives each test a newly started
		// server.
		StubServer.start().stop();
		StubServer.start();
		shared = new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "hump");
		shared.setVariableBoolean("tutorialInitialShowed", true);
	}

	@Test
	public void aScoreSavedWhenLeavingALevelShowsRankedOnTheHiscoresScreen() throws Exception {
		ActivityController<ActivityGamePlaying> controller = Robolectric
				.buildActivity(ActivityGamePlaying.class).setup();
		play(1);
		// A press 60 px right of the pad, kept through three seconds of play, earns the 8 points
		// that pausing saves as hiscore.
		touch(controller.get(), MotionEvent.ACTION_DOWN, PAD_X + 60, PAD_Y);
		play(3);
		controller.pause();
		assertEquals(8, shared.getVariableInt("hiscore"));

		ActivityGameHiscores hiscores = start(ActivityGameHiscores.class, 0);
		Text title = hiscores.getTextHiscores();
		Text row = (Text) hiscores.getScene().getChildByIndex(1), points = (Text) hiscores.getScene().getChildByIndex(2);
		// The row fills in only after the ranking arrives, so the wait comes before any
		// comparison.
		playUntil(() -> row.getText().length() > 0);
		assertEquals("Your ranking", title.getText());
		// The row is the rank padded to three digits, two spaces and the first ten characters of
		// deviceId; points pad to five digits.
		assertEquals("001  " + shared.getVariable("deviceId").substring(0, 10), row.getText().toString().trim());
		assertEquals("00008", points.getText());
	}

	@Test
	public void saveHiscoreSendsOnlyANewBestOrOneNotYetConfirmed() throws Exception {
		// This device's key for 10 points begins with a 0
		shared.setVariable("deviceId", "player5");
		UtilHiscoresManagement hiscores = new UtilHiscoresManagement(start(ActivityGameOver.class, 0));
		// Higher than the kept one: sent and confirmed
		assertTrue(hiscores.saveHiscore(10));
		assertEquals(10, shared.getVariableInt("hiscore"));
		// Lower, with the best confirmed: nothing sent
		assertFalse(hiscores.saveHiscore(5));
		assertEquals(10, shared.getVariableInt("hiscore"));
		// Lower, but the best never confirmed: the best is sent again
		shared.setVariableBoolean("hiscoreGrabado", false);
		// 5 is below the kept 10, but hiscoreGrabado false makes saveHiscore send the kept best
		// and return true.
		assertTrue(hiscores.saveHiscore(5));
		assertTrue(shared.getVariableBoolean("hiscoreGrabado"));
		// Server down: kept here, left unconfirmed for next time
		StubServer.start().stop();
		assertFalse(hiscores.saveHiscore(30));
		assertEquals(30, shared.getVariableInt("hiscore"));
		assertFalse(shared.getVariableBoolean("hiscoreGrabado"));
		// A server that answers but refuses the score: left unconfirmed too
		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
		refusing.createContext("/", exchange -> {
			// Same {"data":[...]} form as other answers, but the joined data is ko, which
			// saveHiscore must not take as confirmation.
			byte[] body = "{\"data\":[\"ko\"]}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		try {
			assertFalse(hiscores.saveHiscore(40));
			assertFalse(shared.getVariableBoolean("hiscoreGrabado"));
		} finally {
			// stop(0) frees port 80 at once, so later tests can bind it again.
			refusing.stop(0);
		}
	}
}
