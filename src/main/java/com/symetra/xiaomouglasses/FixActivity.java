/*
 * Fault-report screen: the typed text is trimmed and, unless it is blank, posted together with the
 * user name from the "data" preferences. The result arrives only as the toast from
 * BackgroundFunction.HttpPost. The form keeps its text and stays open after sending.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Fault-report form: sends the stored user name and the description to the backend.
 */
public class FixActivity extends Activity {
    /**
     * The same "data" file that LoginActivity writes the name into.
     */
    SharedPreferences sharedPreferences;
    EditText content_edit;
    Button submit_button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix);
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        initBackButton();
        initView();
    }

    private void initView() {
        content_edit = findViewById(R.id.fix_content);
        submit_button = findViewById(R.id.fix_submit);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = content_edit.getText().toString().trim();
                // Blank or whitespace-only text shows fix_empty and sends nothing.
                if (content.isEmpty()) {
                    Toast.makeText(FixActivity.this, R.string.fix_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                // With no stored name, the field is sent as an empty string rather than left out.
                params.put("name", sharedPreferences.getString("name", ""));
                params.put("content", content);
                // Null headers mean only the form content type is sent. Each tap starts a new
                // request, so repeated taps post the report again.
                BackgroundFunction.HttpPost("http://device.example/fix/add", null, params, FixActivity.this);
            }
        });
    }

    public void initBackButton() {
        Button back = findViewById(R.id.fix_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
