/*
 * Lists the user's orders under five status tabs, with a ViewPager of pages and a tab strip kept
 * in step with it. onCreate sets the pager adapter, opens the "data" preferences and builds the
 * tab strip. onResume then checks the stored name each time the screen comes to the front and,
 * when none is found, asks the user to log in. Page texts come from the five tip strings and tab
 * titles come from CHANNELS; both arrays have five entries, so tab index and page index line up.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderActivity extends Activity {
    /**
     * Tab titles, in the same order as the pager pages; their count sets the number of tabs.
     */
    private static final String[] CHANNELS = new String[]{"全部", "未借用", "借用中", "已完成", "已取消"};
    static private String tip = "(>﹏<)\n好像还没有订单哦！\n给机器扫码后的订单会显示在这里";
    /**
     * One empty-order message per tab, all with the same text.
     */
    private static final String[] tips = new String[]{tip, tip, tip, tip, tip};
    private ViewPager viewPager;
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<String> mDataList1 = Arrays.asList(tips);
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(mDataList1);
    SharedPreferences sharedPreferences;
    String userName = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order);

        viewPager = findViewById(R.id.order_viewpager);
        viewPager.setAdapter(mExamplePagerAdapter);
        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE); //参数二：操作模式
        initBackButton();
        initMagicIndicator();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The name is read here rather than in onCreate, so a name saved while LoginActivity was
        // on top is seen when the user comes back.
        userName = sharedPreferences.getString("name", null);
        // No stored name means the user is not logged in; the prompt appears again on every resume
        // until a name is saved.
        if(userName == null)
        {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderActivity.this);
            normalDialog.setTitle("请先登陆");
            normalDialog.setMessage("请登陆后再查看数据");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(OrderActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
            // Cancel only closes the dialog and leaves the empty order pages on screen.
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            // 显示
            normalDialog.create().show();
        }
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.order_magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The adapter builds one title view per entry of mDataList and a single line indicator
        // under the selected title.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends its text between the normal gray and the
                // selected black as the selection moves.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(mDataList.get(index));
                // Tapping a title moves the pager, and the page listener below then moves the
                // indicator, so both paths end on the same tab.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30 dp width set below, not at the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.rgb(224, 165, 47));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing; only its 10 dp intrinsic width matters,
        // and it leaves a gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(OrderActivity.this, 10);
            }
        });
        // The indicator is not bound to the pager directly. It is driven through this helper,
        // which animates it to the selected position with the interpolator and duration set next.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // 设置弹性滑动
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        // 设置缓慢速度
        fragmentContainerHelper.setDuration(800);
        // 绑定到ViewPager
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page selection is passed on, so the indicator animates once a page is
                // chosen instead of following the finger during a swipe.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    public void initBackButton()
    {
        Button back_button = findViewById(R.id.order_back);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
