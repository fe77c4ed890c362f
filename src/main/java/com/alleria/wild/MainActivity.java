/*
 * Drives the SDK the way a game would: each button builds the map a ProxySdk call expects and
 * sends it, and every result the SDK returns through the init callback is appended as a line to
 * the results view. Each lifecycle callback is forwarded to ProxySdk after the matching super
 * call. Init is requested from onCreate, before ProxySdk.onCreate is passed on.
 */
package com.alleria.wild;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hd.gamesdk.channel.hdgame.ProxySdk;
import com.hd.gamesdk.common.utils_base.interfaces.ExitCallBackLister;

import java.util.HashMap;

/**
 * The example game: a button for each thing a game asks of ProxySdk, and the results it hands back.
 */
public class MainActivity extends Activity {
    private TextView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // results is assigned before any listener or the init callback can reach show, which
        // appends to it.
        results = findViewById(R.id.results);
        findViewById(R.id.login).setOnClickListener(v -> ProxySdk.getInstance().login(this));
        findViewById(R.id.pay).setOnClickListener(v -> {
            // Pay and role submission each start from a fresh role map, so the role ids sent with
            // a payment match those submitted, and one button's extra keys never leak into the
            // other's map.
            HashMap<String, Object> payMap = role();
            payMap.put("ProductId", "gem_60");
            payMap.put("ProductName", "60钻石");
            payMap.put("ProductDesc", "60 gems");
            payMap.put("Money", "6");
            // The order id carries the current time in milliseconds, so it changes from click to
            // click.
            payMap.put("orderId", "game_" + System.currentTimeMillis());
            ProxySdk.getInstance().pay(this, payMap);
        });
        findViewById(R.id.submit_role).setOnClickListener(v -> {
            HashMap<String, Object> roleMap = role();
            roleMap.put("CurrentFlag", "1");
            ProxySdk.getInstance().submitUserInfo(this, roleMap);
        });
        findViewById(R.id.logout).setOnClickListener(v -> ProxySdk.getInstance().logout(this));
        findViewById(R.id.exit).setOnClickListener(v -> ProxySdk.getInstance().exit(this, new ExitCallBackLister() {
            @Override
            public void onExitDialogSuccess() {
                // Only a confirmed exit closes the activity; the other two outcomes just leave a
                // line on screen.
                finish();
            }

            @Override
            public void onExitDialogCancel() {
                show("exit cancelled");
            }

            @Override
            public void onNotExitDialog() {
                show("no exit dialog");
            }
        }));
        // this::show serves as the AccountCallBackLister, so every platform result string lands on
        // screen as one line.
        ProxySdk.getInstance().initSDK(this, this::show);
        ProxySdk.getInstance().onCreate(this);
    }

    private static HashMap<String, Object> role() {
        HashMap<String, Object> role = new HashMap<>();
        role.put("Role_ID", "10001");
        role.put("RoleName", "Alleria");
        role.put("RoleLevel", "1");
        role.put("ServerID", "1");
        role.put("ServerName", "S1");
        return role;
    }

    private void show(String result) {
        results.append(result + "\n");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProxySdk.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProxySdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ProxySdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProxySdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProxySdk.getInstance().onDestroy(this);
    }
}
