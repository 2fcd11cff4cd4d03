/*
 * Runs a level-by-level numbers puzzle in which six number buttons and four operator buttons let
 * the player combine two numbers at a time, in five steps, to reach a target. Click handlers feed
 * calculate(), which keeps the pending first operand, its button and the chosen operator in
 * fields, writes each result back onto a button and records the step. After the fifth step the
 * result is compared with the target: a match raises the level and loads a new puzzle, and a miss
 * makes init() restore the same puzzle. The reached level is read from shared preferences in
 * onCreate and written back in onPause.
 */
package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zenveza.numberspuzzle.utilities.Puzzle;

import java.util.Random;

public class PracticeActivity extends Activity {

	Button btnHint, btnHelp;
	Button btnPlus, btnMinus, btnMultiply, btnDivide, btnReset,btnSkip;
	Button btnBox1, btnBox2, btnBox3, btnBox4, btnBox5, btnBox6;

	int currentIndex1, currentIndex2, currentIndex3, currentIndex4;

	/**
	 * Set once a first operand has been picked; calculate() reads it together with
	 * isOperatorClicked to decide whether the next box click supplies a first operand or completes
	 * an operation.
	 */
	private boolean isNumberClicked = false;
	/**
	 * Value of the pending first operand; after a step it holds that step's result, so the next
	 * step continues from it.
	 */
	private int number1Value = 0;
	/**
	 * Box number (1 to 6) that holds the first operand, or 0 when none is selected; a click on
	 * this same box is ignored.
	 */
	private int buttonID = 0;

	private boolean isOperatorClicked = false;
	private String operator = "+";

	/**
	 * Number of completed steps in the current attempt; the fifth step triggers the check against
	 * the target.
	 */
	private int count = 0;

	Random random = new Random();
	TextView txtStep1, txtStep2, txtStep3, txtStep4, txtStep5;

	private int targetNumber = 0;
	TextView txtTargetNumber, txtLevelNumber;

	private Puzzle puzzle = new Puzzle();
	/**
	 * Built when the activity object is constructed; placeNumberOnButtons() reads indexes 0 to 5
	 * as the six numbers, 6 as the target and 7 as the hint text.
	 */
	private String[] currentPuzzle = puzzle.getNewPuzzle();

	/**
	 * Level shown on screen, raised by one for each solved puzzle and persisted in onPause.
	 */
	private int countLevel;

	TextView txtHint;
	private String answer = "";

	SharedPreferences sp;

	private View toastLayout;
	private TextView toastText;

	public static final String PUZZLE_LEVEL = "math.numberspuzzle.PUZZLELEVEL";

	@Override
	public void onPause() {
		super.onPause();
		// Save the reached level
		sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// commit() writes synchronously, so a level gained in this session is there when onCreate
		// reads it next time.
		editor.putInt(PUZZLE_LEVEL, countLevel);
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game);

		// get saved level
		sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
		// Defaults to 1 when no level has been saved yet.
		countLevel = sp.getInt(PUZZLE_LEVEL, 1);
		
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_ID").build();
		adView.loadAd(adRequest);

		// get target number
		txtTargetNumber = (TextView) findViewById(R.id.target_number);
		txtLevelNumber = (TextView) findViewById(R.id.level_number);

		txtStep1 = (TextView) findViewById(R.id.step1);
		txtStep2 = (TextView) findViewById(R.id.step2);
		txtStep3 = (TextView) findViewById(R.id.step3);
		txtStep4 = (TextView) findViewById(R.id.step4);
		txtStep5 = (TextView) findViewById(R.id.step5);

		txtHint = (TextView) findViewById(R.id.txtHint);

