/*
 * Shows the common-questions page and closes it when its back button is tapped. The layout must be
 * set before initBackButton looks up the button.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

/**
 * 常见问题: a page of text from strings.xml.
 */
public class QuestionActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        initBackButton();
    }

    public void initBackButton() {
        Button back = findViewById(R.id.question_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the screen that opened this one.
                finish();
            }
        });
    }
}
