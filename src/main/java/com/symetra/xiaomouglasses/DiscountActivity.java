/*
 * Shows three coupon images worth 15, 10 and 5 yuan. A tap checks for a saved login name, shows a
 * toast and plays a reward video from the bytedance ad SDK that loadAd fetched in advance, then
 * drops the held ad so it can play only once. loadAd's callbacks report progress as broadcast
 * strings through SendBroadcast (VideoStartShow, VideoplayCompletion, VideoAdFailed5,
 * VideoDownloadSuccess), and a finished video starts the next load. onResume rereads the login
 * name from preferences, offers a dialog that leads to LoginActivity, and loads a new ad if none
 * is held. initRewardAD and initAD set up a Baidu reward video with the same broadcast strings and
 * bounded retries, and a Baidu banner.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.symetra.xiaomouglasses.config.TTAdManagerHolder;
import com.symetra.xiaomouglasses.utils.TToast;

import org.json.JSONObject;

public class DiscountActivity extends Activity {
    public static final String TAG = "DiscountActivity";

    /**
     * Opened in onCreate on the private "data" file; onResume reads the "name" key from it, so it
     * must be set before the first onResume.
     */
    SharedPreferences sharedPreferences;
    /**
     * Stays null until onResume finds a saved "name"; while it is null the coupon handlers show a
     * login toast instead of an ad.
     */
    String loginName = null;
    /**
     * Built only in initRewardAD; onPause and onResume test it for null before pausing or resuming
     * it.
     */
    public RewardVideoAd mRewardVideoAd;
    AdView adView;
    ImageView imageView1,imageView2,imageView3;

    private String mAdPlaceId = "YOUR_BAIDU_REWARD_AD_PLACE_ID";
    /**
     * Counts reloads after onAdFailed: starting from 0, failures 1 to 6 each reload, and the
     * seventh broadcasts VideoAdFailed5 instead.
     */
    private int FailedTryTime = 0;
    /**
     * Same pattern for download failures, ending with the VideoDownloadFailedTryTime5 broadcast
     * once six reloads have been used.
     */
    private int DownloadFailedTryTime = 0;

    /**
     * When true, the 15-yuan image goes on to the ad even without a login name.
     */
    Boolean isDebug = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount);

        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);


        imageView1=findViewById(R.id.discount_15);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no login the handler toasts and returns, unless isDebug is true.
                if (loginName==null) {
                    Toast.makeText(DiscountActivity.this,"请在登陆后使用优惠券",Toast.LENGTH_SHORT).show();
                    if (isDebug!=true)
                        return;
                }
                Toast.makeText(DiscountActivity.this,"15元优惠券会在订单结算时自动使用",Toast.LENGTH_SHORT).show();

                // The reference is cleared after showing, so a second tap before the next load
                // finishes only gets the "load an ad first" toast.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(DiscountActivity.this);
                    mttRewardVideoAd = null;
                } else {
                    TToast.show(DiscountActivity.this, "请先加载广告");
                }
            }
        });

        imageView2=findViewById(R.id.discount_10);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the 15-yuan handler, this one always returns when no login name is held.
                if (loginName==null) {
                    Toast.makeText(DiscountActivity.this,"请在登陆后使用优惠券",Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(DiscountActivity.this,"10元优惠券会在订单结算时自动使用",Toast.LENGTH_SHORT).show();

                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(DiscountActivity.this);
                    mttRewardVideoAd = null;
                } else {
                    TToast.show(DiscountActivity.this, "请先加载广告");
                }
            }
        });

        imageView3=findViewById(R.id.discount_5);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (loginName==null) {
                    Toast.makeText(DiscountActivity.this,"请在登陆后使用优惠券",Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(DiscountActivity.this,"5元优惠券会在订单结算时自动使用",Toast.LENGTH_SHORT).show();

                // Same show-once pattern as the other two images; a new ad comes from
                // onVideoComplete or onResume.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(DiscountActivity.this);
                    mttRewardVideoAd = null;
                } else {
                    TToast.show(DiscountActivity.this, "请先加载广告");
                }
            }
        });

        initBackButton();
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Service.TELEPHONY_SERVICE);
        // Must be set before loadAd, which passes userName into the ad slot as the user id.
        // getImei throws without the phone-state permission; userName then stays "".
        if (RSplashActivity.checkSelfPermission(this, "android.permission.READ_PHONE_STATE"))
            userName=tm.getImei();


        //step1:获取TTAdManager实例
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。


        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Orientation 1 and the code id go into the first ad request, made while onCreate is still
        // running.
        loadAd("YOUR_TT_REWARD_CODE_ID", 1);




    }

    /**
     * Starts empty rather than null, so the slot gets a string even when the IMEI is not read.
     */
    private String userName="";

    private TTAdNative mTTAdNative;
    /**
     * Holds a loaded ad that has not been shown yet: set in onRewardVideoAdLoad and cleared by the
     * coupon handlers after they show it.
     */
    private TTRewardVideoAd mttRewardVideoAd;


    /**
     * Builds a slot with the code id, deep-link support, a 1080x1920 image size, reward "优惠券"
     * worth 1, the user id and the orientation, then requests a reward video. Results arrive in
     * the listener: errors toast and broadcast VideoAdFailed5, a load stores the ad and attaches
     * its listeners, and caching broadcasts VideoDownloadSuccess.
     */
    private void loadAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("优惠券") //奖励的名称
                .setRewardAmount(1)
                .setUserID(userName)//用户id,必传参数
                .setOrientation(orientation)
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // This path does not retry; a failed load leaves mttRewardVideoAd null until onResume
            // or another completion calls loadAd again.
            @Override
            public void onError(int code, String message) {
                TToast.show(DiscountActivity.this, "加载视频失败");
                SendBroadcast("VideoAdFailed5");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告关闭后，可以重新调用loadAd()，获取新的广告


                 mttRewardVideoAd = ad;
                 // Each loaded ad gets its own interaction and download listeners, so they are
                 // attached again on every successful load.
                 mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                     @Override
                     public void onAdShow() {
                         TToast.show(DiscountActivity.this, "开始播放视频");
                         SendBroadcast("VideoStartShow");
                     }

                     @Override
                     public void onAdVideoBarClick() {
                         TToast.show(DiscountActivity.this, "rewardVideoAd bar click");
                     }

                     @Override
                     public void onAdClose() {
                         TToast.show(DiscountActivity.this, "rewardVideoAd close");
                     }

                     @Override
                     public void onVideoComplete() {
                         // Broadcasts completion and then requests the next ad, so a later coupon
                         // tap has one ready without leaving and reentering the screen.
                         SendBroadcast("VideoplayCompletion");
                         loadAd("YOUR_TT_REWARD_CODE_ID", 1);


                     }

                     @Override
                     public void onVideoError() {
                         TToast.show(DiscountActivity.this, "rewardVideoAd error");
                         SendBroadcast("VideoAdFailed5");
                     }

                     @Override
                     public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                         // Only the verify flag is shown; the amount and name passed in are not
                         // used here.
                         TToast.show(DiscountActivity.this, "视频播放是否有效:"+rewardVerify);
                     }
                 });
                // Download callbacks only show toasts; mHasShowDownloadActive keeps the
                // "downloading" toast to one per active stretch.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                     @Override
                     public void onIdle() {
                         mHasShowDownloadActive = false;
                     }

                     @Override
                     public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                         // Progress callbacks can repeat, so the flag lets only the first one
                         // toast until onIdle clears it.
                         if (!mHasShowDownloadActive) {
                             mHasShowDownloadActive = true;
                             TToast.show(DiscountActivity.this, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                         }
                     }

                     @Override
                     public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                         TToast.show(DiscountActivity.this, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                     }

                     @Override
                     public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                         TToast.show(DiscountActivity.this, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                     }

                     @Override
                     public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                         TToast.show(DiscountActivity.this, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                     }

                     @Override
                     public void onInstalled(String fileName, String appName) {
                         TToast.show(DiscountActivity.this, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                     }
                 });

            }
            //视频加载成功
            @Override
            public void onRewardVideoCached() {
                SendBroadcast("VideoDownloadSuccess");

            }
        });
    }
    /**
     * Shared by every download listener that loadAd attaches, because it is a field and not per
     * ad.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Resets both retry counters to 0 and then creates the Baidu reward ad. Its callbacks send the
     * same broadcast strings as the bytedance path, so a receiver sees one set of messages from
     * either SDK.
     */
    private void initRewardAD(){
        DownloadFailedTryTime=0;
        FailedTryTime=0;
        mRewardVideoAd = new RewardVideoAd(this, mAdPlaceId,
                new RewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onVideoDownloadSuccess() {//视频下载完成
                        Log.i(TAG, "onVideoDownloadSuccess,isReady=" + mRewardVideoAd.isReady());
                        SendBroadcast("VideoDownloadSuccess");

                    }

                    @Override
                    public void onVideoDownloadFailed() {//视频下载失败
                        Log.i(TAG, "onVideoDownloadFailed");
                        // The counter is checked before it is incremented, so the values 0 to 5
                        // allow six reloads in total.
                        if (DownloadFailedTryTime<6) {
                            mRewardVideoAd.load();
                            DownloadFailedTryTime++;
                        }else {
                            SendBroadcast("VideoDownloadFailedTryTime5");
                        }

                    }

                    @Override
                    public void playCompletion() {//播放完毕，可以给用户发放奖励啦
                        Log.i(TAG, "playCompletion");
                        SendBroadcast("VideoplayCompletion");

                    }

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                        SendBroadcast("VideoStartShow");

                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onAdClick");
                    }

                    @Override
                    public void onAdClose(float v) {
                        Log.i(TAG, "onAdClose" + v);
                        // reload a new ad once the current one is closed
                        mRewardVideoAd.load();

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.i(TAG, "onAdFailed,code:" + s);
                        // Same bound as the download case: six reloads, then VideoAdFailed5 on the
                        // next failure.
                        if (FailedTryTime<6) {
                            mRewardVideoAd.load();
                            FailedTryTime++;
                        }else {
                            SendBroadcast("VideoAdFailed5");
                        }
                    }
                }
        );
    }

    /**
     * Closes this activity, which returns to whatever is under it in the back stack.
     */
    public void initBackButton() {
        Button button = findViewById(R.id.discount_back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
        protected void onResume() {
        super.onResume();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.resume();
        }
        // The name is read on every resume, so coming back from LoginActivity picks up a new login
        // without recreating the activity.
        loginName = sharedPreferences.getString("name", null);
        if (loginName == null) {
            // The positive button opens LoginActivity; the negative button only dismisses, and
            // coupon taps keep showing the login toast.
            new AlertDialog.Builder(this).setTitle("请先登陆")
                    .setMessage("请登陆后再查看数据").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(DiscountActivity.this, LoginActivity.class);
                    startActivity(intent);

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {


                }
            }).show();
        }
        // A null ad means it was shown and cleared, or never loaded, so a fresh request is made on
        // each resume in that state.
        if (mttRewardVideoAd==null){
            loadAd("YOUR_TT_REWARD_CODE_ID", 1);
        }


    }





    /**
     * Places a Baidu banner in the discount_view container, sized from the screen and attached at
     * the bottom.
     */
    private void initAD(){
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_BLACK_THEME);
        AdSettings.setSupportHttps(false);

        //获取广告容器
        RelativeLayout adsLayout = this.findViewById(R.id.discount_view);

        adView = new AdView(this, "YOUR_BAIDU_BANNER_AD_PLACE_ID");
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
            }

            public void onAdClose(JSONObject info) {
                Log.w("", "onAdClose");

            }
        });
        DisplayMetrics size = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        d.getMetrics(size);

        // The shorter screen side is used so the banner fits in either orientation; the height is
        // 3/20 of it, so a 1080x1920 screen gives 1080 by 162 pixels.
        int w = Math.min(size.widthPixels,size.heightPixels);
        int h = w*3/20;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        // Pins the banner to the bottom edge of the container.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adsLayout.addView(adView, layoutParams);


    }


    /**
     * Pauses the Baidu reward ad to match the resume in onResume; the bytedance ad has no pause
     * step here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.pause();
        }
    }


    /**
     * Sends an implicit broadcast with action "com.symetra.broadcast" and the status text in the
     * "msg" extra. The capital S keeps this distinct from Activity.sendBroadcast, which it calls.
     */
    public void SendBroadcast(String msg){
        Intent intent =new Intent("com.symetra.broadcast");
        intent.putExtra("msg",msg);
        Log.w(TAG,"SendBroadcast: "+msg);
        sendBroadcast(intent);
    }
}
