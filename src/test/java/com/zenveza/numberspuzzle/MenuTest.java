/*
 * Checks the menu under Robolectric. The package's launcher intent must open it, and each button
 * must start its screen with the right timer extra. Rate and share must build a store intent and a
 * chooser, with a web fallback when nothing handles the store link, and the rules screen must show
 * its text. Started intents are read from the activity shadow's queue.
 */
package com.zenveza.numberspuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The README's start command: opens the app as a launcher would. */
	@Test
	public void launcherIntentOpensMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so this fails if another
		// activity takes that role.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MathPuzzleActivity.class.getName(), launch.getComponent().getClassName());
		// The activity class is loaded by the name the launch intent gives, as a launcher would.
		Activity menu = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(menu.findViewById(R.id.practice).isShown());
		System.out.println("Numbers Puzzle started: " + menu.getTitle());
	}

	@Test
	public void menuButtonsStartTheirScreens() {
		MathPuzzleActivity menu = Robolectric.buildActivity(MathPuzzleActivity.class).setup().get();
		assertStarts(menu, R.id.practice, PracticeActivity.class, 0);
		// The challenge buttons pass timers of 120000, 60000 and 30000 milliseconds.
		assertStarts(menu, R.id.challenge_60s, ChallengeActivity.class, 120000);
		assertStarts(menu, R.id.challenge_30s, ChallengeActivity.class, 60000);
		assertStarts(menu, R.id.challenge_10s, ChallengeActivity.class, 30000);
		assertStarts(menu, R.id.high_score, HighScoreActivity.class, 0);
		assertStarts(menu, R.id.how_to_play, InstructionsActivity.class, 0);
	}

	/**
	 * Clicks one button and checks the next queued intent; a screen given no timer extra reads the
	 * default 0.
	 */
	private static void assertStarts(Activity menu, int button, Class<?> screen, int timer) {
		menu.findViewById(button).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(timer, started.getIntExtra(ChallengeActivity.EXTRA_TIMER, 0));
	}

	@Test
	public void rateAndShareOpenTheStoreAndAChooser() {
		MathPuzzleActivity menu = Robolectric.buildActivity(MathPuzzleActivity.class).setup().get();
		menu.findViewById(R.id.rate).performClick();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.zenveza.numberspuzzle", rate.getDataString());

		menu.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the end of the shared text is fixed: it must close with the package name.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.zenveza.numberspuzzle"));
		assertEquals("Numbers Puzzle App", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheWebPageWithoutAStoreApp() {
		MathPuzzleActivity menu = Robolectric.buildActivity(MathPuzzleActivity.class).setup().get();
		// With activity checking on, starting an intent that nothing resolves fails, and only the
		// https page below gets a resolver, so the store link cannot open.
		shadowOf(menu.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.zenveza.numberspuzzle"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
		menu.findViewById(R.id.rate).performClick();
		// The click must end with the web page started, so the menu falls back when the store link
		// fails.
		assertEquals(web.getDataString(), shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void howToPlayShowsTheRules() {
		InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
		String rules = ((TextView) instructions.findViewById(R.id.instructions)).getText().toString();
		// Only this phrase of the rules is checked.
		assertTrue(rules.contains("exactly five steps"));
	}
}
