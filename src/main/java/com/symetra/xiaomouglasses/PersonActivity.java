/*
 * Shows the user menu: six rows that open other screens, a name label that opens login, and a
 * banner ad at the bottom. All six rows and the label share one click listener that picks the
 * target activity by view id. onCreate wires the views, opens the "data" preferences and adds the
 * banner. onResume then reads the stored name and either shows it on the label or, when there is
 * no name, shows a short login reminder.
 */
package com.symetra.xiaomouglasses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;

import org.json.JSONObject;

public class PersonActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    AdView adView;
    LinearLayout bt_about;
    LinearLayout bt_yufujin;
    LinearLayout bt_order;
    LinearLayout bt_discount;
    LinearLayout bt_question;
    LinearLayout bt_fix;
    TextView person_name;


    /**
     * One listener serves all seven clickable views. The switch on getId() maps each id to the
     * activity it opens, and an id not listed does nothing.
     */
    public View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent;
            switch (view.getId())
            {
                case R.id.person_guanyuwomen:
                    intent = new Intent(PersonActivity.this, AboutActivity.class);
                    startActivity(intent);
                    break;
                case R.id.person_yufujin:
                    intent = new Intent(PersonActivity.this, YuFuJinActivity.class);
                    startActivity(intent);
                    break;
                case R.id.person_wodedingdan:
                    intent = new Intent(PersonActivity.this, OrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.person_youhiuquan:
                    intent = new Intent(PersonActivity.this, DiscountActivity.class);
                    startActivity(intent);
                    break;
                case R.id.person_changjianwenti:
                    intent = new Intent(PersonActivity.this, QuestionActivity.class);
                    startActivity(intent);
                    break;
                case R.id.person_guzhangbiaodan:
                    intent = new Intent(PersonActivity.this, FixActivity.class);
                    startActivity(intent);
                    break;
                // The label reaches this case only while it is clickable, which onResume turns off
                // once a name is stored.
                case R.id.person_name:
                    //加载登录界面
                    intent = new Intent(PersonActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person);

        initBackButton();
        bt_about = findViewById(R.id.person_guanyuwomen);
        bt_about.setOnClickListener(listener);
        bt_yufujin = findViewById(R.id.person_yufujin);
        bt_yufujin.setOnClickListener(listener);
        bt_order = findViewById(R.id.person_wodedingdan);
        bt_order.setOnClickListener(listener);
        bt_discount = findViewById(R.id.person_youhiuquan);
        bt_discount.setOnClickListener(listener);
        bt_question = findViewById(R.id.person_changjianwenti);
        bt_question.setOnClickListener(listener);
        bt_fix = findViewById(R.id.person_guzhangbiaodan);
        bt_fix.setOnClickListener(listener);
        person_name = findViewById(R.id.person_name);
        person_name.setOnClickListener(listener);
        // This has to be set before onResume runs, because onResume reads the name from it.
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE); //参数二：操作模式
        initAD();
    }

    private void initAD()
    {
        /*
        * 初始化并展示横幅广告，宽高比例为20：3
        * */
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_BLACK_THEME);
        AdSettings.setSupportHttps(false);

        RelativeLayout rl_top = findViewById(R.id.person_view);
        // The banner is created in code and added to person_view below, rather than being declared
        // in the layout.
        adView = new AdView(this, "YOUR_AD_PLACE_ID");
        // These callbacks only write ad events to the log, and a click is not logged at all.
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                Log.w("", "onAdShow " + jsonObject.toString());
            }

            @Override
            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            @Override
            public void onAdFailed(String s) {
                Log.w("", "onAdFailed " + s);
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                //广告点击事件回调
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                Log.w("", "onAdClose");
            }
        });

        //设置高度及宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Taking the smaller of width and height gives the same banner width in portrait and in
        // landscape.
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        // The height is the width times 3/20, the 20:3 ratio, using integer math: a width of 1080
        // px gives 1080*3/20 = 162 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 3 / 20);
        // Pins the banner to the bottom of person_view.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_top.addView(adView, layoutParams);
    }

    @Override
    protected void onResume()
    {
        //判断登录状态，自动更改文本显示
       String user_name = sharedPreferences.getString("name", null); //参数二：默认值
        // A stored name replaces the label text and makes the label unclickable, so tapping it no
        // longer opens login; nothing here makes it clickable again. With no name, the label keeps
        // its layout text and stays clickable.
        if(user_name!=null)
        {   person_name.setText(user_name);
            person_name.setClickable(false);
        }else
        {
            Toast.makeText(PersonActivity.this, "请先登陆", Toast.LENGTH_SHORT).show();
        }
        super.onResume();
    }

    /**
     * The back button calls finish(), which returns to the screen below this one.
     */
    public void initBackButton()
    {
        Button back_button = findViewById(R.id.person_back);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
