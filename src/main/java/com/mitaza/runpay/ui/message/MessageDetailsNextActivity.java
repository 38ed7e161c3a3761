/*
 * Shows one message passed in the launching intent under the key "data": title, creation time,
 * content, an optional network image and, for messages with branch 22, an amount. All of this runs
 * once in initData, and only the image is loaded over the network.
 */
package com.mitaza.runpay.ui.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 消息详情
 */
@Route(path = "/message/MessageDetailsNextActivity")
public class MessageDetailsNextActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.messageImg)
    ImageView messageImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.money)
    TextView money;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_details_next_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The intent must carry a MessageListData parcel under "data"; without it this is null and
        // the next line throws NullPointerException.
        MessageListData messageDetailsData = getIntent().getParcelableExtra("data");
        // Appending "" makes a null value display as the text "null" instead of throwing.
        title.setText(messageDetailsData.getTitle() + "");
        createTime.setText(messageDetailsData.getCreateTime() + "");
        content.setText(messageDetailsData.getContent() + "");

        // A null image URL hides the image view; any other value is passed to ImageUtils for
        // loading.
        if (messageDetailsData.getImg() == null) {
             messageImg.setVisibility(View.GONE);
        } else {
            messageImg.setVisibility(View.VISIBLE);
            ImageUtils.setImageFromNetwork(messageDetailsData.getImg(), messageImg);

        }
        // When the branch is null, the money view keeps the visibility set in the layout.
        if (messageDetailsData.getMessageTypeBranch() != null) {
            if (messageDetailsData.getMessageTypeBranch() == 22) {
                money.setVisibility(View.VISIBLE);
                // parseDouble throws NumberFormatException on non-numeric text and
                // NullPointerException on null, so branch-22 messages need a numeric money value.
                // The formatted result gets the 元 suffix.
                money.setText(DoubleUtils.to0Double(Double.parseDouble(messageDetailsData.getMoney())) + "元");
            } else {
                money.setVisibility(View.GONE);
            }
        }


    }


}
