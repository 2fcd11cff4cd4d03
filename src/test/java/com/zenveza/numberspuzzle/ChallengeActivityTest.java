/*
 * Drives the timed challenge screen under Robolectric. Each test starts it with a timer in
 * milliseconds and moves the main looper forward to run the countdown. It reads the private answer
 * formula by reflection and plays it, or a copy that misses, through Formulas. Started intents are
 * taken from the shadow's queue in the order they were started.
 */
package com.zenveza.numberspuzzle;

import static com.zenveza.numberspuzzle.Formulas.boxes;
import static com.zenveza.numberspuzzle.Formulas.click;
import static com.zenveza.numberspuzzle.Formulas.play;
import static com.zenveza.numberspuzzle.Formulas.text;
import static com.zenveza.numberspuzzle.Formulas.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

	private static ChallengeActivity start(int timer) {
		Intent intent = new Intent().putExtra(ChallengeActivity.EXTRA_TIMER, timer);
		return Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
	}

	/**
	 * Runs every main-looper task due within that many seconds, so the countdown ticks as if the
	 * time had passed.
	 */
	private static void elapse(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	@Test
	public void solvingScoresAndRestartsTheCountdown() {
		ChallengeActivity challenge = start(120000);
		// A full 120000 ms would read 02:00, but one second less shows as soon as setup ends.
		assertEquals("01:59", text(challenge, R.id.timer));
		elapse(1);
		assertEquals("01:58", text(challenge, R.id.timer));
		String answer = ReflectionHelpers.getField(challenge, "answer");

		play(challenge, answer, 0, 5);

		assertEquals("Bingo!", toast());
		// One solved puzzle scores 25.
		assertEquals("25", text(challenge, R.id.txtScore));
		assertEquals("", text(challenge, R.id.step1));
		assertNotEquals("", text(challenge, R.id.box1));
		elapse(1);
		// The timer still reads 01:58 a second later, so the solve restarted the countdown from
		// its full time instead of letting it run on.
		assertEquals("01:58", text(challenge, R.id.timer));
	}

	@Test
	public void aWrongResultRestoresTheNumbersAndTheButtonsLeave() {
		ChallengeActivity challenge = start(60000);
		String dealt = boxes(challenge);

		// Flipping the formula's last + or - makes the five steps miss the target.
		play(challenge, Formulas.missing((String) ReflectionHelpers.getField(challenge, "answer")), 0, 5);

		assertEquals("Wrong Answer, Try Again!", toast());
		assertEquals(dealt, boxes(challenge));
		assertEquals("0", text(challenge, R.id.txtScore));
		click(challenge, R.id.main);
		assertEquals(MathPuzzleActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
		click(challenge, R.id.btnHelp);
		assertEquals(InstructionsActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
		challenge.onBackPressed();
		Intent back = shadowOf(challenge).getNextStartedActivity();
		assertEquals(MathPuzzleActivity.class.getName(), back.getComponent().getClassName());
		// getFlags must equal CLEAR_TOP alone, so any added flag fails this.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}

	@Test
	public void theEndOfTheCountdownOpensTheScoreOnce() {
		ChallengeActivity challenge = start(30000);
		String answer = ReflectionHelpers.getField(challenge, "answer");
		// 31 seconds runs one past the 30-second timer, so a second expiry would queue a second
		// score screen.
		elapse(31);

		Intent score = shadowOf(challenge).getNextStartedActivity();
		assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
		assertEquals(0, score.getIntExtra(ScoreActivity.EXTRA_SCORE, -1));
		assertEquals(30000, score.getIntExtra(ScoreActivity.EXTRA_TIMER, 0));
		assertEquals(answer, score.getStringExtra(ScoreActivity.EXTRA_ANSWER));
		assertEquals("00:00", text(challenge, R.id.timer));
		// The empty queue shows the score screen was started only once.
		assertNull(shadowOf(challenge).getNextStartedActivity());
	}
}
