/*
 * Runs as the Cocos2d-x host activity: loading the class loads the native "game" library, and
 * onCreate wires ZenSDK to two tracking providers (Adjust and Firebase), to payment channels from
 * the subclass and to a Facebook social adapter, then forwards each later lifecycle callback to
 * ZenSDK. Deep-link intents and launch extras are flattened into a JSON object of string pairs and
 * handed to native code through WTCJNIBridge on the GL thread, with any "rk" value sent first
 * through openAppByRewardKey. The static mActivity holds the most recently created instance for
 * getInstance, and the static mHandler backs runOnJavaThread. Subclasses must supply the payment
 * config and isAmazon.
 */
package com.norrolix;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.norrolix.jni.WTCJNIBridge;
import com.norrolix.log.MyLog;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.zenjoy.libzensdkjs.JSZenSystemService;
import com.zentertain.paymentsmall.ZenPaymentChannelManagerConfig;
import com.zentertain.social.ZenSocialSDKAdapter;
import com.zentertain.social.facebook.ZenSocialSDKAdapterConfigFacebook;
import com.zentertain.social.facebook.ZenSocialSDKFacebook;
import com.zentertain.tracking.AdjustTrackingProvider;
import com.zentertain.tracking.ITrackingProvider;
import com.zentertain.tracking.ZenFirebaseTracking;
import com.zentertain.yummy.R;
import com.zentertain.zensdk.ZenGameListener;
import com.zentertain.zensdk.ZenSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMain extends Cocos2dxActivity implements ZenGameListener {
    private static String TAG = "LuckyWinCasino Activity";
    static {
        System.loadLibrary("game");
    }
    /**
     * Created during class initialization, so it binds to the Looper of whichever thread first
     * initializes this class; every runOnJavaThread task is posted there.
     */
    static Handler mHandler = new Handler();
    private static Cocos2dxActivity mActivity = null;
    private String adjustAppToken = null;

    public static Cocos2dxActivity getInstance() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any SDK setup, so code that calls getInstance during initialization already
        // sees this activity.
        mActivity = this;

        // Debug logging follows the manifest's debuggable flag, so it is on for debuggable builds
        // only.
        MyLog.setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        MyLog.i(TAG, "=====onCreate()");

        // Read once here and passed down to createTrackingProviders.
        boolean isInSandBoxMode = isInSandBoxMode();
        // The tracking, payment and social registrations below come after Initialize, and
        // ZenSDK.onCreate is called only once all of them are added.
        ZenSDK.Initialize(this, this, this);

        ZenSDK.AddTrackingProviders(createTrackingProviders(isInSandBoxMode));
        ZenSDK.AddPaymentChannelsFromConfig(CreateZenPaymentChannelManagerConfig());
        ZenSDK.AddSocialManagers(CreateSocialAdapter());

        ZenSDK.onCreate(savedInstanceState);

        JSZenSystemService.init(this);
        WTCJNIBridge.initialize(this);
        // Extras on the launch intent, such as those from a notification tap, go to native code
        // through handleOpenPush.
        Bundle launchExtras = getIntent().getExtras();
        if (launchExtras != null) {
            handleOpenPush(launchExtras);
        }

        Log.d(TAG, "onCreate");
        initAolSdk();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZenSDK.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        ZenSDK.onResume();

        // HockeyApp
        CrashManager.register(this, getString(R.string.hockey_id));
        // Both HockeyApp managers are registered on every resume, using the same id string
        // resource.
        UpdateManager.register(this, getString(R.string.hockey_id));
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZenSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZenSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZenSDK.onDestory();
        // Ends the whole process after ZenSDK teardown, so a later launch starts with fresh native
        // state.
        Cocos2dxHelper.terminateProcess();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the intent that getIntent returns; neither handleOpenURL nor
        // handleOpenPush is called for it here.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling (finishing the activity) never runs
        // here; ZenSDK decides what back does.
        ZenSDK.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Deep-link data in the returned intent is queued for native code before ZenSDK handles
        // the result.
        handleOpenURL(data);
        ZenSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private ITrackingProvider tryCreateAdjustTrackingProvider(boolean isInSandBoxMode) {
        return new AdjustTrackingProvider(this, Config.adjustEventTokens);
    }

    /**
     * Builds the provider list with Adjust first and Firebase second, in the order they are added
     * to ZenSDK.
     */
    private List<ITrackingProvider> createTrackingProviders(boolean isInSandBoxMode) {
        List<ITrackingProvider> aTrackingProviders = new ArrayList<ITrackingProvider>();

        ITrackingProvider adjustTrackingProvider = tryCreateAdjustTrackingProvider(isInSandBoxMode);
        aTrackingProviders.add(adjustTrackingProvider);

        ITrackingProvider firebaseTrackingProvider = new ZenFirebaseTracking(getContext());
        aTrackingProviders.add(firebaseTrackingProvider);

        return aTrackingProviders;
    }


    /**
     * Returns a one-element list: a Facebook adapter built from a default config and initialized
     * with this activity.
     */
    private List<ZenSocialSDKAdapter> CreateSocialAdapter(){
        List<ZenSocialSDKAdapter> list = new ArrayList<ZenSocialSDKAdapter>();
        ZenSocialSDKAdapter social_adapter;
        ZenSocialSDKAdapterConfigFacebook config;

        social_adapter = new  ZenSocialSDKFacebook();
        config = new ZenSocialSDKAdapterConfigFacebook();
        social_adapter.init(config, this);
        list.add(social_adapter);
        return list;
    }

    protected abstract ZenPaymentChannelManagerConfig CreateZenPaymentChannelManagerConfig();

    private boolean isInSandBoxMode() {
        String gameEnv = getManifestMetaDataString("GameEnvironment");
        MyLog.d(TAG, "Game environment is: " + gameEnv);

        // True only when the manifest meta-data "GameEnvironment" is exactly "sandbox"
        // (case-sensitive); a missing key or missing meta-data gives false.
        return "sandbox".equals(gameEnv);
    }

    private String getManifestMetaDataString(String key) {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;

            // metaData is null when the manifest declares no meta-data, and the
            // NullPointerException that follows is caught below, so the method returns null.
            return bundle.getString(key);
        }
        catch(PackageManager.NameNotFoundException e) {
            MyLog.d(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        catch(NullPointerException e) {
            MyLog.d(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        return null;
    }

    /**
     * Creates an object by reflection: the "class" value names a class made through its public
     * no-argument constructor, and each other key is assigned to the public field of the same
     * name. For example {"class":"a.B","x":5} yields a new a.B with x set to 5. Any failure, such
     * as a missing "class" key, a missing or non-public field, or a value of the wrong type,
     * prints the stack trace and returns null.
     */
    protected Object createObjectFromJson(JSONObject config) {
        Object object;
        try {
            String className = (String) config.get("class");
            object = Class.forName(className).newInstance();

            Class<?> clazz = object.getClass();
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                if (!name.equals("class")){
                    Object value = config.get(name);
                    Field field = clazz.getField(name);
                    field.set(object, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }

        return object;
    }

    public static String androidId()
    {
        // Reads the Settings.Secure ANDROID_ID string through the static Cocos2d-x context, so it
        // can be called without an activity reference.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void runOnJavaThread(Runnable r) {
        // Posts to the static handler, so r runs later on that handler's Looper thread, not on the
        // caller's thread.
        mHandler.post(r);
    }


    public abstract boolean isAmazon();

    //=====deeplink======
    public boolean handleOpenURL(Intent intent) {
        // Returns true only for an ACTION_VIEW intent with a non-null data Uri; a null intent, any
        // other action or a missing Uri gives false.
        if(intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                return this.handleOpenURLUri(data);
            }
        }
        return false;
    }

    private boolean handleOpenURLUri(Uri uri){
        if (uri != null) {
            // Each query parameter name maps to its first decoded value; for "?rk=abc&src=mail"
            // the object becomes {"rk":"abc","src":"mail"}.
            Set<String> parameterNames = uri.getQueryParameterNames();
            final JSONObject jsonObject = new JSONObject();
            for (String key : parameterNames) {
                try {
                    jsonObject.put(key, uri.getQueryParameter(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            final String valueRK = uri.getQueryParameter("rk");
            // The JNI calls run on the GL thread: the reward key goes first, then the whole
            // parameter object.
            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("BaseMain","runOnGLThread");
                    if (valueRK != null && valueRK.length() > 0) {
                        WTCJNIBridge.openAppByRewardKey(valueRK);
                    }
                    if (jsonObject.toString().length() > 0) {
                        WTCJNIBridge.setUrlParameters(jsonObject.toString());
                    }
                }
            });
            // True as soon as the work is queued, even when the Uri has no query parameters.
            return true;
        }
        return false;
    }
    private boolean handleOpenPush(final Bundle bundle) {
        Log.d(TAG,"bundle=="+bundle.toString());
        final JSONObject jsonObject = new JSONObject();
        Set<String> parameterNames = bundle.keySet();
        for (String key : parameterNames) {
            try {
                // getString returns null for values that are not strings, and putting null into a
                // JSONObject removes the key, so non-string extras are left out of the JSON.
                jsonObject.put(key, bundle.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The reward key is read from the bundle again on the GL thread, not taken from
                // the JSON built above.
                final String valueRK = bundle.getString("rk");
                if (valueRK != null && valueRK.length() > 0) {
                    WTCJNIBridge.openAppByRewardKey(valueRK);
                }
                if (jsonObject.toString().length() > 0) {
                    Log.d(TAG, "handleOpenPush==jsonObject=" + jsonObject.toString());
                    WTCJNIBridge.setUrlParameters(jsonObject.toString());
                }
            }
        });
        return false;
    }
    private void initAolSdk(){
        try {
            // A failed MMSDK initialization is only printed; onCreate goes on to the
            // keep-screen-on flag.
            MMSDK.initialize(getApplication());
        }
        catch (MMException e) {
            e.printStackTrace();
        }
    }
}
