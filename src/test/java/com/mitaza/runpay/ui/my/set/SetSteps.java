package com.mitaza.runpay.ui.my.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.MyFragment;
import com.mitaza.runpay.ui.my.MySteps;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the settings screens of the My tab (on top of MySteps). */
public abstract class SetSteps extends MySteps {

    /** My tab → 设置. */
    public static SetActivity settings() {
        MyFragment my = myTab();
        return tap(my.getView().findViewById(R.id.setting), SetActivity.class);
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.id_toastDialog_confirm));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Turns the wheels of the picker shown last to the given positions and taps 完成. */
    public static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < positions.length; i++) wheels.get(i).setValue(positions[i]);
        click(dialog.findViewById(R.id.tv_finish));
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), into);
    }

    /** The row of a list at the position, laid out as on a phone screen. */
    public static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A photo as the gallery hands it back (compressed file, file name). */
    public static LocalMedia photo(String name) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), name.getBytes());
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        media.setFileName(name);
        return media;
    }

    /** The intent the app started last (not opened), or null. */
    public static Intent nextIntent() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }
}
