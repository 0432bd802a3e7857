package com.igaworks.adpopcorn.activity.b;

import android.content.Context;
import android.widget.VideoView;

/**
 * Stand-in for the ad SDK's video campaign dialog: the fields and calls that its error listener O
 * uses. The shown error message is kept in errorMessage.
 */
public class y {
    /** The messages the dialog shows for each kind of playback error. */
    public static class Messages {
        public String bs = "The video could not be played.";
        public String bt = "The video timed out.";
        public String bu = "The video could not be loaded.";
        public String bv = "This video format is not supported.";
    }

    public Context d;
    public Messages e_3 = new Messages();
    public int J = 0;
    public String o;
    public VideoView z;
    public String errorMessage;

    public y(Context context, String videoUrl) {
        d = context;
        o = videoUrl;
        z = new VideoView(context);
    }

    /** Stops the playback that failed. */
    public void j() {
        z.stopPlayback();
    }

    static void access$3300(y dialog, String message) {
        dialog.errorMessage = message;
    }
}
