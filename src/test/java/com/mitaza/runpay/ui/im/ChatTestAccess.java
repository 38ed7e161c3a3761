package com.mitaza.runpay.ui.im;

public class ChatTestAccess {
    public static void send(android.app.Activity chat, String text) {
        ChatTest.find(chat.getWindow().getDecorView(), android.widget.EditText.class).setText(text);
        ChatTest.find(chat.getWindow().getDecorView(), android.widget.Button.class).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
