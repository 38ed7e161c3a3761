/*
 * Checks a shop's review list and one review opened from it. It then writes a review with two
 * photos through the UI and reads the server's review list back to confirm the new review's text,
 * star level and stored images.
 */
package com.mitaza.runpay.ui.shop;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.shop.details.PostCommentsActivity;
import com.mitaza.runpay.ui.shop.details.ShopCommentActivity;
import com.mitaza.runpay.ui.shop.details.ShopCommentDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A shop's reviews: the list, one review, writing one with photos. */
public class ShopReviewTest extends ShopSteps {

    @Test
    public void theReviewsNewestFirstAndOneReview() {
        customer("13800000021", 0);
        click(ShopDetailsTest.openShop("茶语奶茶(湖滨店)").findViewById(R.id.commentLayout));
        ShopCommentActivity reviews = next(ShopCommentActivity.class);
        assertEquals(asList("小鹿", "跑友A7", "老王", "Echo"), texts(reviews.findViewById(R.id.shop_comment_list), R.id.userNick));

        click(row(reviews.findViewById(R.id.shop_comment_list), R.id.userNick, "老王").findViewById(R.id.itemList));
        ShopCommentDetailsActivity review = next(ShopCommentDetailsActivity.class);
        assertEquals("一般般，等了挺久。", text(review, R.id.appraiseDetail));
        assertEquals("茶语奶茶(湖滨店)", text(review, R.id.businessName));
    }

    @Test
    public void aReviewWithPhotosIsUploadedAndPublished() {
        customer("13800000022", 0);
        // The comment button opens the picture selector first; pickPhotos clears that picker from
        // the started screens, so next() then yields the post screen.
        click(ShopDetailsTest.openShop("老杭州火锅(武林店)").findViewById(R.id.bt_comment1));
        pickPhotos("pot.jpg", "lamb.jpg");
        PostCommentsActivity post = next(PostCommentsActivity.class);
        ((EditText) post.findViewById(R.id.editComment)).setText("锅底很香，羊肉新鲜。");
        click(post.findViewById(R.id.star4));
        click(post.findViewById(R.id.bt_send));
        // Sending finishes later, so the test waits until a toast exists before reading it.
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功，审核预计1-2天", toast());

        JsonObject reply = Await.result(NetworkDP.newInstance().getOther("https://api.shop.example/api/v2/nearbusiness/1/",
                "getBusinessShopAppraiseList", ParamValue.getShopComment("1001", 1)));
        // Page 1 of shop 1001's review list is expected to hold the new review at index 0.
        JsonObject newest = reply.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("锅底很香，羊肉新鲜。", newest.get("appraiseDetail").getAsString());
        assertEquals(4, newest.get("appraiseLevel").getAsInt());
        JsonArray images = newest.getAsJsonArray("imageList");
        assertEquals(2, images.size());
        // server.file must find the first image path, which shows the photo reached the server as
        // a file.
        assertNotNull(server.file(images.get(0).getAsString()));
    }
}