		btnBox1 = (Button) findViewById(R.id.box1);
		// Each box passes its own number so calculate() can tell which box was clicked and which
		// one to empty later.
		btnBox1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate(1, btnBox1);
			}
		});

		btnBox2 = (Button) findViewById(R.id.box2);
		btnBox2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate(2, btnBox2);

			}
		});

		btnBox3 = (Button) findViewById(R.id.box3);
		btnBox3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate(3, btnBox3);

			}
		});

		btnBox4 = (Button) findViewById(R.id.box4);
		btnBox4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate(4, btnBox4);

			}
		});

		btnBox5 = (Button) findViewById(R.id.box5);
		btnBox5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate(5, btnBox5);

			}
		});

		btnBox6 = (Button) findViewById(R.id.box6);
		btnBox6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate(6, btnBox6);

			}
		});

		btnPlus = (Button) findViewById(R.id.plus);
		btnPlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choosing an operator only records it; the calculation happens on the next box
				// click, and a later operator click replaces an earlier one.
				isOperatorClicked = true;
				operator = "+";
			}
		});

		btnMinus = (Button) findViewById(R.id.minus);
		btnMinus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isOperatorClicked = true;
				operator = "-";

			}
		});

		btnMultiply = (Button) findViewById(R.id.multiply);
		btnMultiply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isOperatorClicked = true;
				operator = "*";
			}
		});

		btnDivide = (Button) findViewById(R.id.divide);
		btnDivide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isOperatorClicked = true;
				operator = "/";
			}
		});

		btnReset = (Button) findViewById(R.id.reset);
		btnReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restarts the current puzzle without changing the level.
				init();
			}
		});

		btnHint = (Button) findViewById(R.id.btnHint);
		btnHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hint
				toastText.setText(answer);
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(toastLayout);
				toast.show();
			}
		});

		btnHelp = (Button) findViewById(R.id.btnHelp);
		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Help
				Intent intent = new Intent(PracticeActivity.this, InstructionsActivity.class);
				startActivity(intent);
			}
		});

		LayoutInflater inflater = getLayoutInflater();
		// Inflated once and reused by every toast in this activity; toastText is changed before
		// each show.
		toastLayout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		toastText = (TextView) toastLayout.findViewById(R.id.toastText);

		// Runs last because placeNumberOnButtons() writes to the buttons and text views looked up
		// above.
		init();
	}

	/**
	 * Without a pending first operand and operator, the clicked box's value becomes the first
	 * operand; with both, the two values are combined, the result goes onto the clicked box and
	 * the first operand's box is emptied.
	 */
	private void calculate(int buttonIDClicked, Button btnClicked) {

		String value = "";
		// get number from selected button

		if (buttonIDClicked == 1) {
			value = btnBox1.getText().toString();
		} else if (buttonIDClicked == 2) {
			value = btnBox2.getText().toString();
		} else if (buttonIDClicked == 3) {
			value = btnBox3.getText().toString();
		} else if (buttonIDClicked == 4) {
			value = btnBox4.getText().toString();
		} else if (buttonIDClicked == 5) {
			value = btnBox5.getText().toString();
		} else if (buttonIDClicked == 6) {
			value = btnBox6.getText().toString();
		}

		// eliminate the event taken place on the button that emptied out
		if (value != "" && buttonID != buttonIDClicked) {

			if (isNumberClicked && isOperatorClicked) {

				int result = 0;
				int number2 = Integer.valueOf(value);

				// Only isNumberClicked is cleared and the operator stays set, so the next box
				// clicked becomes a new first operand and the one after it completes the division.
				if (operator == "/" && number2 == 0) {

					// you cannot divided by 0
					toastText.setText("you cannot divided by 0");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(toastLayout);
					toast.show();

					isNumberClicked = false;
				} else if (operator == "/" && number1Value % number2 != 0) {

					// you cannot divided <a> by <b>
					toastText.setText("you cannot divided " + String.valueOf(number1Value)
							+ " by " + String.valueOf(number2));
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(toastLayout);
					toast.show();

					isNumberClicked = false;
				} else {

					// first operand, kept for the step text
					int number1 = number1Value;

					// 1st number and 2nd number and operator
					if (operator == "+") {
						result = number1Value + number2;
					} else if (operator == "-") {
						result = number1Value - number2;
					} else if (operator == "*") {
						result = number1Value * number2;
					} else if (operator == "/") {
						result = number1Value / number2;
					}
					// show result in the target Button

					btnClicked.setText(Integer.toString(result));

					// empty out the number 1 Button
					if (buttonID == 1) {
						btnBox1.setText("");

					} else if (buttonID == 2) {
						btnBox2.setText("");
					} else if (buttonID == 3) {
						btnBox3.setText("");
					} else if (buttonID == 4) {
						btnBox4.setText("");
					} else if (buttonID == 5) {
						btnBox5.setText("");
					} else if (buttonID == 6) {
						btnBox6.setText("");
					}

					// keep the result as the next first number
					isOperatorClicked = false;

					count++;

					isNumberClicked = true;
					buttonID = buttonIDClicked;
					number1Value = result;

					// display the step in txtStep1..txtStep5

					if (count == 1) {

						txtStep1.setText(String.valueOf(number1) + " " + operator + " "
								+ String.valueOf(number2) + " = " + String.valueOf(result));

					} else if (count == 2) {
						txtStep2.setText(String.valueOf(number1) + " " + operator + " "
								+ String.valueOf(number2) + " = " + String.valueOf(result));

					} else if (count == 3) {
						txtStep3.setText(String.valueOf(number1) + " " + operator + " "
								+ String.valueOf(number2) + " = " + String.valueOf(result));

					} else if (count == 4) {
						txtStep4.setText(String.valueOf(number1) + " " + operator + " "
								+ String.valueOf(number2) + " = " + String.valueOf(result));

					} else if (count == 5) {
						txtStep5.setText(String.valueOf(number1) + " " + operator + " "
								+ String.valueOf(number2) + " = " + String.valueOf(result));

					}

					// Five steps reduce the six numbers to one, so this result is the player's
					// final answer.
					if (count == 5) {
						// final check whether the final result is the
						// target or not

						if (result == targetNumber) {

							// correct answer, go to the next level

							toastText.setText("Bingo!");
							Toast toast = new Toast(getApplicationContext());
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(toastLayout);
							toast.show();

							// Raised before loadNewPuzzle() so that placeNumberOnButtons() shows
							// the new level number right away.
							countLevel++;

							loadNewPuzzle();

						} else {
							// Wrong answer, restart the same puzzle
							toastText.setText("Wrong Answer, Try Again!");
							Toast toast = new Toast(getApplicationContext());
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setView(toastLayout);
							toast.show();

							// currentPuzzle is unchanged, so init() puts the same six numbers and
							// target back.
							init();
						}
					}
				}

			} else {
				isNumberClicked = true;
				buttonID = buttonIDClicked;
				number1Value = Integer.valueOf(value);
			}

		}
	}

	/**
	 * Draws a fresh puzzle from the Puzzle object and resets the board for it.
	 */
	private void loadNewPuzzle() {

		currentPuzzle = puzzle.getNewPuzzle();

		init();
	}

	/**
	 * Clears all per-attempt state so the next box click starts a new first operand, then redraws
	 * the board from currentPuzzle.
	 */
	private void init() {
		isNumberClicked = false;
		number1Value = 0;

		buttonID = 0;

		isOperatorClicked = false;
		operator = "+";

		count = 0;

		// empty out all text box

		txtStep1.setText("");
		txtStep2.setText("");
		txtStep3.setText("");
		txtStep4.setText("");
		txtStep5.setText("");

		placeNumberOnButtons();

	}

	private void placeNumberOnButtons() {

		// place the puzzle numbers on the buttons

		btnBox1.setText(currentPuzzle[0]);
		btnBox2.setText(currentPuzzle[1]);
		btnBox3.setText(currentPuzzle[2]);
		btnBox4.setText(currentPuzzle[3]);
		btnBox5.setText(currentPuzzle[4]);
		btnBox6.setText(currentPuzzle[5]);

		// set the targetNumber + txtTargetNumber
		targetNumber = Integer.parseInt(currentPuzzle[6]);

		txtTargetNumber.setText(currentPuzzle[6]);
		
		txtLevelNumber.setText(String.valueOf(countLevel));

		// set answer
		answer = currentPuzzle[7];
	}
}
