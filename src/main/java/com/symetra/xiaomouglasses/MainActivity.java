/*
 * Builds the home screen: an auto-scrolling image carousel, a three-tab pager whose tabs each
 * reveal one horizontally scrolling movie grid, buttons to three other screens, and an ad banner.
 * onCreate runs setup in a fixed order: initView looks up the views and pager, the ad loader
 * requests a banner for mBannerContainer, the carousel is filled from urlList, the tab strip is
 * wired to ViewPager2, and setGridView fills the three grids. Tapping a carousel image or a grid
 * cell starts MovieDetailActivity with a "url" extra chosen by the tapped position. Tab title
 * clicks and page swipes both update the shared scroll-view fields so that only the current tab's
 * grid is visible. Ad show and failure events become app broadcasts through SendBroadcast, and
 * onDestroy releases the second ad view if initAD created it.
 */
package com.symetra.xiaomouglasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.f.p;
import com.lzj.gallery.library.views.BannerViewPager;
import com.symetra.xiaomouglasses.config.TTAdManagerHolder;
import com.symetra.xiaomouglasses.utils.TToast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

import org.json.JSONObject;

/**
 * Hosts the home screen; the nested GridViewAdapter and DataItem feed the three movie grids, and
 * the anonymous listeners read view fields that stay null until onCreate has run initView.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tab titles whose order matches ViewPager2's three pages and the three grids: index 0 shows
     * scrollView1, 1 shows scrollView2 and 2 shows scrollView3.
     */
    private static final String[] CHANNELS = new String[]{"正在热映", "评分最高", "即将上映"};
    /**
     * Fixed-size list view over CHANNELS; the navigator adapter reads its size as the tab count
     * and its entries as the tab text.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(mDataList);
    BannerViewPager BigviewPager;
    ViewPager ViewPager2;
    Button bt_person,bt_bollow,bt_question;
    HorizontalScrollView scrollView1,scrollView2,scrollView3;
    GridView gridView1,gridView2,gridView3;
    /**
     * Backing lists for the three grids, filled in setGridView; GridViewAdapter stores a reference
     * to the list it is given, not a copy.
     */
    List<DataItem> dataList=new ArrayList<DataItem>();
    List<DataItem> dataList2=new ArrayList<DataItem>();
    List<DataItem> dataList3=new ArrayList<DataItem>();
    /**
     * Raw list of carousel image addresses; its order fixes which detail page each carousel
     * position opens in initBigPagerView.
     */
    List urlList;
    /**
     * Assigned only in initAD, which is why onDestroy checks it for null.
     */
    AdView adView;
    private FrameLayout mBannerContainer; //横幅广告容器
    private Context mContext;
    private TTAdNative mTTAdNative;
    /**
     * Set on the first download-progress callback and never cleared here, so the "downloading"
     * toast appears at most once per activity instance, however many progress events arrive.
     */
    private boolean mHasShowDownloadActive = false;
    private TTAdDislike mTTAdDislike;
    /**
     * Setup order matters: initView must find the views before the carousel and tab wiring use
     * them, mTTAdNative must exist before loadBannerAd, and urlList must be filled before
     * initBigPagerView reads it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mContext = getApplicationContext();

        // Looked up before any banner request, so the asynchronous load callbacks can add views to
        // it or clear it.
        mBannerContainer = this.findViewById(R.id.banner_container);
        initView();
        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The native ad loader is created here because loadBannerAd below uses it straight away.
        mTTAdNative = ttAdManager.createAdNative(this);
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // Only starts an asynchronous request; the result arrives later in the listener, after the
        // rest of onCreate has finished.
        loadBannerAd("YOUR_PANGLE_BANNER_CODE_ID");

        // Four images; positions 0 to 3 in the carousel click handler pair with these entries in
        // this order.
        urlList=new ArrayList<String>();
        urlList.add("https://img3.doubanio.com/view/photo/l/public/p2555541675.webp");
        urlList.add("https://img3.doubanio.com/view/photo/l/public/p2522346630.webp");
        urlList.add("https://img3.doubanio.com/view/photo/l/public/p2551023032.webp");
        urlList.add("https://img3.doubanio.com/view/photo/l/public/p2554525535.webp");
        initBigPagerView();

        initMagicIndicator();

        setGridView();

        // Logs the default HTTP user agent string read from the http.agent system property.
        Log.w("MyGet", "onCreate: "+System.getProperty("http.agent"));
    }


//    读取当前进程名
    private void test(){
        // Reads /proc/<pid>/cmdline for this process and logs it; that file separates arguments
        // with NUL bytes, so stopping at the first zero byte leaves just the process name.
        BufferedReader reader = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so casting read()'s result keeps the
            // bytes one for one.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // read() returns -1 at end of stream and 0 at a NUL byte; the > 0 test stops on both.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            if (p.a()) {
                p.b("Process", "get processName = " + processName.toString());
            }
            Log.e("MyGet", processName.toString());
        } catch (Throwable e) {
            // A null reader means the file could not be opened; that case logs "null" and returns,
            // while the finally block still runs. Failures after opening fall through to the last
            // log call.
            if (reader == null) {
            Log.e("MyGet", "null");
            return;
            }
        } finally {
            // Errors from close are swallowed, so they cannot replace an earlier exception or skip
            // the trailing log.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e2) {
            }
        }
        // Reached both after a successful read and after a failure once the file was open, so
        // "null" is logged in both cases.
        Log.e("MyGet", "null");
    }

    /**
     * Requests one banner for codeId with a 600 x 150 accepted image size and, on success, makes
     * it the only child of mBannerContainer; a load error and a dislike choice both empty the
     * container.
     */
    private void loadBannerAd(String codeId) {
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();
        //step5:请求广告，调用横幅广告异步请求接口
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // Shows the error code and message as a toast and clears the container, so no
                // banner from an earlier load remains.
                TToast.show(MainActivity.this, "load error : " + code + ", " + message);
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A null ad or a null banner view ends the callback and leaves the container as it
                // was.
                if (ad == null) {
                    return;
                }
                //step6:获取广告view
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //step7:展示广告请求
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Clearing first keeps a single banner in the container if this callback runs
                // again; the rotation interval set above is 30 * 1000 = 30,000 ms, i.e. 30
                // seconds.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Impressions are reported through SendBroadcast with "BannerShow", the
                        // same message the AdView path in initAD sends.
                        MainActivity.this.SendBroadcast("BannerShow");
                    }
                });
                // Ties the ad's app-download state changes to user toasts; see
                // bindDownloadListener.
                bindDownloadListener(ad);
                //设置不喜欢按钮及回调
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    // A chosen dislike reason removes the banner; cancelling the dislike dialog
                    // leaves it shown.
                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        mBannerContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }
    /**
     * 下载监听
     */
    private void bindDownloadListener(TTBannerAd ad) {
        // Every download state change shows a long toast; only the active state is limited,
        // through mHasShowDownloadActive.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Checked and set together, so repeated progress callbacks show this toast only
                // once.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(MainActivity.this, "下载中，点击图片暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Paused, failed, finished and installed toasts show each time their callback
                // fires, with no flag.
                TToast.show(MainActivity.this, "下载暂停，点击图片继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(MainActivity.this, "下载失败，点击图片重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(MainActivity.this, "点击图片安装", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(MainActivity.this, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Builds a second banner path: an AdView pinned to the bottom of main_view, sized from the
     * screen's shorter side, whose show and failure events become broadcasts.
     */
    private void initAD() {
        // 设置深色背景的appActivity样式
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_BLACK_THEME);
        // HTTPS support is switched off in the ad settings before the AdView is created.
        AdSettings.setSupportHttps(false);

        RelativeLayout adLayout = findViewById(R.id.main_view);

        adView = new AdView(this, "YOUR_BAIDU_AD_PLACE_ID");

        // 设置广告监听器
        adView.setListener(new AdViewListener() {
            // Switch, ready, click and close events are only logged; show and failure also
            // broadcast "BannerShow" and "BannerFailed".
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
                SendBroadcast("BannerShow");
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
                SendBroadcast("BannerFailed");
            }

            public void onAdClick(JSONObject info) {
            }

            public void onAdClose(JSONObject info) {
                Log.w("", "onAdClose");
            }
        });

        //获取该设备的宽高信息
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the current display size in pixels.
        WindowManager manager =(WindowManager)getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        int width_spec=0,height_spec=0;
        // The width is the shorter screen side, so the banner keeps one size in either
        // orientation, and the height is 3/20 of it: 1080 x 2340 portrait and 2340 x 1080
        // landscape both give 1080 x 162 px.
        if(dm.widthPixels>dm.heightPixels){
            width_spec=dm.heightPixels;
            height_spec=width_spec*3/20;
        }else {
            width_spec=dm.widthPixels;
            height_spec=width_spec*3/20;
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                width_spec, height_spec);

        // Pins the banner to the bottom edge of main_view.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 把广告条加入到主view中
        adLayout.addView(adView, rlp);
    }


    /**
     * Shows DataItem entries as image-and-name cells; setGridView sets the column count to the
     * list size, so each item takes its own column in one row.
     */
    public class GridViewAdapter extends BaseAdapter{
        Context context;
        List<DataItem> dataList;
        public GridViewAdapter(Context context,List<DataItem> datalist){
            this.dataList=datalist;
            this.context=context;
        }
        @Override
        public int getCount() {
            // The backing list's size decides how many cells the grid asks for.
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return  dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, because items carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new cell on every call with no parent, so the inflater does not apply the
            // layout root's parameters.
            View v= LayoutInflater.from(context).inflate(R.layout.main_grid_item,null);
            ImageView imgView=v.findViewById(R.id.main_grid_item_img);
            TextView tv=v.findViewById(R.id.main_grid_item_tv);
            DataItem item=dataList.get(i);
            // item.res is an Integer unboxed here, so a DataItem with no res set throws
            // NullPointerException.
            imgView.setImageResource(item.res);
            tv.setText(item.name);
            return v;
        }
    }
    /**
     * One grid cell: a display name and a drawable resource id, both set by hand in setGridView.
     */
    public class DataItem{
        public String name;
        public Integer res;
    }

    /**
     * Fills and wires the three movie grids so each lays its items out in a single row wider than
     * the screen, scrolled by its enclosing HorizontalScrollView, with each cell opening a detail
     * page.
     */
    private void setGridView(){
        gridView1=findViewById(R.id.main_grid1);

        DataItem item=new DataItem();
        item.name="大侦探皮卡丘";
        item.res=R.mipmap.movie11;
        DataItem item2=new DataItem();
        item2.name="何以为家";
        item2.res=R.mipmap.movie12;
        DataItem item3=new DataItem();
        item3.name="复仇者联盟4";
        item3.res=R.mipmap.movie13;
        DataItem item4=new DataItem();
        item4.name="一条狗的使命2";
        item4.res=R.mipmap.movie14;
        DataItem item5=new DataItem();
        item5.name="一个母亲的复仇";
        item5.res=R.mipmap.movie15;
        DataItem item6=new DataItem();
        item6.name="海蒂和爷爷";
        item6.res=R.mipmap.movie16;

        // Insertion order is display order: item4 goes in before item3, so cell 2 shows item4 and
        // cell 3 shows item3, and the click switch below keys on position, not on the item.
        dataList.add(item);
        dataList.add(item2);
        dataList.add(item4);
        dataList.add(item3);
        dataList.add(item5);
        dataList.add(item6);

        int itemWidth=100;
        int itemMargin=15;
        // The column count and total width come from dataList alone and are reused for grids 2 and
        // 3, so their lists must hold the same number of items to fill their columns.
        int length=dataList.size();
        /*
         * 获取屏幕密度
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The width budget is items times 115 dp in pixels: 6 items at density 2.0 give 6 * 115 *
        // 2 = 1380 px for the grid, and each column gets 100 * 2 = 200 px.
        float density  = dm.density;        //屏幕密度（0.75 / 1.0 / 1.5）
        //GridView总宽度
        int gridviewWidth = (int) (length * (itemWidth + itemMargin) * density);

        int itemWidthpx = (int) (itemWidth * density);
        // This one LayoutParams object is shared by all three grids, so a change to params changes
        // the width of every grid.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(

                gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);

        gridView1.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键

        gridView1.setColumnWidth(itemWidthpx); // 设置列表项宽

        gridView1.setHorizontalSpacing(30); // 设置列表项水平间距

        // NO_STRETCH keeps columns at the set width instead of spreading them across the grid.
        gridView1.setStretchMode(GridView.NO_STRETCH);

        // Making every item its own column forces a single row.
        gridView1.setNumColumns(length); // 设置列数量=列表集合数

        GridViewAdapter adapter=new GridViewAdapter(getApplicationContext(),dataList);
        gridView1.setAdapter(adapter);

        // Maps tapped positions 0 to 5 to fixed detail-page addresses passed to
        // MovieDetailActivity as the "url" extra; any other position does nothing.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The intent is built on every tap but only started inside a matching case.
                Intent intent = new Intent(MainActivity.this, MovieDetailActivity.class);
                switch (i){
                    case 0:
                        intent.putExtra("url", "https://movie.douban.com/subject/26835471/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 1:
                        intent.putExtra("url", "https://movie.douban.com/subject/30170448/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 2:
                        intent.putExtra("url", "https://movie.douban.com/subject/27074316/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 3:
                        intent.putExtra("url", "https://movie.douban.com/subject/26100958/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 4:
                        intent.putExtra("url", "https://movie.douban.com/subject/26996734/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 5:
                        intent.putExtra("url", "https://movie.douban.com/subject/25958717/");
                        MainActivity.this.startActivity(intent);
                        break;

                    default:
                        break;
                }

            }
        });

        // Grid 2 reuses params, itemWidthpx and length computed for grid 1.
        gridView2=findViewById(R.id.main_grid2);
        DataItem item21=new DataItem();
        item21.name="肖申克的救赎";
        item21.res=R.mipmap.movie21;
        dataList2.add(item21);
        DataItem item22=new DataItem();
        item22.name="霸王别姬";
        item22.res=R.mipmap.movie22;
        dataList2.add(item22);
        DataItem item23=new DataItem();
        item23.name="这个杀手不太冷";
        item23.res=R.mipmap.movie23;
        dataList2.add(item23);
        DataItem item24=new DataItem();
        item24.name="阿甘正传";
        item24.res=R.mipmap.movie24;
        dataList2.add(item24);
        DataItem item25=new DataItem();
        item25.name="美丽人生";
        item25.res=R.mipmap.movie25;
        dataList2.add(item25);
        DataItem item26=new DataItem();
        item26.name="泰坦尼克号";
        item26.res=R.mipmap.movie26;
        dataList2.add(item26);

        gridView2.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键

        gridView2.setColumnWidth(itemWidthpx); // 设置列表项宽

        gridView2.setHorizontalSpacing(30); // 设置列表项水平间距

        gridView2.setStretchMode(GridView.NO_STRETCH);

        gridView2.setNumColumns(length); // 设置列数量=列表集合数

        GridViewAdapter adapter2=new GridViewAdapter(getApplicationContext(),dataList2);
        gridView2.setAdapter(adapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, MovieDetailActivity.class);
                switch (i){
                    case 0:
                        intent.putExtra("url", "https://movie.douban.com/subject/1292052/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 1:
                        intent.putExtra("url", "https://movie.douban.com/subject/1291546/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 2:
                        intent.putExtra("url", "https://movie.douban.com/subject/1295644/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 3:
                        intent.putExtra("url", "https://movie.douban.com/subject/1292720/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 4:
                        intent.putExtra("url", "https://movie.douban.com/subject/1292063/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 5:
                        intent.putExtra("url", "https://movie.douban.com/subject/1292722/");
                        MainActivity.this.startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });

        // Grid 3 follows the same pattern, with its own list and address table.
        gridView3=findViewById(R.id.main_grid3);
        DataItem item31=new DataItem();
        item31.name="真爱百分百";
        item31.res=R.mipmap.movie31;
        dataList3.add(item31);
        DataItem item32=new DataItem();
        item32.name="邻座的怪同学";
        item32.res=R.mipmap.movie32;
        dataList3.add(item32);
        DataItem item33=new DataItem();
        item33.name="阿拉丁";
        item33.res=R.mipmap.movie33;
        dataList3.add(item33);
        DataItem item34=new DataItem();
        item34.name="龙珠超：布罗利";
        item34.res=R.mipmap.movie34;
        dataList3.add(item34);
        DataItem item35=new DataItem();
        item35.name="五月天人生无限公司";
        item35.res=R.mipmap.movie35;
        dataList3.add(item35);
        DataItem item36=new DataItem();
        item36.name="大大哒";
        item36.res=R.mipmap.movie36;
        dataList3.add(item36);
        gridView3.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键

        gridView3.setColumnWidth(itemWidthpx); // 设置列表项宽

        gridView3.setHorizontalSpacing(30); // 设置列表项水平间距

        gridView3.setStretchMode(GridView.NO_STRETCH);

        gridView3.setNumColumns(length); // 设置列数量=列表集合数

        GridViewAdapter adapter3=new GridViewAdapter(getApplicationContext(),dataList3);
        gridView3.setAdapter(adapter3);
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, MovieDetailActivity.class);
                switch (i){
                    case 0:
                        intent.putExtra("url", "https://movie.douban.com/subject/30170375/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 1:
                        intent.putExtra("url", "https://movie.douban.com/subject/27042544/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 2:
                        intent.putExtra("url", "https://movie.douban.com/subject/26891256/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 3:
                        intent.putExtra("url", "https://movie.douban.com/subject/27607378/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 4:
                        intent.putExtra("url", "https://movie.douban.com/subject/30310435/");
                        MainActivity.this.startActivity(intent);
                        break;

                    case 5:
                        intent.putExtra("url", "https://movie.douban.com/subject/30162628/");
                        MainActivity.this.startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }
    /**
     * Finds the carousel, tab pager, navigation buttons and the three grid scroll views that the
     * later setup steps and listeners read.
     */
    private void initView() {
        BigviewPager=findViewById(R.id.viewPager);
        ViewPager2=findViewById(R.id.main_viewpager2);
        // Three PagerFragment pages, one per tab title; the tab switch cases assume this count.
        List<Fragment> list=new ArrayList<Fragment>();
        list.add(new PagerFragment());
        list.add(new PagerFragment());
        list.add(new PagerFragment());
        MainFragmentPagerAdapter fpmpa=new MainFragmentPagerAdapter(getSupportFragmentManager(),list);
        ViewPager2.setAdapter(fpmpa);

        // Each button opens a separate screen through an explicit intent with no extras.
        bt_person=findViewById(R.id.main_person);
        bt_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,PersonActivity.class);
                startActivity(intent);
            }
        });
        bt_bollow=findViewById(R.id.main_bollow);
        bt_bollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,SelectGlassesActivity.class);
                startActivity(intent);
            }
        });
        bt_question=findViewById(R.id.main_question);
        bt_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,QuestionActivity.class);
                startActivity(intent);
            }
        });

        // Kept in fields for the tab handlers, which show one of these and hide the other two.
        scrollView1=findViewById(R.id.scroll_view1);
        scrollView2=findViewById(R.id.scroll_view2);
        scrollView3=findViewById(R.id.scroll_view3);
    }

    /**
     * Builds the tab strip: one colour-changing title per entry of mDataList with a fixed-width
     * underline, and keeps the strip, ViewPager2 and the grid scroll views in step whether the
     * user taps a title or swipes.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the page moves.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                //修改参数设置选中与未选中的字体颜色以及字体大小
                simplePagerTitleView.setNormalColor(Color.GRAY);//未选中
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setSelectedColor(Color.BLACK);//选中
                simplePagerTitleView.setText(mDataList.get(index));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When this changes the page, onPageSelected below also runs and sets the
                        // same visibility; the switch here still applies it when the tapped tab is
                        // already current.
                        ViewPager2.setCurrentItem(index);

                        Log.w("123333", "onClick: "+index);
                        // INVISIBLE hides a grid but keeps its space, so the three scroll views
                        // hold their layout positions.
                        switch (index){
                            case 0:
                                scrollView1.setVisibility(View.VISIBLE);
                                scrollView2.setVisibility(View.INVISIBLE);
                                scrollView3.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                scrollView1.setVisibility(View.INVISIBLE);
                                scrollView2.setVisibility(View.VISIBLE);
                                scrollView3.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                scrollView1.setVisibility(View.INVISIBLE);
                                scrollView2.setVisibility(View.INVISIBLE);
                                scrollView3.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the set 30 dp width rather than matching
                // each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.rgb(224, 165, 47));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles; the width override makes each one a 15 dp gap, and a
        // ColorDrawable built with no colour is transparent.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MainActivity.this, 15);
            }
        });

        // Animates the indicator to a page with an overshoot curve of tension 2.0 over 800 ms; it
        // is driven only from onPageSelected.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(800);
        ViewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Forwards swipes to the helper so the indicator follows the page even when no
                // title was clicked, and shows that page's grid only.
                fragmentContainerHelper.handlePageSelected(position);
                scrollView1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                scrollView2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
                scrollView3.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            }

        });
    }

    /**
     * Builds the carousel from urlList, so urlList must be filled and BigviewPager found before
     * this runs; finishConfig closes the chained settings before the click listener is added.
     */
    private void initBigPagerView(){
        BigviewPager.initBanner(urlList,true)
                .addPageMargin(10,60)
                .addPoint(6)//小圆点画笔的半径
                .addPointBottom(1)//小圆点与viewpager底部的距离
                .addDefaultImg(R.drawable.default_img)//设置默认的图片
                .addStartTimer(5)//设置轮播时间（几秒切一次页面）
                .addRoundCorners(12)//圆角的角度
                .finishConfig()//配置完成
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // Positions 0 to 3 match the four urlList entries; any other position
                        // builds the intent but starts nothing.
                        Intent intent = new Intent(MainActivity.this, MovieDetailActivity.class);
                        switch (position){
                            case 0:
                                intent.putExtra("url", "https://movie.douban.com/subject/26835471/");
                                MainActivity.this.startActivity(intent);
                                break;

                            case 1:
                                intent.putExtra("url", "https://movie.douban.com/subject/30170448/");
                                MainActivity.this.startActivity(intent);
                                break;

                            case 2:
                                intent.putExtra("url", "https://movie.douban.com/subject/26100958/");
                                MainActivity.this.startActivity(intent);
                                break;

                            case 3:
                                intent.putExtra("url", "https://movie.douban.com/subject/25958717/");
                                MainActivity.this.startActivity(intent);
                                break;

                            default:
                                break;
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // adView exists only when initAD has run; it is destroyed before the superclass teardown.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }


    /**
     * Sends an implicit broadcast with the action "com.symetra.broadcast" and the text in the
     * "msg" extra. Values sent from this class are "BannerShow" and "BannerFailed". Receivers must
     * register that action to get them.
     */
    public void SendBroadcast(String MSG){
        Intent intent = new Intent("com.symetra.broadcast");
        intent.putExtra("msg", MSG);
        Log.w("MainActivity", "SendBroadcast: " +MSG);
        // This is Context's lowercase sendBroadcast; the method around it differs from that name
        // only in case.
        this.sendBroadcast(intent);
    }
}
