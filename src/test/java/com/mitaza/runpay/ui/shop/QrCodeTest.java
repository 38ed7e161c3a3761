/*
 * Draws and reads real QR codes, using native graphics so the bitmaps hold actual pixels. One test
 * saves a shop's code as a picture, hands it to the gallery picker's result listener, and pays the
 * shop the scan opens. The other decodes the user's and shop's share-code images and compares them
 * with the invite links.
 */
package com.mitaza.runpay.ui.shop;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.code.ShopShareCodeActivity;
import com.mitaza.runpay.ui.code.UserShareCodeActivity;
import com.mitaza.runpay.ui.code.ZxingScanActivity;
import com.mitaza.runpay.ui.shop.details.PayActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** QR codes, drawn and read for real: paying a shop by scanning its code from the gallery; the user's and shop's share codes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest extends ShopSteps {

    /** A QR code picture of the text, saved where the gallery would have it. */
    static File qrPicture(String text) throws Exception {
        // The code is drawn at size 400 and written as a PNG to one fixed file in the cache
        // directory, so each call replaces the previous picture.
        Bitmap b = QRCodeEncoder.syncEncodeQRCode(text, 400);
        File file = new File(app().getCacheDir(), "code.png");
        // try-with-resources closes the stream before the path is returned, so the file is
        // complete when it is read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aShopsCodePickedFromTheGalleryOpensItsPayScreen() throws Exception {
        User u = customer("13800000081", 50);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(nearShops(home()).getView().findViewById(R.id.shopScan));
        ZxingScanActivity scan = next(ZxingScanActivity.class);

        click(scan.findViewById(R.id.open_photo_tv));
        LocalMedia picked = new LocalMedia();
        // The picture is set as the media's compressed path, and the code carries shop id 1002 and
        // its name.
        picked.setCompressPath(qrPicture("businessId=1002,name=知味小笼(延安路店)").getPath());
        // Started activities are cleared just before the result is delivered, so the next one
        // found is the pay screen the scanned code leads to.
        shadowOf(app()).clearNextStartedActivities();
        // The picker's static result listener is called directly with the picture, as if it had
        // been chosen in the gallery.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));

        PayActivity pay = next(PayActivity.class);
        assertEquals("知味小笼(延安路店)", text(pay, R.id.id_titleView_text));
        PayShopTest.pay(pay, "18");
        typePayPassword(PAY_PWD);
        // Paying 18 from a balance of 50 leaves 32, and the bill carries the name of the shop read
        // from the code.
        assertEquals(32, u.unBlockMoney, 1e-9);
        assertEquals("知味小笼(延安路店)", u.bills.get(0).get("businessName").getAsString());
    }

    static String code(ImageView img) {
        // The image must hold a BitmapDrawable; any other drawable makes the cast throw.
        return QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) img.getDrawable()).getBitmap());
    }

    @Test
    public void theShareCodesCarryTheInviteLinks() {
        User u = customer("13800000082", 0);
        // An external storage directory is added before the share screens open.
        ShadowEnvironment.addExternalDir("sdcard");
        String invite = u.detail.get("inviteCode").getAsString();

        UserShareCodeActivity user = open("/code/UserShareCodeActivity", UserShareCodeActivity.class);
        assertEquals("跑友0082", text(user, R.id.userName1));
        // The user's code decodes to the friend invite link, ending in the user's own invite code.
        assertEquals("https://operate.example/#/inviteCodeFriend?inviteCode=" + invite, code(user.findViewById(R.id.codeImg1)));

        ShopShareCodeActivity shop = open("/code/ShopShareCodeActivity", ShopShareCodeActivity.class);
        assertEquals("https://operate.example/#/inviteCodeMerchant?inviteCode=" + invite, code(shop.findViewById(R.id.codeImg2)));
    }
}
