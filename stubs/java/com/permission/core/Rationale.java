// Stand-in for AndPermission's Rationale (1.0.x API): the user's answer to the rationale prompt.
package com.permission.core;

public interface Rationale {
    void cancel();

    void resume();
}
