package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Reads a puzzle's formula, such as "(((((6/2)+4)*3)+25)-5)", and plays it on a game screen. */
public final class Formulas {

	/** The boxes in the order a formula uses them. */
	static final int[] BOXES = { R.id.box1, R.id.box2, R.id.box3, R.id.box4, R.id.box6, R.id.box5 };
	static final int[] OPERATOR_BUTTONS = { R.id.plus, R.id.minus, R.id.multiply, R.id.divide };

	public static String[] numbers(String formula) {
		// "(((((6/2)+4)*3)+25)-5)" gives 6, 2, 4, 3, 25, 5. Since '-' also splits, every number
		// must be non-negative.
		return formula.replaceAll("[()]", "").split("[-+*/]");
	}

	public static String operators(String formula) {
		// The same example gives "/+*+-".
		return formula.replaceAll("[()0-9]", "");
	}

	/** The value after the first steps, worked left to right in integer arithmetic. */
	public static int value(String formula, int steps) {
		String[] numbers = numbers(formula);
		int value = Integer.parseInt(numbers[0]);
		// With steps 2 the example gives 6/2 = 3, then 3+4 = 7. Division truncates as Java int
		// division does.
		for (int i = 0; i < steps; i++) {
			int next = Integer.parseInt(numbers[i + 1]);
			switch (operators(formula).charAt(i)) {
			case '+': value += next; break;
			case '-': value -= next; break;
			case '*': value *= next; break;
			default: value /= next;
			}
		}
		return value;
	}

	/** Taps the steps from one index up to another: the first number when from is 0, then each operator and next number. */
	static void play(Activity activity, String formula, int from, int to) {
		// Only a call from 0 taps the first number; a later call continues the chain already on
		// screen.
		if (from == 0) {
			click(activity, BOXES[0]);
		}
		for (int i = from; i < to; i++) {
			click(activity, OPERATOR_BUTTONS["+-*/".indexOf(operators(formula).charAt(i))]);
			click(activity, BOXES[i + 1]);
		}
	}

	/** The formula with its last + or - turned into the other, so that it misses the target. */
	static String missing(String formula) {
		// The formula needs a + or -, or last is -1 and substring throws.
		int last = Math.max(formula.lastIndexOf('+'), formula.lastIndexOf('-'));
		return formula.substring(0, last) + (formula.charAt(last) == '+' ? '-' : '+') + formula.substring(last + 1);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The six boxes, box1 to box6, joined with commas. */
	static String boxes(Activity activity) {
		return text(activity, R.id.box1) + "," + text(activity, R.id.box2) + "," + text(activity, R.id.box3) + ","
				+ text(activity, R.id.box4) + "," + text(activity, R.id.box5) + "," + text(activity, R.id.box6);
	}

	static String toast() {
		// Reads toastText from the toast's own view, so the app's toasts must use a view with that
		// id.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
	}
}
