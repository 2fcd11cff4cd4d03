/*
 * Plays the practice screen under Robolectric. The hint toast gives the dealt puzzle's formula,
 * which Formulas plays step by step, while a fixed deal set by reflection tests the taps the
 * screen refuses. The checks cover the step lines, the level and how it is kept, and that a wrong
 * answer and reset put the dealt numbers back.
 */
package com.zenveza.numberspuzzle;

import static com.zenveza.numberspuzzle.Formulas.boxes;
import static com.zenveza.numberspuzzle.Formulas.click;
import static com.zenveza.numberspuzzle.Formulas.numbers;
import static com.zenveza.numberspuzzle.Formulas.play;
import static com.zenveza.numberspuzzle.Formulas.text;
import static com.zenveza.numberspuzzle.Formulas.toast;
import static com.zenveza.numberspuzzle.Formulas.value;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

	@Test
	public void solvingWithTheHintGoesUpALevelThatIsKept() {
		ActivityController<PracticeActivity> controller = Robolectric.buildActivity(PracticeActivity.class).setup();
		PracticeActivity practice = controller.get();
		assertEquals("1", text(practice, R.id.level_number));
		click(practice, R.id.btnHint);
		String formula = toast();
		String[] numbers = numbers(formula);

		play(practice, formula, 0, 4);
		int[] steps = { R.id.step1, R.id.step2, R.id.step3, R.id.step4 };
		for (int i = 0; i < 4; i++) {
			// Each step line reads like "3 + 4 = 7": the running value, the operator, the next
			// number and the new value, all in integer arithmetic.
			assertEquals(value(formula, i) + " " + Formulas.operators(formula).charAt(i) + " " + numbers[i + 1]
					+ " = " + value(formula, i + 1), text(practice, steps[i]));
		}
		// The fifth step reaches the target.
		play(practice, formula, 4, 5);

		assertEquals("Bingo!", toast());
		assertEquals("2", text(practice, R.id.level_number));
		assertEquals("", text(practice, R.id.step1));
		// The level must survive a pause and show on a fresh screen.
		controller.pause();
		PracticeActivity again = Robolectric.buildActivity(PracticeActivity.class).setup().get();
		assertEquals("2", text(again, R.id.level_number));
	}

	@Test
	public void aWrongResultPutsTheSameNumbersBack() {
		PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
		click(practice, R.id.btnHint);
		String dealt = boxes(practice);

		play(practice, Formulas.missing(toast()), 0, 5);

		assertEquals("Wrong Answer, Try Again!", toast());
		assertEquals(dealt, boxes(practice));
		assertEquals("", text(practice, R.id.step1));
		assertEquals("1", text(practice, R.id.level_number));
	}

	@Test
	public void rejectedTapsChangeNoBoxAndResetPutsTheNumbersBack() {
		PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
		// Six numbers, a target of 37 and no formula; reset deals these numbers into the boxes.
		ReflectionHelpers.setField(practice, "currentPuzzle", new String[] { "6", "6", "4", "3", "2", "25", "37", "" });
		click(practice, R.id.reset);
		click(practice, R.id.box1);
		click(practice, R.id.minus);
		click(practice, R.id.box2);
		// The result goes into the second box tapped and the first box is emptied, which gives
		// ",0,4,3,2,25" below.
		assertEquals("6 - 6 = 0", text(practice, R.id.step1));

		click(practice, R.id.box3);
		click(practice, R.id.divide);
		click(practice, R.id.box2);
		assertEquals("you cannot divided by 0", toast());
		click(practice, R.id.box4);
		click(practice, R.id.box3);
		// Division must be whole, so 3 / 4 is refused just like division by 0, and neither changes
		// a box.
		assertEquals("you cannot divided 3 by 4", toast());
		assertEquals(",0,4,3,2,25", boxes(practice));

		click(practice, R.id.box3);
		click(practice, R.id.plus);
		click(practice, R.id.box1);
		click(practice, R.id.box3);
		// Tapping the emptied box1, then box3 again as the second number, records no step, and 4
		// with + stays chosen.
		assertEquals("", text(practice, R.id.step2));
		click(practice, R.id.box4);
		assertEquals("4 + 3 = 7", text(practice, R.id.step2));

		click(practice, R.id.reset);
		assertEquals("6,6,4,3,2,25", boxes(practice));
		assertEquals("", text(practice, R.id.step1));
	}
}
