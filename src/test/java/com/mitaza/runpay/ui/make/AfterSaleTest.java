/*
 * Walks a shopper through after-sale flows on the mall screens, building orders with MallSteps
 * helpers. It checks both what the screens show and what the mall test server recorded. Requests
 * go from an order-list tab to MakeAfterRequestActivity, whose submit leads to
 * MakeOrderSubmitResultActivity. The order's _record field gives the server record's id.
 * Server-side calls such as ship and handle are made mid-test, so the app sees the changed state
 * on its next request.
 */
package com.mitaza.runpay.ui.make;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.make.after.MakeAfterActivity;
import com.mitaza.runpay.ui.make.after.MakeAfterOrderDetailsActivity;
import com.mitaza.runpay.ui.make.after.MakeAfterRequestActivity;
import com.mitaza.runpay.ui.make.after.MakeOrderRecordDetailsActivity;
import com.mitaza.runpay.ui.make.after.MakeOrderSubmitResultActivity;
import com.mitaza.runpay.ui.make.after.adater.AfterCodeActivity;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** After-sale: a refund and a return request with reasons and photos, the submitted page, the record timeline, the return tracking number, the list. */
public class AfterSaleTest extends MallSteps {

    /** Picks the reason at this row in the open reason dialog. */
    private static void pickReason(int position) {
        // Taps the row's itemListLayout and then confirms, since picking a row alone does not
        // close the reason dialog.
        Dialog reasons = dialog();
        click(row(reasons.findViewById(R.id.itemRecyclerView), position, R.id.itemListLayout));
        click(reasons.findViewById(R.id.bt_confirm));
    }

    /** Opens the refund request of the first order waiting to be shipped. */
    private static MakeAfterRequestActivity requestRefund() {
        // The button text is awaited because the order list fills only after a network reply.
        View toShip = orderTab(3);
        eventually("申请退款", () -> text(row(toShip, 0, R.id.bt_button3)));
        click(row(toShip, 0, R.id.bt_button3));
        return next(MakeAfterRequestActivity.class);
    }

    /** Picks order.jpg from the cache as the request's photo. */
    private static void pickPhoto(MakeAfterRequestActivity request) throws Exception {
        // Writes a small file into the cache directory, so the picked media has a real path for
        // the upload.
        File photo = new File(app().getCacheDir(), "order.jpg");
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        // Tapping the first grid cell opens the picture selector. Its static result listener then
        // receives the one picked file.
        click(((ViewGroup) request.findViewById(R.id.gridViewLayout)).getChildAt(0).findViewById(R.id.commonImg));
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(photo.getPath());
        picked.setFileName(photo.getName());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
    }

    private static String onlyRecord(User u) {
        // Reads the record id from the shopper's first order and asserts that the server holds a
        // record under that id.
        String id = mall().orders(u).get(0).get("_record").getAsString();
        assertNotNull(mall().record(id));
        return id;
    }

    @Test
    public void aRefundIsRequestedWithAReasonTextAndPhoto() throws Exception {
        User u = shopper("13760000001");
        String orderId = placeOrder("20201", 0);
        // The amount paid here, 259, is what the request screen must show as ¥259.00.
        pay(orderId, 259, 0);
        MakeAfterRequestActivity request = requestRefund();
        assertEquals("¥259.00", text(request, R.id.money));
        click(request.findViewById(R.id.reasonLayout));
        pickReason(1);
        assertEquals("拍错了/多拍了", text(request, R.id.reasonContent));
        ((EditText) request.findViewById(R.id.editContent)).setText("颜色拍错了");
        pickPhoto(request);
        click(request.findViewById(R.id.bt_submit));

        MakeOrderSubmitResultActivity submitted = nextSubmitted();
        assertEquals("退款申请提交成功\n请耐心等待处理", text(submitted, R.id.requestTip));
        JsonObject record = mall().record(onlyRecord(u));
        assertEquals("拍错了/多拍了", record.get("reasonName").getAsString());
        assertEquals("颜色拍错了", record.get("reasonDesc").getAsString());
        assertEquals(1, record.get("refundStatus").getAsInt());
        // The uploaded photo is stored under userprofile/, then the shopper's phone, then the file
        // name.
        assertEquals("userprofile/13760000001/order.jpg", record.getAsJsonArray("pictures").get(0).getAsString());
    }

    /** The merchant ships while the refund with a photo is filled in: each tap of submit is refused, none crashes. */
    @Test
    public void aRejectedRefundWithAPhotoCanBeSubmittedAgain() throws Exception {
        User u = shopper("13760000004");
        String orderId = placeOrder("20201", 0);
        pay(orderId, 259, 0);
        MakeAfterRequestActivity request = requestRefund();
        click(request.findViewById(R.id.reasonLayout));
        pickReason(1);
        ((EditText) request.findViewById(R.id.editContent)).setText("颜色拍错了");
        pickPhoto(request);
        // Shipping after the form is filled makes the server refuse the refund when it is
        // submitted.
        mall().ship(orderId, "SF", "SF1");

        click(request.findViewById(R.id.bt_submit));
        Await.until(() -> "该订单不能申请退款".equals(toast()));
        // Resetting toasts means the second wait can only be satisfied by a toast from the second
        // tap.
        ShadowToast.reset();
        click(request.findViewById(R.id.bt_submit));
        Await.until(() -> ShadowToast.getLatestToast() != null && "该订单不能申请退款".equals(toast()));
        assertFalse(request.isFinishing());
        // After both refusals the screen stays open, and no record is linked to the order.
        assertFalse(mall().orders(u).get(0).has("_record"));
    }

