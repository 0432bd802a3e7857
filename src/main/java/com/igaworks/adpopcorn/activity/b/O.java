/*
 * Handles a MediaPlayer error for the owning y: logs what and extra, picks an e_3 message from
 * extra, then reloads the video once or reports that message through access$3300.
 */
package com.igaworks.adpopcorn.activity.b;

import android.media.MediaPlayer;
import android.net.Uri;

class O implements MediaPlayer.OnErrorListener {
    final y a;

    O(y yVar) {
        this.a = yVar;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        com.igaworks.adpopcorn.cores.common.l.a(this.a.d, "APVideoCampaignDialog", "onError : what : " + what + ", extra : " + extra, 3);
        this.a.j();
        String errorMessage = this.a.e_3.bs;
        // Any other extra keeps the default bs message.
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            errorMessage = this.a.e_3.bu;
        } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            errorMessage = this.a.e_3.bs;
        } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            errorMessage = this.a.e_3.bv;
        } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            errorMessage = this.a.e_3.bt;
        }
        try {
            // Retry playback once before giving up
            if (this.a.J < 1) {
                // J counts retries, so only one reload happens: the first error at J=0 sets J=1
                // and reloads from o, and the next error at J=1 reports the message.
                this.a.J = this.a.J + 1;
                Uri uri = Uri.parse(this.a.o);
                this.a.z.setVideoURI(uri);
            } else {
                y.access$3300(this.a, errorMessage);
            }
        } catch (Exception e) {
            // If parsing o or setting the URI throws, the chosen message is reported instead.
            y.access$3300(this.a, errorMessage);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
