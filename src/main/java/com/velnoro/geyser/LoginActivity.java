/*
 * Shows the login screen with the sky-blue status bar, and opens OptionActivity when the submit
 * button is tapped. It finishes itself so the back button does not return here.
 */
package com.velnoro.geyser;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class LoginActivity extends AppCompatActivity {
    Button activity_login_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // Plays the slide animations when this screen arrives.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        changeStatusBar();
        activity_login_submit = findViewById(R.id.activity_login_submit);
        activity_login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this,OptionActivity.class));
                // Finishing removes the login screen from the back stack after OptionActivity is
                // started.
                finish();
            }
        });
    }
    public void changeStatusBar() {
        // getStatusBarColor and ObjectAnimator.ofArgb need API 21, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // animate the status bar to the app color
            int colorFrom = window.getStatusBarColor();
            int colorTo = ContextCompat.getColor(this, R.color.skyblue);
            // ofArgb blends the alpha, red, green and blue channels separately, so the status bar
            // fades to the new color instead of jumping to it.
            ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo).start();

        }
    }
}
