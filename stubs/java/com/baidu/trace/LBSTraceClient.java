// Stand-in for the Baidu trace (track) SDK's LBSTraceClient: there is no track service here. Starting and
// stopping the trace and the gathering succeed at once: the listener (which may be null) gets error code 0
// on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    private static final int START_TRACE = 0;
    private static final int STOP_TRACE = 1;
    private static final int START_GATHER = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        report(START_TRACE, listener);
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        report(STOP_TRACE, listener);
    }

    public void startGather(OnTraceListener listener) {
        report(START_GATHER, listener);
    }

    private void report(final int what, final OnTraceListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (what == START_TRACE) {
                    listener.onStartTraceCallback(0, "success");
                } else if (what == STOP_TRACE) {
                    listener.onStopTraceCallback(0, "success");
                } else {
                    listener.onStartGatherCallback(0, "success");
                }
            }
        });
    }
}
