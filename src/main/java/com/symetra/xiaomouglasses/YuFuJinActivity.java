/*
 * Shows the deposit screen with a back button. On every resume it reads "name" from the "data"
 * preferences, which SelectGlassesActivity also opens. When that name is missing it shows a dialog
 * that offers to open LoginActivity.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

public class YuFuJinActivity extends Activity {
    SharedPreferences sharedPreferences;
    String userName = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yufujin);
        sharedPreferences = getSharedPreferences("data",MODE_PRIVATE);
        initBackButton();
    }

    public void initBackButton() {
        Button back = findViewById(R.id.yufujin_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so coming back from LoginActivity checks again;
        // the dialog reappears as long as no name is stored.
        userName = sharedPreferences.getString("name",null);
        if (userName == null){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("请先登陆").setMessage("请登陆后再查看数据")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(YuFuJinActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog and leaves the user on this screen.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            alertDialog.create().show();
        }
    }
}
