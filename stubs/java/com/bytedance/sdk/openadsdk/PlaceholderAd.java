// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that cannot run here.
// Not an SDK type: the placeholder every stand-in ad answers with, a grey view labelled "AD", and its timing on
// the main looper. A tap on the placeholder stands for the user's close/skip button; a timed ad (splash, reward
// video) otherwise ends by itself SHOW_MILLIS after it is shown. The KuaiShou stand-in (com.kwad.sdk.api) uses it too.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PlaceholderAd {
    public static final long SHOW_MILLIS = 5000;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        return view;
    }

    /** Posts action once the view is attached to a window, which is when the SDK reports an ad as shown. */
    public static void whenShown(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            HANDLER.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                HANDLER.post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows a full-screen ad over the activity's content. */
    public static void cover(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
