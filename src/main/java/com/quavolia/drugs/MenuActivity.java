/*
 * Builds the main menu in code as a vertical column of three buttons, in the order of the
 * addButton calls, since no layout resource is used. The first two buttons start GameActivity with
 * the game type under the "type" extra. The third opens a Database, resets its stored scores and
 * closes it again.
 */
package com.quavolia.drugs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The main menu: starts a Millionaire or Blitz game, or resets the stored scores.
 */
public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addButton(layout, "Millionaire", new View.OnClickListener() {
			public void onClick(View v) {
				startGame(GameActivity.MILL);
			}
		});
		addButton(layout, "Blitz", new View.OnClickListener() {
			public void onClick(View v) {
				startGame(GameActivity.BLITZ);
			}
		});
		addButton(layout, "Reset scores", new View.OnClickListener() {
			public void onClick(View v) {
				// A fresh Database is opened for each click and closed straight after, so no
				// connection outlives the click.
				Database db = new Database(MenuActivity.this);
				db.resetScores();
				db.close();
			}
		});
		setContentView(layout);
	}

	private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	private void startGame(int type) {
		Intent intent = new Intent(this, GameActivity.class);
		// MenuTest reads the type back under this same key with getIntExtra.
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
