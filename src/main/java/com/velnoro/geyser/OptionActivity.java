/*
 * Lets the user choose Wi-Fi or Bluetooth. The choice is saved as "WIFI" or "BT" under the key
 * "option" in a private preferences file. Then the matching FindingWifiActivity or
 * FindingBluetoothActivity opens and this screen finishes. SplashActivity uses the same
 * preferences file name, so both screens read and write one store.
 */
package com.velnoro.geyser;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class OptionActivity extends AppCompatActivity {
    Button bt_btn,wifi_btn;
    /**
     * Must match the name used in SplashActivity.createDatabaseFirstTime, or the two screens would
     * use separate preference files.
     */
    final String PREFS_NAME = "GyserPrefrence";
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        getSupportActionBar().hide();
        changeStatusBar();
        // The preferences are opened before the listeners are attached, because both click
        // handlers use this field.
        sharedPreferences = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        wifi_btn = findViewById(R.id.wifi_btn);
        bt_btn = findViewById(R.id.bt_btn);
        wifi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes to disk synchronously, so "option" is already stored before the
                // Wi-Fi finding screen starts.
                sharedPreferences.edit().putString("option","WIFI").commit();
                startActivity(new Intent(OptionActivity.this , FindingWifiActivity.class));
                // Finishing here means the back button from the finding screen leaves the app flow
                // instead of returning to the choice.
                finish();
            }
        });
        bt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the Wi-Fi path, but it stores "BT" and starts FindingBluetoothActivity.
                sharedPreferences.edit().putString("option","BT").commit();
                startActivity(new Intent(OptionActivity.this , FindingBluetoothActivity.class));
                finish();
            }
        });
    }
    public void changeStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // animate the status bar to the app color
            int colorFrom = window.getStatusBarColor();
            int colorTo = ContextCompat.getColor(this, R.color.skyblue);
            ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo).start();

        }
    }
}
