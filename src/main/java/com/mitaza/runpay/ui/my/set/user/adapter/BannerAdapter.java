/*
 * A ViewPager adapter that shows one page per drawable resource id in the list, labels each page
 * relative to the user's current level, and colors that label by position. The constructor makes
 * the adapter the pager's only page-change listener, so onPageSelected keeps currentPosition in
 * step with the visible page. onClick reports that position to the ItemClickListener set through
 * setItemClickListener.
 */
package com.mitaza.runpay.ui.my.set.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitaza.runpay.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Index of the page last reported by onPageSelected; it stays 0 until the user changes page,
     * so a click before any swipe reports position 0.
     */
    private int currentPosition = 0;
    private List<Integer> mlistData = new ArrayList<>();
    /**
     * Index of the current level; each page position is compared with it to pick the label text.
     */
    private int vipType = 0;

    public BannerAdapter(Context context, List<Integer> mlistData, int vipType, ViewPager viewpage) {
        mContext = context;
        // Clearing first removes every listener already on the pager, including ones added by
        // other code, so this adapter ends up as the only one receiving page changes.
        viewpage.clearOnPageChangeListeners();
        viewpage.addOnPageChangeListener(this);
        // The caller's list is kept as it is; getCount and instantiateItem read it directly.
        this.mlistData = mlistData;
        this.vipType = vipType;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private Context mContext;
    private ItemClickListener itemClickListener;

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand below; the returned view is
        // the key that isViewFromObject compares and destroyItem removes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_viewpager, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(mlistData.get(position));

        TextView rateTip = view.findViewById(R.id.rateTip);
        // With vipType 2, page 2 reads "current level", pages 0 and 1 read "level reached", and
        // pages 3 onward read "level not reached".
        if (vipType == position) {
            rateTip.setText("当前等级");
        } else if (position < vipType) {
            rateTip.setText("已达成等级");
        } else if (position > vipType) {
            rateTip.setText("未达成等级");
        }

        // Positions 0 to 4 each get their own color; every position from 5 upward shares the last
        // one.
        if (position == 0) {
            rateTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_9C360F));
        } else if (position == 1) {
            rateTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_2C6694));
        } else if (position == 2) {
            rateTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_99470C));
        } else if (position == 3) {
            rateTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_BF4F00));
        } else if (position == 4) {
            rateTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_1450CC));
        } else if (position >= 5) {
            rateTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_43109A));
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no listener has been set.
        if (itemClickListener != null)
            itemClickListener.onItemClick(currentPosition);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
