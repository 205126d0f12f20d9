/*
 * Gives the search screens one shared list: a subclass calls showList with its layout and a
 * broadcast action, which sets the view, binds an empty string adapter to the list and registers
 * the receiver for that action. Each matching broadcast then reaches the subclass's onFound, which
 * fills the adapter. showList must run before any broadcast arrives, because onFound writes to
 * adapter.
 */
package com.velnoro.geyser;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Base of the search screens: a list that a receiver fills with what the search finds. */
public abstract class FindingActivity extends AppCompatActivity {
    /**
     * Null until showList runs; subclasses add rows to it in onFound.
     */
    ArrayAdapter<String> adapter;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onFound(intent);
        }
    };

    void showList(int layout, String action) {
        setContentView(layout);
        getSupportActionBar().hide();
        changeStatusBar();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // Registered last, so adapter already exists when the first broadcast reaches onFound.
        registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Called for each broadcast matching the action passed to showList.
     */
    abstract void onFound(Intent intent);

    public void changeStatusBar() {
        // The status bar colour getter and setter and ofArgb exist only from API 21, so older
        // devices keep their colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            int colorFrom = window.getStatusBarColor();
            int colorTo = ContextCompat.getColor(this, R.color.skyblue);
            // Fades from the current colour to skyblue, with each animation frame calling the
            // window's setStatusBarColor through the property name.
            ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo).start();
        }
    }
}
