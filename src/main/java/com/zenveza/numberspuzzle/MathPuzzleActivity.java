/*
 * Main menu screen that loads a banner ad, then wires each button to start another screen. The
 * three challenge buttons open ChallengeActivity with round lengths of 120000, 60000 and 30000 ms
 * in the EXTRA_TIMER extra. Other buttons open practice, high scores and instructions, while the
 * rate and share icons hand the app's store link to other apps.
 */
package com.zenveza.numberspuzzle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MathPuzzleActivity extends Activity {
	LinearLayout layout;
	Button btnPractice;
	Button btnChallenge2Min;
	Button btnChallenge1Min;
	Button btnChallenge30S;
	Button btnHighScore;
	Button btnInstructions;
	ImageView btnRate;	
	ImageView btnShare;
	private ShareActionProvider provider;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_puzzle);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		layout = (LinearLayout) findViewById(R.id.layout);
		btnPractice = (Button) findViewById(R.id.practice);
		btnPractice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Practice mode gets no timer extra.
				Intent intent = new Intent(MathPuzzleActivity.this,
						PracticeActivity.class);
				startActivity(intent);
			}
		});
		btnChallenge2Min = (Button) findViewById(R.id.challenge_60s);
		btnChallenge2Min.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MathPuzzleActivity.this,
						ChallengeActivity.class);
				// The id and the extra differ: this button runs a 120000 ms round, which
				// is two minutes.
				intent.putExtra(ChallengeActivity.EXTRA_TIMER, 120000);
				startActivity(intent);
			}
		});
		// 60000 ms gives a one-minute round, which ChallengeActivity uses as its countdown length.
		btnChallenge1Min = (Button) findViewById(R.id.challenge_30s);
		btnChallenge1Min.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MathPuzzleActivity.this,
						ChallengeActivity.class);
				intent.putExtra(ChallengeActivity.EXTRA_TIMER, 60000);
				startActivity(intent);
			}
		});
		// 30000 ms gives a thirty-second round.
		btnChallenge30S = (Button) findViewById(R.id.challenge_10s);
		btnChallenge30S.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MathPuzzleActivity.this,
						ChallengeActivity.class);
				intent.putExtra(ChallengeActivity.EXTRA_TIMER, 30000);
				startActivity(intent);
			}
		});
		btnHighScore = (Button) findViewById(R.id.high_score);
		btnHighScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MathPuzzleActivity.this,HighScoreActivity.class);
				startActivity(intent);
			}
		});	
		btnRate = (ImageView) findViewById(R.id.rate);
		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The package name forms the store id in both links.
				String pkgName = getPackageName();
				// Opens the app's store page through the market scheme, or its web page when no app
				// handles that scheme.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + pkgName)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
				}
			}
		});
		btnShare = (ImageView) findViewById(R.id.share);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pkgName = getPackageName();
				// ACTION_SEND with the text/plain type lets any text-sharing app receive the
				// subject and the link.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Check out this fun free app https://play.google.com/store/apps/details?id="
						+ pkgName;
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Numbers Puzzle App");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// createChooser shows the app picker each time instead of using a default sharing
				// app.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		btnInstructions = (Button) findViewById(R.id.how_to_play);
		btnInstructions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the same instructions screen as the help icon in the challenge screen.
				Intent intent = new Intent(MathPuzzleActivity.this,InstructionsActivity.class);
				startActivity(intent);
			}
		});
	}
}
