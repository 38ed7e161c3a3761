/*
 * Drives PassWordLayout through onKeyDown and through the InputConnection it gives the soft
 * keyboard. Every listener call is written into events as "change …", "finished …" or "null", so
 * the tests can check both the order and the final code.
 */
package com.mitaza.runpay.widget.custom;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The 6-box code input hands back exactly what was typed, including deletions, once six digits
 * are in, whether they come as key presses or as text from the soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PassWordLayoutTest {

    private final List<String> events = new ArrayList<>();

    private PassWordLayout newLayout() {
        PassWordLayout layout = new PassWordLayout(RuntimeEnvironment.getApplication());
        layout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                events.add("change " + pwd);
            }

            @Override
            public void onFinished(String pwd) {
                events.add("finished " + pwd);
            }

            @Override
            public void onNull() {
                events.add("null");
            }
        });
        return layout;
    }

    @Test
    public void keyPressesAndDeleteGiveTheTypedCode() {
        PassWordLayout layout = newLayout();
        press(layout, KeyEvent.KEYCODE_1);
        press(layout, KeyEvent.KEYCODE_DEL);
        press(layout, KeyEvent.KEYCODE_2);
        press(layout, KeyEvent.KEYCODE_3);
        press(layout, KeyEvent.KEYCODE_4);
        press(layout, KeyEvent.KEYCODE_DEL);
        for (int key : new int[]{KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9}) {
            press(layout, key);
        }

        // The first key press gives one event, so index 1 belongs to the delete that emptied the
        // boxes, which must report onNull rather than a change.
        assertEquals("null", events.get(1));
        // Trace: 1, then delete, leaves nothing; 2, 3, 4 and a delete leave 23; 5 through 8 fill
        // the six boxes as 235678. The seventh digit, 9, must not alter that code, and the next
        // line checks that finished is heard only once.
        assertEquals("finished 235678", events.get(events.size() - 1));
        assertEquals(1, events.stream().filter(e -> e.startsWith("finished")).count());
    }

    @Test
    public void softKeyboardTextFillsTheBoxesAndRemoveAllStartsOver() {
        PassWordLayout layout = newLayout();
        // The InputConnection is the path the soft keyboard uses to send text; a blank EditorInfo
        // is enough to get one.
        InputConnection ic = layout.onCreateInputConnection(new EditorInfo());
        // "12" is cleared by removeAllPwd, so the two three-digit commits fill the boxes as
        // 864209, and finished is the last event.
        ic.commitText("12", 1);
        layout.removeAllPwd();
        ic.commitText("864", 1);
        ic.commitText("209", 1);

        assertEquals("finished 864209", events.get(events.size() - 1));
    }

    private static void press(PassWordLayout layout, int keyCode) {
        // Only a key-down event is sent, because the layout handles input in onKeyDown.
        layout.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}
