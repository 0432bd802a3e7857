package com.igaworks.adpopcorn.activity.b;

import android.media.MediaPlayer;
import android.net.Uri;

class O implements MediaPlayer.OnErrorListener {
    final /* synthetic */ y a;

    O(y yVar) {
        this.a = yVar;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        com.igaworks.adpopcorn.cores.common.l.a(this.a.d, "APVideoCampaignDialog", "onError : what : " + what + ", extra : " + extra, 3);
        this.a.j();
        String errorMessage = this.a.e_3.bs;
        // Android codes: -1004 I/O, -1007 malformed, -1010 unsupported, -110 timed out; any other
        // extra keeps the default bs message.
        if (extra == -1004) {
            errorMessage = this.a.e_3.bu;
        } else if (extra == -1007) {
            errorMessage = this.a.e_3.bs;
        } else if (extra == -1010) {
            errorMessage = this.a.e_3.bv;
        } else if (extra == -110) {
            errorMessage = this.a.e_3.bt;
        }
        try {
            // Retry playback once before giving up
            if (this.a.J < 1) {
                this.a.J = this.a.J + 1;
                Uri uri = Uri.parse(this.a.o);
                this.a.z.setVideoURI(uri);
            } else {
                y.access$3300(this.a, errorMessage);
            }
        } catch (Exception e) {
            y.access$3300(this.a, errorMessage);
        }
        // Returning true marks the error handled, so no completion callback follows.
        return true;
    }
}
