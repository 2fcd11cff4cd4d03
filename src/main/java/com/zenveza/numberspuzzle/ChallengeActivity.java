/*
 * Runs a timed arithmetic puzzle round. Six numbers sit on buttons, and the player combines them
 * in five steps to reach a target number. Each move is a tap on a first number box, an operator,
 * and a second box. calculate() writes the result onto the second box, blanks the first, logs the
 * step and keeps the result as the next first number. Every click handler shares the selection
 * state in the fields, and init() clears it and redraws the current puzzle. A CountDownTimer
 * restarts on each solve and on resume, and when it runs out the score, round length and answer go
 * to ScoreActivity.
 */
package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zenveza.numberspuzzle.utilities.Puzzle;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends Activity {

	/**
	 * True once a first operand box has been chosen; set back to false by init() and when a
	 * division is refused.
	 */
	private boolean isNumberClicked = false;
	/**
	 * The first operand; after each step it holds that step's result, so the next move continues
	 * from it.
	 */
	private int number1Value = 0;
	/**
	 * Box number (1 to 6) of the first operand, or 0 when none is chosen; calculate() blanks this
	 * box after a step.
	 */
	private int buttonID = 0;
	private boolean isOperatorClicked = false;
	private String operator = "+";
	/**
	 * Steps done on the current puzzle, 0 to 5; it picks which step line gets the text, and the
	 * fifth step triggers the check against the target.
	 */
	private int count = 0;
	Random random = new Random();
	private int targetNumber = 0;
	private int countLevel = 0;
	private Puzzle puzzle = new Puzzle();
	int numPuzzlesSolved = 0;
	/**
	 * Answer entry of the current puzzle, passed to ScoreActivity when the time runs out.
	 */
	private String answer = "";
	/**
	 * Puzzle array layout as read by placeNumberOnButtons(): indices 0 to 5 are the box numbers, 6
	 * is the target and 7 is the answer.
	 */
	private String[] currentPuzzle = puzzle.getNewPuzzle();
	private View toastLayout;
	private TextView toastText;
	Button btnBox1;
	Button btnBox2;
	Button btnBox3;
	Button btnBox4;
	Button btnBox5;
	Button btnBox6;
	Button btnPlus;
	Button btnMinus;
	Button btnMultiply;
	Button btnDivide;
	Button btnReset;
	Button btnSkip;
	TextView txtTargetNumber;
	TextView txtTimer;
	TextView txtStep1, txtStep2, txtStep3, txtStep4, txtStep5;
	TextView txtScore;
	Button btnMain;
	TextView txtHint;
	private CountDownTimer cdTimer;
	/**
	 * Round length in milliseconds, taken from the EXTRA_TIMER extra; it is 0 when the extra is
	 * absent.
	 */
	private int timer;
	private ImageView btnHelp;
	private static final String FORMAT = "%02d:%02d";
	int minutes, seconds;
	public static final String EXTRA_TIMER = "puzzles.mathpuzzle.TIMER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge);
		NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView);
	    // Request for Ads
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_ID").build();
	    adView.loadAd(adRequest);
	    txtTargetNumber = (TextView) findViewById(R.id.target_number);
		Intent i = getIntent();
		timer = i.getIntExtra(EXTRA_TIMER, 0);
		txtTimer = (TextView) findViewById(R.id.timer);
		txtStep1 = (TextView) findViewById(R.id.step1);
		txtStep2 = (TextView) findViewById(R.id.step2);
		txtStep3 = (TextView) findViewById(R.id.step3);
		txtStep4 = (TextView) findViewById(R.id.step4);
		txtStep5 = (TextView) findViewById(R.id.step5);
		txtScore = (TextView) findViewById(R.id.txtScore);
		txtScore.setText(String.valueOf(numPuzzlesSolved));
		// Ticks once a second over the round length; the same instance is cancelled and started
		// again to restart the countdown.
		cdTimer = new CountDownTimer(timer, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows minutes within the hour and seconds within the minute: for 90000 ms,
				// toMinutes gives 1 and toSeconds gives 90 minus 60, so the text is 01:30.
				txtTimer.setText(String.format(
						FORMAT,
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
								- TimeUnit.HOURS
										.toMinutes(TimeUnit.MILLISECONDS
												.toHours(millisUntilFinished)),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(millisUntilFinished))));
			}

			@Override
			public void onFinish() {
				// Hands the solved count, the round length and the current puzzle's answer to the
				// score screen.
				Intent intent = new Intent(ChallengeActivity.this,
						ScoreActivity.class);
				intent.putExtra(ScoreActivity.EXTRA_SCORE, numPuzzlesSolved);
				intent.putExtra(ChallengeActivity.EXTRA_TIMER, timer);
				intent.putExtra(ScoreActivity.EXTRA_ANSWER, answer);
				startActivity(intent);
				txtTimer.setText("00:00");
			}
		};
		
		btnMain = (Button) findViewById(R.id.main);
		btnMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChallengeActivity.this,
						MathPuzzleActivity.class);
				startActivity(intent);
			}
		});
		btnBox1 = (Button) findViewById(R.id.box1);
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
		// Operator taps only record the choice; they may come before or after the first number,
		// and the next box tap reads them.
		btnPlus = (Button) findViewById(R.id.plus);
		btnPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// Reset redraws the same puzzle and clears the steps; it leaves the timer and the score
		// alone.
		btnReset = (Button) findViewById(R.id.reset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				init();
			}
		});
		btnHelp = (ImageView) findViewById(R.id.btnHelp);
		btnHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChallengeActivity.this,
						InstructionsActivity.class);
				startActivity(intent);
			}
		});
		// Inflate the Layout
		LayoutInflater inflater = getLayoutInflater();

		// The toast view is inflated once and reused by every message; only its text changes
		// before each show.
		toastLayout = inflater.inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));

		toastText = (TextView) toastLayout.findViewById(R.id.toastText);
		init();
	}

	/**
	 * Handles a tap on box 1 to 6. It reads the box text, then either picks it as the first
	 * operand or, when a first operand and an operator are both set, applies the operator with
	 * this box as the second operand.
	 */
	private void calculate(int buttonIDClicked, Button btnClicked) {
		String value = "";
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
		// An empty box was used up as a first operand in an earlier step, so taps on it are
		// ignored.
		if (!value.isEmpty()) {
			// Tapping the box that already holds the first operand does nothing.
			if (buttonID == buttonIDClicked) {

			} else {
				if (isNumberClicked && isOperatorClicked) {
					int result = 0;
					int number2 = Integer.valueOf(value);
					// prevent division by 0 and divisions with a remainder
					if (operator == "/" && (number2 == 0)) {
						toastText.setText("you cannot divided by 0");
						Toast toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(toastLayout);
						toast.show();
						// A refused division drops the first operand but keeps the operator, so
						// the next two box taps pick a new pair.
						isNumberClicked = false;
					} else if (operator == "/"
							&& (number1Value % number2 != 0)) {
						// Only exact divisions are allowed: 12 / 5 leaves 12 % 5 = 2 and is
						// refused, while 12 / 4 gives 3.
						toastText.setText("you cannot divided "
								+ String.valueOf(number1Value) + " by "
								+ String.valueOf(number2));
						Toast toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setView(toastLayout);
						toast.show();
						isNumberClicked = false;
					} else { // calculate
						if (operator == "+") {
							result = number1Value + number2;
						} else if (operator == "-") {
							result = number1Value - number2;
						} else if (operator == "*") {
							result = number1Value * number2;
						} else if (operator == "/") {
							result = number1Value / number2;
						}
						// display the result on the clicked button and clear
						// the button of the first number
						btnClicked.setText(Integer.toString(result));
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
						// The result box becomes the new first operand and the operator must be
						// chosen again, so steps chain: 3 + 4 = 7 lands on the second box, then 7
						// * 5 uses that box as the first number.
						isOperatorClicked = false;
						count++;
						isNumberClicked = true;
						buttonID = buttonIDClicked;
						if (count == 1) {
							txtStep1.setText(String.valueOf(number1Value) + " "
									+ operator + " " + String.valueOf(number2)
									+ " = " + String.valueOf(result));
						} else if (count == 2) {
							txtStep2.setText(String.valueOf(number1Value) + " "
									+ operator + " " + String.valueOf(number2)
									+ " = " + String.valueOf(result));
						} else if (count == 3) {
							txtStep3.setText(String.valueOf(number1Value) + " "
									+ operator + " " + String.valueOf(number2)
									+ " = " + String.valueOf(result));
						} else if (count == 4) {
							txtStep4.setText(String.valueOf(number1Value) + " "
									+ operator + " " + String.valueOf(number2)
									+ " = " + String.valueOf(result));
						} else if (count == 5) {
							txtStep5.setText(String.valueOf(number1Value) + " "
									+ operator + " " + String.valueOf(number2)
									+ " = " + String.valueOf(result));
						}
						number1Value = result;
						// Each step blanks one box, so after five steps only the result box is
						// left and all six numbers have been used; that final value is compared
						// with the target.
						if (count == 5) {
							if (result == targetNumber) {
								toastText.setText("Bingo!");
								Toast toast = new Toast(getApplicationContext());
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setView(toastLayout);
								toast.show();
								// cancel() then start() restarts the countdown at the full round
								// length, so each solved puzzle earns a fresh timer.
								cdTimer.cancel();
								cdTimer.start();
								loadNewPuzzle();
								numPuzzlesSolved++;
								// The shown score is 25 points per solved puzzle; for example, 3
								// solves show 75.
								txtScore.setText(String.valueOf(numPuzzlesSolved * 25));
							} else {
								toastText.setText("Wrong Answer, Try Again!");
								Toast toast = new Toast(getApplicationContext());
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setView(toastLayout);
								toast.show();
								// A wrong final value resets the same puzzle, since currentPuzzle
								// is not replaced.
								init();
							}		
						}
					}
				} else {
					// With no first operand yet, this box becomes it.
					isNumberClicked = true;
					buttonID = buttonIDClicked;
					number1Value = Integer.valueOf(value);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown while the screen is hidden.
		cdTimer.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume, including the first one after onCreate, deals a new puzzle and restarts the
		// countdown at full length, so returning from the help screen gives a new puzzle.
		loadNewPuzzle();
		cdTimer.start();
	}

	/**
	 * Replaces the puzzle and resets the board; init() reads currentPuzzle, so the assignment must
	 * come first.
	 */
	private void loadNewPuzzle() {
		currentPuzzle = puzzle.getNewPuzzle();
		init();
	}

	/**
	 * Clears all move state and step lines and redraws the current puzzle's numbers; reset, a
	 * wrong answer and each new puzzle all go through here.
	 */
	private void init() {
		isNumberClicked = false;
		number1Value = 0;
		buttonID = 0;
		isOperatorClicked = false;
		operator = "+";
		count = 0;
		txtStep1.setText("");
		txtStep2.setText("");
		txtStep3.setText("");
		txtStep4.setText("");
		txtStep5.setText("");
		placeNumberOnButtons();
	}

	private void placeNumberOnButtons() {
	
		btnBox1.setText(currentPuzzle[0]);
		btnBox2.setText(currentPuzzle[1]);
		btnBox3.setText(currentPuzzle[2]);
		btnBox4.setText(currentPuzzle[3]);
		btnBox5.setText(currentPuzzle[4]);
		btnBox6.setText(currentPuzzle[5]);
		// parseInt needs the target entry to be an integer string.
		targetNumber = Integer.parseInt(currentPuzzle[6]);
		txtTargetNumber.setText(currentPuzzle[6]);
		answer = currentPuzzle[7];
	}

	@Override
	public void onBackPressed() {
		// Back goes to the menu; FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
		// menu instance in the task.
		Intent inMain = new Intent(ChallengeActivity.this,
				MathPuzzleActivity.class);
		inMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(inMain);
	}
}
