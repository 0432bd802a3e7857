/*
 * Click listener that calls k.access$2800 on its owner with argument 0.
 */
package com.igaworks.adpopcorn.activity.b;

import android.view.View;

class t implements View.OnClickListener {
    final k a;

    t(k kVar) {
        this.a = kVar;
    }

    public void onClick(View v) {
        k.access$2800(this.a, 0);
    }
}
