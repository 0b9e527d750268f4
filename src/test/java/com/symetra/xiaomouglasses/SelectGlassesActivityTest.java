/*
 * Robolectric tests for choosing glasses and for the order page that follows. The tap helper
 * clicks a child of a picker layout a set number of times, and check() clicks the check button and
 * returns whatever activity that click started. The first test moves the total through 0, 3 and 4
 * to test the one-to-three rule and its toasts, then checks the counts passed on in the "num"
 * extra. The second test feeds that same intent to the order page and reads back its counts,
 * pickup code, data lines and QR bitmap. Native graphics mode is needed so that the QR bitmap
 * holds real pixels.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectGlassesActivityTest {
    private Activity select;

    private void tap(int picker, int child, int times) {
        // The child indexes follow the picker's layout order: 0 is the minus button, 1 the number
        // field and 2 the plus button.
        for (int i = 0; i < times; i++) ((ViewGroup) select.findViewById(picker)).getChildAt(child).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent check() {
        select.findViewById(R.id.select_check).performClick();
        // getNextStartedActivity removes the intent it returns, so each check() sees only what
        // that click started, or null when nothing started.
        return shadowOf(select).getNextStartedActivity();
    }

    @Test
    public void checkAllowsOneToThreeAndPassesCounts() {
        select = Robolectric.buildActivity(SelectGlassesActivity.class).setup().get();
        assertNull(check());
        assertEquals("最少选择一副眼镜", ShadowToast.getTextOfLatestToast());
        // Four taps on plus leave the total at 3, not 4, so the test relies on the first picker
        // stopping at 3.
        tap(R.id.purchase_num1, 2, 4);
        assertEquals("已选眼镜：3副", text(select, R.id.select_num));
        tap(R.id.purchase_num3, 2, 1);
        assertEquals("已选眼镜：4副", text(select, R.id.select_num));
        assertNull(check());
        assertEquals("最多选择3副眼镜", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        // Three minus taps bring the first picker from 3 to 0, and two plus taps bring the second
        // to 2, giving counts 0, 2 and 1, a total of 3.
        tap(R.id.purchase_num1, 0, 3);
        tap(R.id.purchase_num2, 2, 2);
        assertEquals("已选眼镜：3副", text(select, R.id.select_num));
        Intent next = check();
        assertEquals(OrderDetialActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new int[] {0, 2, 1}, next.getIntArrayExtra("num"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void orderDetailShowsCountsAndQrOfCode() throws Exception {
        select = Robolectric.buildActivity(SelectGlassesActivity.class).setup().get();
        tap(R.id.purchase_num1, 2, 1);
        tap(R.id.purchase_num2, 2, 2);
        // The order page gets exactly the intent the select page started, so the counts arrive as
        // they would on a device.
        Activity order = Robolectric.buildActivity(OrderDetialActivity.class, check()).setup().get();
        assertEquals("1", text(order, R.id.order_detail_glasses_list_num1));
        assertEquals("2", text(order, R.id.order_detail_glasses_list_num2));
        assertEquals("0", text(order, R.id.order_detail_glasses_list_num3));
        String code = text(order, R.id.order_detail_code);
        assertTrue(code, code.matches("取镜码: \\d+"));
        String[] lines = text(order, R.id.order_text_data).split("\n");
        assertEquals(4, lines.length);
        assertTrue(lines[0].matches("\\d+"));
        assertEquals("3副", lines[1]);
        assertEquals("未借用", lines[2]);
        // The last line must be a timestamp in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(lines[3], lines[3].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) order.findViewById(R.id.order_detial_qrcode)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // getPixels gives ARGB ints row by row, which RGBLuminanceSource takes as they are;
        // HybridBinarizer then thresholds them for the QR reader.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        // substring(5) drops the five characters of "取镜码: ", so the QR code must hold only the
        // digits.
        assertEquals(code.substring(5), new QRCodeReader().decode(image).getText());
    }
}
