package com.ixvimex.androidplugin;

import android.app.Activity;

import com.ixvimex.androidplugin.withhug.WithHugManager;

/**
 * Holds what the plug-in's screens share: the game's activity and the WithHugManager that
 * AndroidPlugin.initGameActivity creates.
 */
public class AppController {
    private static AppController instance = null;
    /**
     * Shared by every screen. It is null until initGameActivity runs, and WithHugTest shows that a
     * later activity does not replace it.
     */
    public static WithHugManager whm = null;
    private Activity application = null;

    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    public void setApplication(Activity activity) {
        application = activity;
    }
}
