/*
 * Opens the goods details screen by route with a goodsId and checks the values the test server's
 * goods data puts on it. The first test covers the name, price, images, freight and the parameter
 * dialog, then moves on to the reviews screen. The second test taps collect twice and checks the
 * text on screen and the server's collected list after each tap.
 */
package com.mitaza.runpay.ui.make;

import android.app.Dialog;
import android.widget.ListView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.make.datail.MakeCommentActivity;
import com.mitaza.runpay.ui.make.datail.MakeDetailsActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.Arrays;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods details screen: images, prices, the reviews page, parameters, collect and uncollect. */
public class GoodsDetailsTest extends MallSteps {

    @Test
    public void detailsShowTheGoodsItsReviewsAndParameters() {
        shopper("13710000001");
        // Goods 101 carries three images and three reviews in the server data; the counts below
        // depend on that.
        MakeDetailsActivity details = open("/make/MakeDetailsActivity", MakeDetailsActivity.class, "goodsId", "101");

        assertEquals("缓震跑步鞋", text(details, R.id.goodsName));
        assertEquals("199", text(details, R.id.sportPrice));
        assertEquals("3", text(details, R.id.ImgCount));
        // The banner's real count matches the image counter, so each image became a banner page.
        assertEquals(3, ((Banner) details.findViewById(R.id.make_details_head_banner)).getRealCount());
        assertEquals("免邮", text(details, R.id.freight));
        assertEquals("更多评价(3条)", text(details, R.id.make_details_to_comment));

        click(details.findViewById(R.id.parameterLayout));
        Dialog parameters = dialog();
        // Parameter names are listed in the server's order.
        assertEquals(Arrays.asList("品牌", "鞋面", "适用场景"), texts((ListView) parameters.findViewById(R.id.itemList), R.id.name));
        parameters.dismiss();

        click(details.findViewById(R.id.make_comment_layout));
        MakeCommentActivity reviews = next(MakeCommentActivity.class);
        // The reviews screen lists reviewer names in the order the server returns them.
        assertEquals(Arrays.asList("夜跑人", "晨跑阿杰", "跑友小林"), texts(reviews.findViewById(R.id.make_comment_list), R.id.clientName));
    }

    @Test
    public void collectingAndUncollectingIsKeptByTheServer() {
        User u = shopper("13710000002");
        MakeDetailsActivity details = open("/make/MakeDetailsActivity", MakeDetailsActivity.class, "goodsId", "202");
        assertEquals("收藏", text(details, R.id.make_collect_text));

        click(details.findViewById(R.id.make_collect_layout));
        assertEquals("已收藏", text(details, R.id.make_collect_text));
        // The collect is checked on the server right after the tap, and the collected list holds
        // just goods 202.
        assertEquals(Arrays.asList("202"), mall().collected(u));

        click(details.findViewById(R.id.make_collect_layout));
        assertEquals("收藏", text(details, R.id.make_collect_text));
        // A second tap reverses it, leaving the server's collected list empty.
        assertTrue(mall().collected(u).isEmpty());
    }
}
