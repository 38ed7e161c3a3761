package com.mitaza.runpay.ui.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class ScratchMyTest extends MySteps {
    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void scratch() {
        user(DEMO);
        MyFragment f = myTab();
        dump(f.getView(), "");
    }
}
