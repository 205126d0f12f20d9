/*
 * Splash screen that seeds default device values in Firebase on the first launch and plays bounce
 * animations on the title text and image. After about three seconds a background thread opens
 * LoginActivity. onDestroy interrupts that thread, and the thread then checks the interrupt and
 * isFinishing, so leaving the splash early stops the delayed navigation.
 */
package com.velnoro.geyser;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SplashActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can interrupt the pending delay.
     */
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        changeStatusBar();
        // Runs before the animations start, so the first-run Firebase writes are issued as soon as
        // the screen is created.
        createDatabaseFirstTime();
        // The text gets a 1700 ms RubberBand effect repeated 10 times, and the image gets a 1700
        // ms Bounce repeated 2 times.
        YoYo.with(Techniques.RubberBand)
                .duration(1700)
                .repeat(10)
                .playOn(findViewById(R.id.text));
        YoYo.with(Techniques.Bounce)
                .duration(1700)
                .repeat(2)
                .playOn(findViewById(R.id.imageview));
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeps off the UI thread so the animations keep running during the 3000 ms
                    // delay.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching the exception clears the interrupt flag, so it is set again here
                    // for the finally check to see.
                    Thread.currentThread().interrupt();
                }finally {
                    // Thread.interrupted() reads and clears the flag. An interrupt from onDestroy,
                    // or an early finish, therefore skips opening LoginActivity.
                    if (!isFinishing() && !Thread.interrupted()) {
                        startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                        finish();
                    }
                }
            }

        });
        thread.start();



    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the thread is still sleeping, this makes sleep throw, and the finally block then
        // skips navigation.
        thread.interrupt();
    }
    public void changeStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // animate the status bar to the app color
            int colorFrom = window.getStatusBarColor();
            int colorTo = ContextCompat.getColor(this, R.color.skyblue);
            ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo).start();

        }
    }
    /**
     * On first run, this writes default device values under "velnoro-geyserMac" in Firebase. It
     * then clears the "my_first_time" flag so later calls skip the writes.
     */
    public void createDatabaseFirstTime(){
        final String PREFS_NAME = "GyserPrefrence";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The default of true means that a missing key, as on a fresh install, counts as the first
        // run.
        boolean firstTime = settings.getBoolean("my_first_time", true);
        if (firstTime) {
            Log.d("Comments", "First time");
        // seed the default device values on first run
        DatabaseReference firebase_ref = FirebaseDatabase.getInstance().getReference("velnoro-geyserMac");
        // Every default is stored as a string, including the numeric state "0" and the set
        // temperature "45".
        firebase_ref.getRef().child("state").setValue("0");
        firebase_ref.getRef().child("set_temp").setValue("45");
        firebase_ref.getRef().child("time").setValue("OT123123141341");
        firebase_ref.getRef().child("cur_temp").setValue("----");
        // The flag is cleared right after the four setValue calls are issued, without waiting for
        // them to complete, so later launches never seed the values again.
        settings.edit().putBoolean("my_first_time", false).commit();
        }
    }
}
