/*
 * Ties Android widgets to RxJava and RxBinding behaviour: a countdown on a verification-code
 * label, a clear button and a visibility toggle for an input field, and a button that is enabled
 * only while every given field holds non-blank text. Each method keeps its own state in variables
 * captured by lambdas, so calling it twice on the same widgets adds a second set of listeners.
 */
package com.mitaza.runpay.utils.general;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.mitaza.runpay.R;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * EditText/TextView工具类
 */

public class TextChangesUtils {

    //验证码倒计时 设置TextView状态
    public static Subscription verificationCountDown(TextView verification) {
        // The label is disabled on subscribe and re-enabled only in onCompleted. If the caller
        // unsubscribes through the returned Subscription before completion, onCompleted does not
        // run and the label stays disabled.
        return CountDownUtils.countDown(60)
                .doOnSubscribe(() -> {
                    verification.setEnabled(false);
                })
                .subscribe((new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        //此处是倒计时结束后的操作
                        verification.setTextColor(verification.getContext().getResources().getColor(R.color.color_FF6010));
                        verification.setText("重新获取");
                        verification.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        //此处是倒计时的操作
                        verification.setTextColor(verification.getContext().getResources().getColor(R.color.color_b1b1b1));
                        // Each emitted value is shown before the retry text; for example, 42 gives
                        // "42s 重新获取".
                        verification.setText(integer + "s " + "重新获取");
                    }
                }));
    }

    //点击图片清空输入框
    public static void watcherEditDelete(ImageView delete, EditText edit) {
        // After clearing, focus and the soft keyboard are requested so the user can type straight
        // away.
        delete.setOnClickListener(v -> {
            edit.setText("");
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            KeyboardUtils.showSoftInput(edit);
        });
        RxTextView
                .textChanges(edit)
                .subscribe(charSequence -> {
                });

    }

    //点击图片切换密码显示状态
    public static void watcherEditShow(ImageView show, EditText edit) {

        // A one-element array is used because a lambda can only capture effectively final locals;
        // it keeps the toggle state across clicks. It starts false, so the first click takes the
        // else branch and switches to the open-eye state.
        boolean[] isShow = {false};
        show.setOnClickListener(v -> {
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            KeyboardUtils.showSoftInput(edit);
            if (isShow[0]) {
                ImageUtils.setImageFromResources(R.mipmap.img_edit_eye_close, show);

                edit.setInputType(0X00000081);

                isShow[0] = false;
            } else {
                ImageUtils.setImageFromResources(R.mipmap.img_edit_eye_open, show);

                edit.setInputType(0X00000091);

                isShow[0] = true;
            }
            // After the input type changes, the cursor is placed at the end of the text so further
            // typing appends to it.
            edit.setSelection(edit.getText().length());
        });
        RxTextView
                .textChanges(edit)
                .subscribe(charSequence -> {
                });

    }

    //EditText输入监听 设置Button状态
    public static void watcherAllEdit(Button button, EditText... edits) {
        // Every field gets its own text-change subscription, and any change re-checks all fields.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // right away. If no fields are passed, nothing is subscribed and the button is left as it
        // is.
        Observable
                .from(edits)
                .subscribe(edit -> RxTextView
                        .textChanges(edit)
                        .subscribe(charSequence -> {
                            // 当所有输入框都不为空，button可点击 否则不可点击
                            boolean[] isFull = {true};
                            Observable
                                    .from(edits)
                                    .subscribe(edit1 -> {
                                        // Text that is only whitespace counts as empty. For
                                        // example, with fields "abc" and "  ", the second trims to
                                        // "", isFull becomes false and the button is disabled.
                                        isFull[0] = isFull[0] && edit1.getText().toString().trim().length() > 0;
                                    });
                            // Both branches set white text; only the background drawable differs
                            // between the enabled and disabled states.
                            button.setEnabled(isFull[0]);
                            if (isFull[0]) {
                                button.setTextColor(Utils.getContext().getResources().getColor(R.color.color_FFFFFF));
                                button.setBackground(ImageUtils.getDrawableFromResources(R.drawable.draw_4_round_ff6010));
                            } else {
                                button.setTextColor(Utils.getContext().getResources().getColor(R.color.color_FFFFFF));
                                button.setBackground(ImageUtils.getDrawableFromResources(R.drawable.draw_4_round_aaff9966_0));
                            }
                        }));
    }
}
