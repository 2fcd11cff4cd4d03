/*
 * Opens the score screen with a solved count, a timer and an answer. The tests check the shown
 * score and answer, the high score for that timer kept in shared preferences, and the high score
 * list. Robolectric gives each test fresh preferences.
 */
package com.zenveza.numberspuzzle;

import static com.zenveza.numberspuzzle.Formulas.click;
import static com.zenveza.numberspuzzle.Formulas.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

	/**
	 * The same preference store the screens read and write high scores in.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
	}

	private static ScoreActivity finish(int solved, int timer) {
		Intent intent = new Intent().putExtra(ScoreActivity.EXTRA_SCORE, solved)
				.putExtra(ScoreActivity.EXTRA_TIMER, timer).putExtra(ScoreActivity.EXTRA_ANSWER, "(((((6/2)+4)*3)+25)-5)");
		return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
	}

	@Test
	public void aBetterScoreBecomesTheHighScoreAndANewGameKeepsTheTimer() {
		ScoreActivity score = finish(4, 120000);

		// Four solved at 25 each gives 100, which beats the empty record and is saved under the
		// 120000 ms key.
		assertEquals("100", text(score, R.id.txtScore));
		assertEquals("(((((6/2)+4)*3)+25)-5)", text(score, R.id.txtAnswer));
		assertEquals("100", text(score, R.id.txtHighScore));
		assertEquals(100, prefs().getInt(ScoreActivity.HIGH_SCORE_LEVEL1, 0));
		click(score, R.id.btnNew);
		score.onBackPressed();
		// New game and back each start a challenge with the same timer, taken in that order.
		for (int i = 0; i < 2; i++) {
			Intent again = shadowOf(score).getNextStartedActivity();
			assertEquals(ChallengeActivity.class.getName(), again.getComponent().getClassName());
			assertEquals(120000, again.getIntExtra(ChallengeActivity.EXTRA_TIMER, 0));
		}
	}

	@Test
	public void anEqualOrLowerScoreKeepsTheHighScoreOfItsTimer() {
		prefs().edit().putInt(ScoreActivity.HIGH_SCORE_LEVEL2, 75).putInt(ScoreActivity.HIGH_SCORE_LEVEL3, 200).commit();

		// 3 × 25 = 75 ties the record and 2 × 25 = 50 is below it, so both stored values stay.
		assertEquals("75", text(finish(3, 60000), R.id.txtHighScore));
		assertEquals("200", text(finish(2, 30000), R.id.txtHighScore));

		assertEquals(75, prefs().getInt(ScoreActivity.HIGH_SCORE_LEVEL2, 0));
		assertEquals(200, prefs().getInt(ScoreActivity.HIGH_SCORE_LEVEL3, 0));
		// Neither game touched the 120000 ms record.
		assertEquals(0, prefs().getInt(ScoreActivity.HIGH_SCORE_LEVEL1, 0));
	}

	@Test
	public void highScoresShowTheStoredValuesAndZeroForNone() {
		prefs().edit().putInt(ScoreActivity.HIGH_SCORE_LEVEL1, 150).putInt(ScoreActivity.HIGH_SCORE_LEVEL3, 50).commit();

		HighScoreActivity highScores = Robolectric.buildActivity(HighScoreActivity.class).setup().get();

		assertEquals("150", text(highScores, R.id.txtScore1));
		// A timer with no stored record shows 0.
		assertEquals("0", text(highScores, R.id.txtScore2));
		assertEquals("50", text(highScores, R.id.txtScore3));
	}
}
