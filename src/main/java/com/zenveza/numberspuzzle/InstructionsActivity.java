package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.os.Bundle;

/**
 * How to Play: shows the rules of the puzzle, of Practice and of the timed Challenges.
 */
public class InstructionsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All the rules come from the layout; this screen adds no behaviour.
		setContentView(R.layout.activity_instructions);
	}
}