    /** The submitted page, once the request and its uploads have gone through. */
    private static MakeOrderSubmitResultActivity nextSubmitted() {
        // Waits for any started activity, because the result screen starts only after the request
        // and its uploads complete.
        Await.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next(MakeOrderSubmitResultActivity.class);
    }

    @Test
    public void aReturnIsRequestedFollowedOnItsTimelineAndGivenItsTrackingNumber() {
        User u = shopper("13760000002");
        shippedOrder();
        View shipped = orderTab(4);
        eventually("申请售后", () -> text(row(shipped, 0, R.id.bt_button1)));
        click(row(shipped, 0, R.id.bt_button1));

        MakeAfterRequestActivity request = next(MakeAfterRequestActivity.class);
        click(request.findViewById(R.id.reasonLayout));
        pickReason(0);
        ((EditText) request.findViewById(R.id.editContent)).setText("表带断了");
        ((EditText) request.findViewById(R.id.contactsName)).setText("李跑跑");
        ((EditText) request.findViewById(R.id.contactsPhone)).setText("13760000002");
        click(request.findViewById(R.id.bt_submit));
        MakeOrderSubmitResultActivity submitted = nextSubmitted();
        assertEquals("售后申请提交成功", text(submitted, R.id.requestTip));

        click(submitted.findViewById(R.id.bt_record));
        MakeOrderRecordDetailsActivity record = next(MakeOrderRecordDetailsActivity.class);
        eventually("您的服务单申请售后中，请您注意查收", () -> text(record, R.id.afterTipContent));
        // While the request is pending, the tracking-number button is hidden.
        assertEquals(View.GONE, record.findViewById(R.id.bt_orderCode).getVisibility());

        String id = onlyRecord(u);
        // The server accepts the record with a note. Tapping the record button again opens a fresh
        // record screen that loads the new state.
        mall().handle(id, true, "请寄回并附上单号");
        click(submitted.findViewById(R.id.bt_record));
        MakeOrderRecordDetailsActivity accepted = next(MakeOrderRecordDetailsActivity.class);
        eventually("您的服务单，等待退货", () -> text(accepted, R.id.afterTipContent));
        assertEquals("请寄回并附上单号", text(accepted, R.id.handleNote));
        assertEquals("跑赚商城售后部", text(accepted, R.id.consigneeName));

        click(accepted.findViewById(R.id.bt_orderCode));
        AfterCodeActivity code = next(AfterCodeActivity.class);
        ((EditText) code.findViewById(R.id.editCode)).setText("ZT778899");
        click(code.findViewById(R.id.selectLayout));
        Dialog couriers = dialog();
        // The courier wheel is found by type in the dialog's view tree. Its value 1 must display
        // as 中通快递 and be sent as ZTO.
        NumberPicker wheel = find(couriers.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(1);
        click(couriers.findViewById(R.id.tv_finish));
        assertEquals("中通快递", text(code, R.id.selectContentTip));
        click(code.findViewById(R.id.onSubmit));

        // Returns null until the field exists, so eventually keeps polling instead of failing on a
        // missing key.
        eventually("ZT778899", () -> mall().record(id).has("returnLogisticCode") ? mall().record(id).get("returnLogisticCode").getAsString() : null);
        assertEquals("ZTO", mall().record(id).get("returnLogisticSn").getAsString());
    }

    @Test
    public void theAfterSaleListShowsOrdersToApplyForAndTheRecords() {
        shopper("13760000003");
        String open = placeOrder("20201", 0);
        pay(open, 259, 0);
        String refunded = placeOrder("20601", 0);
        pay(refunded, 129, 0);
        // The second order's refund is applied for directly through NetworkDP. It therefore
        // appears among the records without driving the request screen.
        ok(NetworkDP.newInstance().post(MALL, "commitRefundApplication", ParamValue.getCommitRefundData(refunded, "129", "1", "不想要了", "不想要了", "")));

        View orders = orderTab(0);
        // The after-sale list opens from the title bar's submit button on the orders screen.
        click(orders.getRootView().findViewById(R.id.id_titleView_submit));
        MakeAfterActivity after = next(MakeAfterActivity.class);
        // Page 0 lists only the order without a refund, and offers a refund for it.
        eventually(Arrays.asList("蓝牙运动耳机"), () -> texts(pageList(after, 0), R.id.goodsName));
        assertEquals(Arrays.asList("申请退款"), texts(pageList(after, 0), R.id.bt_Request));
        click(row(pageList(after, 0), 0, R.id.itemListLayout));
        MakeAfterOrderDetailsActivity order = next(MakeAfterOrderDetailsActivity.class);
        eventually(open, () -> text(order, R.id.orderIdContent));

        ((EnhanceTabLayout) after.findViewById(R.id.after_list_tablayout)).getTabLayout().getTabAt(1).select();
        // Page 1 holds the records; the refunded order shows as in progress and opens its record
        // details.
        eventually(Arrays.asList("申请退款中"), () -> texts(pageList(after, 1), R.id.statusType));
        click(row(pageList(after, 1), 0, R.id.bt_Request));
        MakeOrderRecordDetailsActivity record = next(MakeOrderRecordDetailsActivity.class);
        eventually("不想要了", () -> text(record, R.id.reasonName));
    }

    /**
     * Finds make_item_list inside the view of the fragment that the pager's adapter returns for
     * the given page.
     */
    private static View pageList(MakeAfterActivity after, int page) {
        ViewPager pager = after.findViewById(R.id.make_list_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.make_item_list);
    }

    /**
     * Searches depth-first from root, including root itself, and returns the first view of the
     * type, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
