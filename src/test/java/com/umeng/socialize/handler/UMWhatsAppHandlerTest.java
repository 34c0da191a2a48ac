/*
 * Robolectric tests that drive UMWhatsAppHandler.share against a shadow package manager. They
 * check which intent is started and what the listener hears. setUp gives each test a fresh
 * activity and handler. install registers the target package and can also add a send activity. The
 * share helper records callbacks into heard after draining the main looper. Because started pops
 * the next started intent, each call consumes one intent.
 */
package com.umeng.socialize.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.media.*;
import com.umeng.socialize.utils.SocializeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMWhatsAppHandlerTest {
    private static final String WHATSAPP = "com.whatsapp";
    /**
     * Listener log in call order; each entry is the platform name followed by "ok" or the error
     * message, such as "WHATSAPP ok".
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private UMWhatsAppHandler handler;

    @Before
    public void setUp() {
        // setup drives the activity through to resumed, so it can start activities and can be
        // finished later in a test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new UMWhatsAppHandler();
        handler.onCreate(activity, new PlatformConfig.Platform(SHARE_MEDIA.WHATSAPP));
    }

    /**
     * Registers the package so install checks pass. With withSendActivity it also adds a component
     * that answers ACTION_SEND for any type; reportsMissingSendActivity runs without that
     * component.
     */
    private void install(boolean withSendActivity) throws Exception {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addPackage(WHATSAPP);
        if (withSendActivity) {
            ComponentName send = new ComponentName(WHATSAPP, WHATSAPP + ".Send");
            pm.addActivityIfNotPresent(send);
            pm.addIntentFilterForActivity(send, new IntentFilter(Intent.ACTION_SEND, "*/*"));
        }
    }

    /**
     * Builds content with a fixed subject, shares it and returns the handler's result. Idling the
     * main looper runs callbacks posted there, so heard is filled before any assertion runs.
     */
    private boolean share(String text, BaseMediaObject media) {
        ShareContent content = new ShareContent();
        content.text = text;
        content.subject = "subject";
        content.media = media;
        boolean shared = handler.share(content, new UMShareListener() {
            public void onResult(SHARE_MEDIA platform) {
                heard.add(platform + " ok");
            }

            public void onError(SHARE_MEDIA platform, Throwable t) {
                heard.add(platform + " " + t.getMessage());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return shared;
    }

    /**
     * Pops the oldest intent the shadow activity started, or returns null when none was started,
     * so each call sees the next intent.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharesTextWithSubject() throws Exception {
        install(true);
        assertTrue(share("hello", null));
        Intent intent = started();
        assertEquals("text/*", intent.getType());
        assertEquals("hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(WHATSAPP, intent.getPackage());
        assertEquals("[WHATSAPP ok]", heard.toString());
        activity.finish();
        assertTrue(share("hello", null));
        assertTrue(heard.get(1).startsWith("WHATSAPP " + UmengErrorCode.UnKnowCode.getMessage()));
    }

    /**
     * For web, music and video, the URL is appended to the text, so "see " plus "w" gives "see w".
     * With null text only the URL is sent, with no "null" before it.
     */
    @Test
    public void appendsMediaUrlToText() throws Exception {
        install(true);
        for (BaseMediaObject m : new BaseMediaObject[] {new UMWeb("w"), new UMMusic("m"), new UMVideo("v")}) {
            assertTrue(share("see ", m));
            assertEquals("see " + m.toUrl(), started().getStringExtra(Intent.EXTRA_TEXT));
        }
        share(null, new UMWeb("w"));
        assertEquals("w", started().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesImageAsStream() throws Exception {
        install(true);
        File file = new File(activity.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(share("ignored", new UMImage(file)));
        Intent intent = started();
        assertEquals("image/*", intent.getType());
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(SocializeUtils.deleteUris.contains(stream));
        assertNull(intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Empty text with no media is refused: share returns false, no intent starts, and the listener
     * hears a ShareDataTypeIllegal error.
     */
    @Test
    public void rejectsEmptyContent() throws Exception {
        install(true);
        assertFalse(share("", null));
        assertNull(started());
        assertTrue(heard.get(0).startsWith("WHATSAPP " + UmengErrorCode.ShareDataTypeIllegal.getMessage()));
    }

    /**
     * Without install the package is absent, so the handler reports not installed, opens the
     * market page for the package and sends NotInstall to the listener.
     */
    @Test
    public void opensMarketWhenWhatsAppMissing() {
        assertFalse(handler.isInstall());
        assertFalse(share("hello", null));
        assertEquals(Uri.parse("market://details?id=" + WHATSAPP), started().getData());
        assertEquals("[WHATSAPP " + UmengErrorCode.NotInstall.getMessage() + "]", heard.toString());
    }

    /**
     * With the package present but no send activity, nothing starts and the listener still hears
     * NotInstall.
     */
    @Test
    public void reportsMissingSendActivity() throws Exception {
        install(false);
        assertFalse(share("hello", null));
        assertNull(started());
        assertEquals("[WHATSAPP " + UmengErrorCode.NotInstall.getMessage() + "]", heard.toString());
    }
}
