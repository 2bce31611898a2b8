/* Stand-in for the pickerview library's custom-layout listener (obfuscated name b.a): called with the inflated custom header (not the real library). */
package com.bigkoo.pickerview.b;

import android.view.View;

public interface a {
    void a(View v);
}
