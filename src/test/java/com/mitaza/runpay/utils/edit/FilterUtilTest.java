/*
 * Checks that the emoji filter on an EditText drops emoji whether the text comes from setText or
 * from an append, and keeps Chinese, letters and digits.
 */
package com.mitaza.runpay.utils.edit;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Nick names and signatures drop emoji as they are typed and keep Chinese, letters and digits.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterUtilTest {

    @Test
    public void emojiAreDroppedFromTypedText() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The emoji filter comes before the 15-character LengthFilter, and the texts here stay
        // well under 15, so emoji removal is the only change expected.
        edit.setFilters(new InputFilter[]{FilterUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(15)});

        edit.setText("跑步\uD83D\uDE00Run2");
        assertEquals("跑步Run2", edit.getText().toString());

        // An append goes through the same InputFilters as setText, so the emoji pair is dropped
        // and only 好 is added.
        edit.getText().append(new SpannableStringBuilder("\uD83D\uDC4D好"));
        assertEquals("跑步Run2好", edit.getText().toString());
    }
}
