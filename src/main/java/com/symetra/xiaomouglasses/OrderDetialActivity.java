/*
 * Builds the detail screen for a new order from the "num" int array in the starting intent. It
 * shows the three pair counts, a random pickup code as text and as a 250 by 250 QR image, and an
 * order summary. onCreate finds the views through initView first, because every setText after it
 * depends on those fields. It then fills them and hands the code to generateBitmap.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OrderDetialActivity extends Activity{
    ImageView order_qrcode;
    TextView num_nor;
    TextView num_clip;
    TextView num_child;
    TextView num_order_code;
    TextView num_order_data;
    long code = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail);

        Intent intent = getIntent();
        // The array must hold at least three counts, at indexes 0, 1 and 2, which are read in that
        // order for the three text views.
        int[] num = intent.getIntArrayExtra("num");
        Log.w("order_detail", "onCreate: "+num[0]+num[1]+num[2]);

        initView();
        num_nor.setText(""+num[0]);
        num_clip.setText(""+num[1]);
        num_child.setText(""+num[2]);
        SecureRandom random = new SecureRandom();
        // nextInt(100000000) gives 0 to 99,999,999, printed without leading zeros, so the code
        // shows one to eight digits.
        code = random.nextInt(100000000);
        num_order_code.setText("取镜码: "+code);
        //显示日期
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        //显示订单号（随机）
        long order_num = random.nextInt(1000000000);
        // The summary lines are a random order number from 0 to 999,999,999, the total number of
        // pairs, the status and the creation time; counts 2, 1 and 0 give "3副".
        num_order_data.setText(order_num+"\n"+(num[0]+num[1]+num[2])+"副\n"+"未借用"+"\n"+date);

        // 生成二维码
        Bitmap bitmap = generateBitmap(code + "",250,250);
        //显示二维码
        order_qrcode.setImageBitmap(bitmap);
    }

    public void initView()
    {
        num_nor = findViewById(R.id.order_detail_glasses_list_num1);
        num_clip = findViewById(R.id.order_detail_glasses_list_num2);
        num_child = findViewById(R.id.order_detail_glasses_list_num3);
        order_qrcode = findViewById(R.id.order_detial_qrcode);
        num_order_data = findViewById(R.id.order_text_data);
        num_order_code = findViewById(R.id.order_detail_code);
    }

    /**
     * Renders content as a width × height QR bitmap; returns null if encoding fails.
     */
    private Bitmap generateBitmap(String content, int width, int height) {

        //1.使用二维码中的写码器,对需要生成的内容转成字节矩阵
        QRCodeWriter writer = new QRCodeWriter();
        // The character-set hint is UTF-8, so non-ASCII text would also encode; the code passed in
        // here is only digits.
        Map<EncodeHintType,String> hints = new HashMap<EncodeHintType,String>();
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        try {
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            //2.根据矩阵生成像素数组
            int[] pixels = new int[width*height];
            // The loops read only the requested width by height cells; for 250 by 250 that fills
            // 62,500 pixels.
            for(int y = 0;y<height;y++){
                for(int x = 0;x<width;x++){
                    //根据x，y的坐标获取boolean变量
                    boolean dark = bitMatrix.get(x, y);
                    if(dark){
                        // 0 is black in RGB_565, where alpha is dropped; 0xffffffff is white.
                        // Index y*width+x walks the rows one after another.
                        pixels[y*width+x] = 0;
                    }else {
                        pixels[y*width+x] = 0xffffffff;
                    }
                }
            }
            //根据像素数组创建位图
            return Bitmap.createBitmap(pixels,0,width,width,height,Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            // After the trace is printed, the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
