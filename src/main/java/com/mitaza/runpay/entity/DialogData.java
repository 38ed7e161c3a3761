/*
 * Bundles a Dialog with its state, level and auto-close delay in public fields that callers read
 * and write directly. The constructors only copy their arguments, and the three-argument one
 * leaves milliseconds at -1.
 */
package com.mitaza.runpay.entity;

import android.app.Dialog;

public class DialogData
{

    public int state,level;
    public int milliseconds = -1;//-1点击按钮关闭  >0 毫秒数  0:不会自动关闭
    public Dialog dialog;


    public DialogData()
    {}

    public DialogData(int state, Dialog dialog, int level)
    {
        this.state = state;
        this.dialog = dialog;
        this.level = level;
    }

    public DialogData(int state, Dialog dialog, int level,int milliseconds)
    {
        this.state = state;
        this.dialog = dialog;
        this.level = level;
        this.milliseconds = milliseconds;
    }

}
