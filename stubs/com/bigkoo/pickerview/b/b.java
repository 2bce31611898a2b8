/* Stand-in for the pickerview library's dismiss listener (obfuscated name b.b): called when a picker closes (not the real library). */
package com.bigkoo.pickerview.b;

public interface b {
    void a();
}
