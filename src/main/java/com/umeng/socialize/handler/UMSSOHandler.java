/*
 * Base class for platform share handlers. onCreate must run first: it stores the context and
 * platform config that the getters return, and when the context is an Activity it also keeps that
 * activity weakly in mWeakAct. Subclasses supply share, isInstall and getVersion, and share
 * reports its outcome as a boolean.
 */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;

import java.lang.ref.WeakReference;

public abstract class UMSSOHandler {
    /**
     * Starts as an empty reference, so get() returns null until onCreate receives an Activity; the
     * weak reference lets a finished activity be garbage collected.
     */
    protected WeakReference<Activity> mWeakAct = new WeakReference<>(null);
    private Context context;
    private PlatformConfig.Platform config;

    public void onCreate(Context context, PlatformConfig.Platform platform) {
        this.context = context;
        this.config = platform;
        if (context instanceof Activity) {
            mWeakAct = new WeakReference<>((Activity) context);
        }
    }

    public Context getContext() {
        return context;
    }

    public PlatformConfig.Platform getConfig() {
        return config;
    }

    public abstract boolean share(ShareContent content, UMShareListener listener);

    public abstract boolean isInstall();

    public abstract String getVersion();
}
