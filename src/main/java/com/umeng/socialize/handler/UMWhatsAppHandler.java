/*
 * Shares content to WhatsApp through an Android ACTION_SEND intent. share first confirms the
 * WhatsApp package is installed, opening the app market and reporting NotInstall if it is not,
 * then wraps the ShareContent in a WhatsAppShareContent and hands it to shareTo. shareTo validates
 * the content with checkData, builds an image or text intent, pins it to a resolving activity
 * whose package or class name contains the WhatsApp package, and launches it from the held
 * activity. Listener callbacks are posted through QueuedWork.runInMain.
 */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WhatsAppShareContent;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.File;
import java.util.List;

public class UMWhatsAppHandler extends UMSSOHandler {
    protected String VERSION = "6.9.4";
    /**
     * Used for the install check, the market lookup and the substring match against resolving
     * activities.
     */
    private static final String PACKAGE_NAME = "com.whatsapp";
    private static final String TAG = UMWhatsAppHandler.class.getSimpleName();
    

    @Override
    public void onCreate(Context context, PlatformConfig.Platform platform) {
        super.onCreate(context, platform);
    }

    @Override
    public boolean share(final ShareContent content,
            final UMShareListener listener) {
        // When the app is missing, no intent is built: the market is opened, NotInstall is
        // reported and false is returned.
        if (!isInstall(getConfig())) {
            try {
                // Failures opening the market are only logged, so the NotInstall callback below
                // still fires.
                SocializeUtils.openApplicationMarket(mWeakAct.get(), PACKAGE_NAME);
            } catch (Exception e) {
                SLog.error(e);
            }
            QueuedWork.runInMain(new Runnable() {

                @Override
                public void run() {
                    listener.onError(getConfig().getName(),
                            new Throwable(UmengErrorCode.NotInstall.getMessage()));

                }
            });
            return false;
        }
        WhatsAppShareContent newContent = new WhatsAppShareContent(content);
        return shareTo(newContent, listener);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }


    /**
     * Install status comes only from whether the package is installed, per DeviceConfig.
     */
    private boolean isInstall(PlatformConfig.Platform cfg){
        return DeviceConfig.isAppInstalled(PACKAGE_NAME, getContext());
    }

    @Override
    public boolean isInstall() {
        return isInstall(getConfig());
    }


    public boolean shareTo(final WhatsAppShareContent shareContent, final UMShareListener listener) {

        // Content with no text, video, music, web or image is rejected with ShareDataTypeIllegal
        // plus the supported styles.
        if(!checkData(shareContent)){
            QueuedWork.runInMain(new Runnable(){

                @Override
                public void run() {
                    listener.onError(SHARE_MEDIA.WHATSAPP,new Throwable(UmengErrorCode.ShareDataTypeIllegal.getMessage() + UmengText.supportStyle(true, "text_timg_image")));

                }

            });
            return false;
        }

        String text =shareContent.getText();

        // media styles (16, 4, 8) carry their link appended to the text
        if (shareContent.getmStyle() == 16||shareContent.getmStyle() == 4||shareContent.getmStyle() == 8){
            text = (text == null ? "" : text)+  shareContent.getBaseMediaObject().toUrl();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getSubject());
        UMImage umImage = shareContent.getImage();
        // With an image present, the intent carries only the image stream; the text, including any
        // appended URL, is not added.
        if(umImage != null){
            intent.setType("image/*");
            File file = umImage.asFileImage();
            if(file != null){
                // The file is turned into a Uri and recorded in SocializeUtils.deleteUris; if the
                // file or the Uri is null, the intent is sent with no stream.
                Uri imgUri = SocializeUtils.insertImage(getContext(), file.toString() );
                if(imgUri != null){
                    intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                    SocializeUtils.deleteUris.add(imgUri);
                }
            }
        }else{
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        PackageManager pm = getContext().getPackageManager();
        // The first match pins the intent with setPackage, so it goes straight to that app; the
        // check is a lowercase substring test, so longer package names beginning with the WhatsApp
        // package also match.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);

        boolean hasAvailableApp = false;
        if (resInfo != null) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(PACKAGE_NAME)
                        || info.activityInfo.name.toLowerCase().contains(PACKAGE_NAME)) {
                    hasAvailableApp= true;
                    intent.setPackage(info.activityInfo.packageName);
                    break;
                }
            }
            // No matching activity is treated as not installed.
            if(!hasAvailableApp ){
                QueuedWork.runInMain(new Runnable(){

                    @Override
                    public void run() {
                        listener.onError(SHARE_MEDIA.WHATSAPP,new Throwable(UmengErrorCode.NotInstall.getMessage()));
                    }

                });
                return false;
            }
            try {
                Activity act = mWeakAct.get();
                // A null or finishing activity throws here, so the catch below reports UnKnowCode
                // with the message "activity gone".
                if(act != null && !act.isFinishing()){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    act.startActivity(intent);
                }else{
                    throw new IllegalStateException("activity gone");
                }
                // Success means only that the intent was launched, not that the user completed the
                // share.
                QueuedWork.runInMain(new Runnable(){

                    @Override
                    public void run() {
                        listener.onResult(SHARE_MEDIA.WHATSAPP);
                    }

                });

            } catch (final Exception e) {

                QueuedWork.runInMain(new Runnable(){

                    @Override
                    public void run() {
                        listener.onError(SHARE_MEDIA.WHATSAPP,new Throwable(UmengErrorCode.UnKnowCode.getMessage()+e.getMessage()));

                    }

                });
            }
            // Returns true even when the launch failed; that failure reaches the caller only
            // through the listener.
            return true;

        }

        // Reached only when queryIntentActivities returns null, and no listener callback is made.
        return false;

    }



    /**
     * Any one of non-empty text, video, music, web or image makes the content valid.
     */
    private boolean checkData(WhatsAppShareContent shareContent) {
        boolean isvalid = false;
        if(!TextUtils.isEmpty(shareContent.getText())){
            isvalid = true;
        }else if(shareContent.getVideo() != null){
            isvalid = true;
        }else if(shareContent.getMusic() != null){
            isvalid = true;
        }else if(shareContent.getUmWeb() != null){
            isvalid = true;
        }else if(shareContent.getImage() != null){
            isvalid = true;
        }
        return isvalid;
    }
}
