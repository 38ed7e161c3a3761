/*
 * Binds the category tiles inside one section of the right-hand menu list. Each row loads a
 * category picture from the network and shows its name, and a tap hands that category to the Call
 * supplied to the constructor. The list is read in place, so its size must match what the adapter
 * was last notified of.
 */
package com.mitaza.runpay.ui.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.menu.data.MenuCategory;
import com.mitaza.runpay.utils.general.ImageUtils;

import java.util.List;

public class ItemRightRecyclerAdapter extends RecyclerView.Adapter<ItemRightRecyclerAdapter.ViewHolder> {
    private AppCompatActivity mActivity;
    private List<MenuCategory> mailList;
    /**
     * Receives the tapped category. RightRecyclerAdapter and RightRecyclerAdapter2 pass one shared
     * instance to every nested adapter they create.
     */
    private Call call;

    public interface Call{
        void action(MenuCategory category);
    }

    public ItemRightRecyclerAdapter(AppCompatActivity mActivity, List<MenuCategory> mailList, Call call){
        this.mActivity = mActivity;
        this.mailList = mailList;
        this.call = call;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        int itemViewId = R.layout.sub_item_recycler_right;
        View view = LayoutInflater.from(mActivity).inflate(itemViewId, parent, false);
        holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuCategory cat1 = mailList.get(position);
        // Removes either the https or the http form of the storage host and prefixes the CDN host.
        // A stored full URL ending in img/a.png and a bare img/a.png therefore both resolve to the
        // CDN host followed by img/a.png.
        String netUrl = "http://cdn.runapp.example/" + cat1.getPictureUrl()
                .replace("https://assets-bucket.storage.example/","")
                .replace("http://assets-bucket.storage.example/","");
        ImageUtils.setImageFromNetwork(netUrl, holder.img1);

        holder.tv1.setText(cat1.getName());

        // The lambda captures this row's category, so a tap reports the item that was bound when
        // the row was last bound.
        holder.itemView.setOnClickListener(v->call.action(cat1));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty section instead of failing.
        return mailList == null ? 0 : mailList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img1;
        TextView tv1;

        public ViewHolder(@NonNull View view) {
            super(view);

            img1 = (ImageView) view.findViewById(R.id.right_itme_1_img);
            tv1 = (TextView) view.findViewById(R.id.right_itme_1_txt);
        }
    }

}
