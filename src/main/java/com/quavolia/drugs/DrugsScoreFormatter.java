/*
 * A Scoreloop ScoreFormatter that only passes its context string to the parent.
 */
package com.quavolia.drugs;

import com.scoreloop.client.android.core.model.ScoreFormatter;

public class DrugsScoreFormatter extends ScoreFormatter {

    public DrugsScoreFormatter(String contextString) {
        super(contextString);
    }
    
}
