/*
 * Displays the text built by DeviceData.getDeviceData for this activity and, when the button is
 * tapped, hands DeviceData.deviceMap to BackgroundFunction.HttpPost with a device-model URL.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DeviceTest extends Activity {
    Button button;
    TextView textView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_test);
        textView=findViewById(R.id.device_data);
        button=findViewById(R.id.device_net);

        // LoginBackground receives this activity before the text is filled in and before any tap
        // can start the post.
        BackgroundFunction.LoginBackground(this);
        textView.setText(DeviceData.getDeviceData(this));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is null; the map and this activity are the other inputs to
                // the post.
                BackgroundFunction.HttpPost("http://device.example/deviceModel/add",null,DeviceData.deviceMap,DeviceTest.this);
            }
        });


    }
}
