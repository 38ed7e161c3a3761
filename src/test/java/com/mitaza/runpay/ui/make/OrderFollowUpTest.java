/*
 * Follows an order after payment: the run-to-cut-price progress screen and the run it starts, the
 * logistics screen, and sending a comment with a photo. Each test places its order through the
 * app's requests and opens it from the matching order tab. It then checks the next started
 * activity, the screen's texts or what the mall stored. The two comment tests share
 * commentWithPhoto, which stops with the photo chosen and send not yet pressed.
 */
package com.mitaza.runpay.ui.make;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.make.order.MakeOrderCommentsActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderProgressActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderWuLiuDetailsActivity;
import com.mitaza.runpay.ui.runplay.RunMapActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After buying: the run-to-cut-price progress and its run, logistics, a comment with stars, text and photos. */
public class OrderFollowUpTest extends MallSteps {

    @Test
    public void theProgressScreenOpensTheRunOfTheOrdersTask() {
        shopper("13750000001");
        String orderId = placeOrder("10101", 1);
        pay(orderId, 199, 1);
        View toRun = orderTab(2);
        eventually("查看任务", () -> text(row(toRun, 0, R.id.bt_button3)));
        click(row(toRun, 0, R.id.bt_button3));

        MakeOrderProgressActivity progress = next(MakeOrderProgressActivity.class);
        assertEquals("跑步3公里", text(progress, R.id.taskName));
        // Order 10101, paid at 199 with order type 1, still has 200.00 open between the prices and
        // no runs recorded yet.
        assertEquals("200.00", text(progress, R.id.betweenPrice));
        assertEquals("0次", text(progress, R.id.taskCount));
        click(progress.findViewById(R.id.playLayout));

        // Tapping the run launches RunMapActivity. Its taskRecordId is 900000000 plus the order
        // id, the same form recordTaskRun is given in MallOrderTest.
        Intent run = shadowOf(app()).getNextStartedActivity();
        assertEquals(RunMapActivity.class.getName(), run.getComponent().getClassName());
        assertEquals("run", run.getStringExtra("runFlag"));
        assertEquals("1", run.getStringExtra("taskId"));
        assertEquals(1, run.getIntExtra("taskTypeId", 0));
        assertEquals(String.valueOf(900000000L + Long.parseLong(orderId)), run.getStringExtra("taskRecordId"));
        assertTrue(SharedSP.getSPStr("CACHE", "taskData").contains("\"taskQuantity\":\"3\""));
    }

    @Test
    public void logisticsShowTheTrackingNumberAndTheTracesNewestFirst() {
        shopper("13750000002");
        shippedOrder();
        View shipped = orderTab(4);
        eventually("查看物流", () -> text(row(shipped, 0, R.id.bt_button2)));
        click(row(shipped, 0, R.id.bt_button2));

        MakeOrderWuLiuDetailsActivity logistics = next(MakeOrderWuLiuDetailsActivity.class);
        assertEquals("SF1234567890", text(logistics, R.id.LogisticCode));
        assertEquals("运输中", text(logistics, R.id.Tip));
        // The traces are expected newest first: the in-transit entry comes before the pick-up
        // entry.
        assertEquals(Arrays.asList("【运输中】快件已发往杭州市", "【已揽收】商家已发货，快递员已揽件"),
                texts(logistics.findViewById(R.id.itemRecyclerView), R.id.AcceptStation));
    }

    /** A received order of goods 201, its comment screen from the list, 3 stars, a text and the photo picked. */
    private static MakeOrderCommentsActivity commentWithPhoto(String phone, File photo) {
        shopper(phone);
        String orderId = shippedOrder();
        // The order is confirmed as received through the app's request rather than from the list,
        // so it lands on tab 5 with a 去评论 button.
        ok(NetworkDP.newInstance().postOther2(MALL, "confirmGoodsOrder", ParamValue.getOrderId(orderId)));
        View done = orderTab(5);
        eventually("去评论", () -> text(row(done, 0, R.id.bt_button3)));
        click(row(done, 0, R.id.bt_button3));

        MakeOrderCommentsActivity comment = next(MakeOrderCommentsActivity.class);
        click(comment.findViewById(R.id.star3));
        assertEquals("良好", text(comment, R.id.starLabel));
        ((EditText) comment.findViewById(R.id.editComment)).setText("表带有点硬，计步准");
        ViewGroup photos = comment.findViewById(R.id.gridViewLayout);
        // The first cell of the photo grid starts the picture selector's activity, which is not
        // driven here. The selection is handed straight to the selector's listener, with the file
        // as its compress path.
        click(photos.getChildAt(0).findViewById(R.id.commonImg));
        assertTrue(shadowOf(app()).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(photo.getPath());
        picked.setFileName(photo.getName());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        idle();
        return comment;
    }

    @Test
    public void aCommentIsSentWithItsStarsTextAndUploadedPhoto() throws Exception {
        File photo = new File(app().getCacheDir(), "band.jpg");
        // Writes a few bytes so the file exists and can be compared byte for byte with what the
        // server stored.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        MakeOrderCommentsActivity comment = commentWithPhoto("13750000003", photo);
        int before = mall().comments("201").size();
        click(comment.findViewById(R.id.bt_send));

        eventually(before + 1, () -> mall().comments("201").size());
        JsonObject sent = mall().comments("201").get(before);
        assertEquals(3, sent.get("appraiseLevel").getAsInt());
        assertEquals("表带有点硬，计步准", sent.get("appraiseDetail").getAsString());
        String path = sent.getAsJsonArray("ossAddressList").get(0).getAsString();
        // The upload is stored under userprofile/, the shopper's phone and the file name, and the
        // comment refers to that path.
        assertEquals("userprofile/13750000003/band.jpg", path);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(path));
    }

    @Test
    public void aPhotoThatFailsToUploadStopsTheCommentWithAMessage() {
        // gone.jpg is never written, so its upload fails. The comment must not be sent, and the
        // screen stays open with the message.
        MakeOrderCommentsActivity comment = commentWithPhoto("13750000004", new File(app().getCacheDir(), "gone.jpg"));
        int before = mall().comments("201").size();
        click(comment.findViewById(R.id.bt_send));

        eventually("图片上传失败，请重新发送", MallSteps::toast);
        idle();
        assertEquals(before, mall().comments("201").size());
        assertFalse(comment.isFinishing());
    }
}
