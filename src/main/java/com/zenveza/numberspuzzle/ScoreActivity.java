/*
 * Shows the result of a timed round and keeps a separate best score for each of three round
 * lengths in shared preferences. onCreate reads the raw score, timer and answer from the starting
 * intent, scales the score, and compares it with the stored best for the matching timer, saving it
 * when higher. Both the new-game button and the back key start ChallengeActivity with the same
 * timer, so the next round has the same length.
 */
package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ScoreActivity extends Activity {

	public static final String EXTRA_ANSWER = "puzzles.mathpuzzle.ANSWER";
	public static final String EXTRA_SCORE = "puzzles.mathpuzzle.SCORE";
	public static final String EXTRA_TIMER = "puzzles.mathpuzzle.TIMER";

	TextView txtScore, txtAnswer, txtHighScore;
	Button btnNewGame;
	/**
	 * Points shown on screen: the intent's score times 25.
	 */
	private int score;
	private int timer;
	private String answer = "";

	// high score
	int highScore1, highScore2, highScore3;
	SharedPreferences sp;
	public static final String HIGH_SCORE_LEVEL1 = "puzzles.mathpuzzle.HIGHSCORELEVEL1";
	public static final String HIGH_SCORE_LEVEL2 = "puzzles.mathpuzzle.HIGHSCORELEVEL2";
	public static final String HIGH_SCORE_LEVEL3 = "puzzles.mathpuzzle.HIGHSCORELEVEL3";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// no Title of the App
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_score);

		// get highScore
		sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
		highScore1 = sp.getInt(HIGH_SCORE_LEVEL1, 0);
		highScore2 = sp.getInt(HIGH_SCORE_LEVEL2, 0);
		highScore3 = sp.getInt(HIGH_SCORE_LEVEL3, 0);

		Log.d("HighScore1: ", "" + highScore1);
		Log.d("HighScore1: ", "" + highScore2);
		Log.d("HighScore1: ", "" + highScore3);
		
		score = getIntent().getIntExtra(EXTRA_SCORE,0);
		
		// Each unit of the received score is worth 25 points, e.g. 4 gives 100.
		score = score * 25; 
		
		// Decides below which of the three high score slots is compared and updated.
		timer = getIntent().getIntExtra(EXTRA_TIMER,0);
		answer = getIntent().getStringExtra(EXTRA_ANSWER);

		txtScore = (TextView) findViewById(R.id.txtScore);
		txtScore.setText(String.valueOf(score));

		txtAnswer = (TextView) findViewById(R.id.txtAnswer);
		txtAnswer.setText(answer);

		btnNewGame = (Button) findViewById(R.id.btnNew);
		btnNewGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// open ChallengeActivity
				Intent intent = new Intent(ScoreActivity.this, ChallengeActivity.class);
				// Passing the timer on lets ChallengeActivity start a round of the same length.
				intent.putExtra(EXTRA_TIMER, timer);
				startActivity(intent);

			}
		});
		
		txtHighScore = (TextView) findViewById(R.id.txtHighScore);
		// Stays 0 when the timer matches none of the three values, and nothing is saved in that
		// case.
		int highScore = 0;
		
        if(timer == 120000){
			
			// Only a strictly higher score replaces the stored one; a tie shows the stored value.
			if (score > highScore1) {
				// replace the highScore
				highScore = score;

				sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(HIGH_SCORE_LEVEL1, highScore);
				editor.commit();

			} else {
				highScore = highScore1;
			}
			
		} else if (timer == 60000){
			
			if (score > highScore2) {
				// replace the highScore
				highScore = score;

				sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(HIGH_SCORE_LEVEL2, highScore);
				editor.commit();

			} else {
				highScore = highScore2;
			}
			
		} else if (timer == 30000){
			
			if (score > highScore3) {
				// replace the highScore
				highScore = score;

				sp = getSharedPreferences("your_prefs", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt(HIGH_SCORE_LEVEL3, highScore);
				editor.commit();

			} else {
				highScore = highScore3;
			}
			
		}

		txtHighScore.setText(String.valueOf(highScore));

	}
	
	/**
	 * Does not call super, so the back key does not finish this screen; it opens ChallengeActivity
	 * with the same timer instead.
	 */
	@Override
	public void onBackPressed() {
		
		// open ChallengeActivity
		Intent intent = new Intent(this, ChallengeActivity.class);
		intent.putExtra(EXTRA_TIMER, timer);
		startActivity(intent);
	}
}
