/*
 * Shows the stored best scores for three levels, read from the shared preferences that
 * ScoreActivity writes. A missing key reads as 0, so a level with no saved score shows 0.
 */
package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class HighScoreActivity extends Activity {
	
	TextView txtScore1;
	TextView txtScore2;
	TextView txtScore3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_score);
		txtScore1 = (TextView) findViewById(R.id.txtScore1);
		txtScore2 = (TextView) findViewById(R.id.txtScore2);
		txtScore3 = (TextView) findViewById(R.id.txtScore3);
		// The preference file name must match the one that ScoreActivity writes the scores to.
		SharedPreferences sp = getSharedPreferences("your_prefs", MODE_PRIVATE);
		// The key constants come from ScoreActivity, so both screens address the same entries.
		int highScore1 = sp.getInt(ScoreActivity.HIGH_SCORE_LEVEL1, 0);
		int highScore2 = sp.getInt(ScoreActivity.HIGH_SCORE_LEVEL2, 0);
		int highScore3 = sp.getInt(ScoreActivity.HIGH_SCORE_LEVEL3, 0);
		txtScore1.setText(String.valueOf(highScore1));
		txtScore2.setText(String.valueOf(highScore2));
		txtScore3.setText(String.valueOf(highScore3));
	}
}
