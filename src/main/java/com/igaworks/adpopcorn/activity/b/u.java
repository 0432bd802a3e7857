/*
 * Click listener that calls k.access$2800 on its owner with argument 1.
 */
package com.igaworks.adpopcorn.activity.b;

import android.view.View;

class u implements View.OnClickListener {
    final k a;

    u(k kVar) {
        this.a = kVar;
    }

    public void onClick(View v) {
        k.access$2800(this.a, 1);
    }
}
