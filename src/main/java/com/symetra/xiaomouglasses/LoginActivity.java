/*
 * Takes a user name, trims it and saves it under "name" in the private "data" preferences. It then
 * finishes, so the calling screen returns and can read the name when it resumes.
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

/**
 * Stores the entered user name under "name" in the "data" file that every screen reads.
 */
public class LoginActivity extends Activity {
    SharedPreferences sharedPreferences;
    EditText name_edit;
    Button login_button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        initBackButton();
        initView();
    }

    private void initView() {
        name_edit = findViewById(R.id.login_name);
        login_button = findViewById(R.id.login_button);
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = name_edit.getText().toString().trim();
                // Whitespace-only input trims to empty: the screen shows login_empty, stores
                // nothing and stays open.
                if (name.isEmpty()) {
                    Toast.makeText(LoginActivity.this, R.string.login_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. A screen resumed right after finish therefore already reads the new
                // name.
                sharedPreferences.edit().putString("name", name).apply();
                finish();
            }
        });
    }

    public void initBackButton() {
        Button back = findViewById(R.id.login_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back button saves nothing, and any earlier stored name is kept.
                finish();
            }
        });
    }
}
