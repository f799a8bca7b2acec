/*
 * Stand-in for the score service's leaderboard screen (no server): lists the kept scores of the
 * intent's "mode", one line each, made by the ScoreFormatter that assets/scoreloop.properties
 * names, built with the context string given there.
 */
package com.scoreloop.client.android.ui;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreFormatter;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ScoreFormatter formatter;
		try (InputStream in = getAssets().open("scoreloop.properties")) {
			final Properties properties = new Properties();
			properties.load(in);
			formatter = (ScoreFormatter) Class.forName(properties.getProperty("ui.format.score.class"))
					.getConstructor(String.class).newInstance(properties.getProperty("ui.format.score.context"));
		} catch (final Exception e) {
			throw new IllegalStateException("scoreloop.properties must name a ScoreFormatter", e);
		}
		final int mode = getIntent().getIntExtra("mode", 0);
		final ArrayList<String> lines = new ArrayList<String>();
		for (final Score score : ScoreController.getScores()) {
			if (score.getMode() == mode) {
				lines.add(formatter.formatScore(score));
			}
		}
		final ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		setContentView(list);
	}
}
