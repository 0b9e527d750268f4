/*
 * Lets the user choose how many pairs of glasses of three kinds to rent, shows the rental rules
 * and a running total, and passes the counts to OrderDetialActivity. Three NumberPickerView
 * widgets each allow 0 to 3 and start at 0. Each picker's afterTextChanged listener recomputes
 * all_num as the sum of all three pickers and rewrites the total label. The confirm button sums
 * again and lets the order through only when the total is between 1 and 3. It then starts the
 * order screen and finishes this one.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cesgroup.numpickerview.NumberPickerView;

public class SelectGlassesActivity extends Activity {
    /**
     * Shared by the three listeners and the click handler. It is always recomputed from the
     * pickers and never counted up step by step.
     */
    int all_num = 0;
    NumberPickerView numberPickerView_nor;
    NumberPickerView numberPickerView_clip;
    NumberPickerView numberPickerView_child;
    Button check_bt;
    TextView select_tip;
    TextView glasses_num;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_glasses);
        initBackButton();
        initView();
    }

    private void initView() {
        sharedPreferences = getSharedPreferences("data",MODE_PRIVATE);
        select_tip = findViewById(R.id.select_tip);
        // Html.fromHtml turns the font tags into colours: grey for the explanatory text, orange
        // for the 3-pair limit and the 30-yuan deposit.
        select_tip.setText(Html.fromHtml("数量： <font color='#a9a9a9'>每笔订单最多可租</font><font color='#ee8600'>3</font><font color='#a9a9a9'>副眼镜</font><br><br>" +
                "预付金： <font color='#a9a9a9'>每笔订单需支付</font><font color='#ee8600'>预付金30元。</font><br><br>" +
                "<font color='#a9a9a9'>每副眼镜单独计费，每副眼镜归还时从预付金中扣除相应费,全部眼镜归还后剩余的预付金即时原路返回给您。</font><br><br>" +
                "归还：<font color='#a9a9a9'>放入小眸归还机内即可归还</font>"));
        glasses_num = findViewById(R.id.select_num);
        // Matches the pickers' starting count of 0 until the first change overwrites the label.
        glasses_num.setText("已选眼镜:0副");
        numberPickerView_nor = findViewById(R.id.purchase_num1);
        numberPickerView_clip = findViewById(R.id.purchase_num2);
        numberPickerView_child = findViewById(R.id.purchase_num3);
        // Each setter returns the picker, so the calls chain; only this picker sets an inventory
        // of 150. Three pickers capped at 3 each could total 9, so the 3-per-order limit has to be
        // checked at confirm time.
        numberPickerView_nor.setMaxValue(3).setCurrentInventory(150).setMinDefaultNum(0).setCurrentNum(0);
        numberPickerView_nor.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void afterTextChanged(Editable editable) { // 监听数字改变
                Log.d("SelectActivity3", editable.toString());
                // Reads all three pickers rather than only the one that changed, so the label
                // stays right whichever picker moves; for example, 2 + 0 + 1 gives "已选眼镜：3副".
                all_num = numberPickerView_nor.getNumText() + numberPickerView_child.getNumText() +numberPickerView_clip.getNumText();
                glasses_num.setText("已选眼镜："+all_num+"副");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This hook and onTextChanged only log here; the total is updated only after the
                // text has changed.
                Log.d("SelectActivity1", "s:" + s.toString() + " start:" + start + " count:" + count + " after:" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("SelectActivity2", "s:" + s.toString() + " start:" + start + " count:" + count + " before:" + before);
            }
        });

        // Same limits as the first picker, without an inventory call.
        numberPickerView_clip.setMaxValue(3).setMinDefaultNum(0).setCurrentNum(0);
        numberPickerView_child.setMaxValue(3).setMinDefaultNum(0).setCurrentNum(0);
        numberPickerView_clip.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void afterTextChanged(Editable editable) { // 监听数字改变
                Log.d("SelectActivity", editable.toString());
                // Same sum as the first listener, so the total is right whichever picker fires.
                all_num = numberPickerView_nor.getNumText() + numberPickerView_child.getNumText() +numberPickerView_clip.getNumText();
                glasses_num.setText("已选眼镜："+all_num+"副");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        numberPickerView_child.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void afterTextChanged(Editable editable) { // 监听数字改变
                Log.d("SelectActivity", editable.toString());
                // Same sum again; the order of terms does not change the total.
                all_num = numberPickerView_nor.getNumText() + numberPickerView_child.getNumText() +numberPickerView_clip.getNumText();
                glasses_num.setText("已选眼镜："+all_num+"副");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        check_bt = findViewById(R.id.select_check);
        check_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.getString("name",null);
                // Summed again at click time from the pickers themselves.
                all_num = numberPickerView_nor.getNumText() + numberPickerView_child.getNumText() +numberPickerView_clip.getNumText();
                // Example: 2 + 2 + 0 = 4 shows the 3-pair limit and stays on this screen; a total
                // of 0 asks for at least one pair; 1 to 3 goes on to the order.
                if (all_num>3){
                    Toast.makeText(SelectGlassesActivity.this,"最多选择3副眼镜",Toast.LENGTH_SHORT).show();
                }else if (all_num==0){
                    Toast.makeText(SelectGlassesActivity.this,"最少选择一副眼镜",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SelectGlassesActivity.this,"正在生成订单",Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(SelectGlassesActivity.this,OrderDetialActivity.class);
                    int a =numberPickerView_nor.getNumText();
                    int b =numberPickerView_clip.getNumText();
                    int c =numberPickerView_child.getNumText();
                    // Index order is normal, clip, child, which differs from the order used in the
                    // sums, so any reader of the "num" extra depends on this layout.
                    int [] num = {a,b,c};
                    intent1.putExtra("num",num);
                    startActivity(intent1);
                    // Finishing removes this screen from the back stack once the order screen is
                    // started.
                    finish();
                }
            }
        });
    }

    public void initBackButton() {
        Button back = findViewById(R.id.select_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
