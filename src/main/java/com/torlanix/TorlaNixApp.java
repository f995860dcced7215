/*
 * Holds the app-wide state for a wrapped Application. It does not subclass Application, so the
 * constructor stores the application, its context and this instance in static fields that the rest
 * of the code reads through static getters. init then brings up components in a fixed order: the
 * application provider, repositories, event bus and providers, then user identity and logging, API
 * services, third-party SDKs and analytics. After that it registers activity lifecycle callbacks,
 * sets up CMS, and finally installs the navigation classifier. The callbacks keep the static
 * currentActivity and ActivityHeapHelper in step with the activity lifecycle.
 */
package com.torlanix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.torlanix.analytics.AdvertisingIdProvider;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.analytics.AnalyticsManagerGetter;
import com.torlanix.base.agatha.AppProxyLogger;
import com.torlanix.base.config.CmsConfig;
import com.torlanix.base.config.DomainProviderImp;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.debug.NetworkInspector;
import com.torlanix.base.helper.ActivityHeapHelper;
import com.torlanix.base.helper.CensorHelper;
import com.torlanix.base.modulecontract.ModuleProvider;
import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.provider.analytics.AnalyticsProvider;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.provider.application.IApplicationProvider;
import com.torlanix.base.provider.tint.TintProvider;
import com.torlanix.base.repo.NyRepo;
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.base.utils.locale.LocaleUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.cms.CmsContext;
import com.torlanix.cms.ICmsContext;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.retrofit.ApiClientManager;
import com.torlanix.targetNy.NyNaviInfoClassifier;
import com.torlanix.theme.AppCompatTintUtilsGetter;
import com.torlanix.thirdpartysdk.AdobeService;
import com.torlanix.thirdpartysdk.AppierService;
import com.torlanix.thirdpartysdk.ClarityService;
import com.torlanix.thirdpartysdk.EmarsysService;
import com.torlanix.thirdpartysdk.InsiderService;
import com.torlanix.thirdpartysdk.ZendeskService;
import com.torlanix.welcomepage.utils.GCMRegisterActivityCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class TorlaNixApp{

    /**
     * Starts as the application itself; updateLocaleContext can swap it for a localized wrapper,
     * so it may differ from application.
     */
    public static Context context;
    public static Application application;
    /**
     * Set on each onActivityStarted, so it holds the most recently started activity, not
     * necessarily the visible one.
     */
    public static Activity currentActivity;
    /**
     * Application instance.
     */
    public static TorlaNixApp instance;
    public ICmsContext cmsContext;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public TorlaNixApp(Application application) {
        // The static getters return null until this constructor has run.
        instance = this;
        TorlaNixApp.application = application;
        TorlaNixApp.context = application;
    }

    public static Context getAppContext() {
        return TorlaNixApp.context;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        TorlaNixApp.currentActivity = currentActivity;
    }

    @Deprecated
    public static Context getContext() {
        return TorlaNixApp.context;
    }

    public static Resources getResources2() {
        // Reads through the static context, so after updateLocaleContext the resources follow the
        // localized context.
        return TorlaNixApp.context.getResources();
    }

    public static Application getApp() {
        return TorlaNixApp.application;
    }

    public static TorlaNixApp getInstance() {
        return TorlaNixApp.instance;
    }

    public static void updateLocaleContext() {
        // Each call wraps whatever context is current at that moment.
        TorlaNixApp.context = LocaleUtils.getLocalizedContext(TorlaNixApp.context);
    }

    public ICmsContext getCmsContext() {
        return this.cmsContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void init(Application app) {
        // Must run first: IdManager builds its preferences from ApplicationProvider's context, and
        // initUserIdentity and initAppProxyLogger create IdManager instances further down.
        this.initApplicationProvider();
        NyRepo.init(app);
        NetworkInspector.initStetho(app);
        AdvertisingIdProvider.init(new AdvertisingIdProvider.GoogleAdvertisingWrapper(TorlaNixApp.application));

        try {
            // installDefaultEventBus throws EventBusException when a default bus already exists;
            // the exception is swallowed so init can continue. Subscriber exceptions are not
            // rethrown.
            EventBus.builder().throwSubscriberException(false).installDefaultEventBus();
        } catch (EventBusException e) {
        }

        AnalyticsProvider.getInstance().setGetter(new AnalyticsManagerGetter());
        TintProvider.getInstance().setGetter(new AppCompatTintUtilsGetter());
        PriceFormatHelper.initWith(new LocaleConfig(context));
        // Runs after PriceFormatHelper and before initCrashlytics; it needs only the application
        // provider set above.
        this.initUserIdentity();
        this.initAppProxyLogger(TorlaNixApp.getAppContext());
        this.initCrashlytics();

        // The same config object feeds both the API services and the censor setup.
        NyConfigV2 configV2 = NyConfigV2.INSTANCE;
        ApiClientManager.initServices(configV2, TorlaNixApp.getAppContext());
        TorlaNixWSConfig.setDomainProvider(new DomainProviderImp());
        CensorHelper.init(configV2.getCensorConfig());
        ImageLoader.init(TorlaNixApp.application, com.torlanix.module.base.R.drawable.bg_default);
        AppierService.INSTANCE.init(app);
        EmarsysService.INSTANCE.init(app);
        InsiderService.INSTANCE.init(app);
        ClarityService.INSTANCE.init(app);
        AdobeService.INSTANCE.init(app);
        ZendeskService.INSTANCE.init(app);

        // Analytics starts only after every third-party SDK has been initialized.
        this.initAnalytics();

        // On create an activity is pushed onto ActivityHeapHelper, and on destroy it is removed;
        // on start it becomes currentActivity; on pause and resume the Adobe SDK is told.
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityHeapHelper.INSTANCE.pushAndTrim(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                TorlaNixApp.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AdobeService.INSTANCE.onPause();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AdobeService.INSTANCE.onResume(app);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityHeapHelper.INSTANCE.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // The GCM register callback is added after the app's own callbacks, so for each event it
        // is called after them.
        application.registerActivityLifecycleCallbacks(new GCMRegisterActivityCallback(application));
        // Initialize CMS.
        this.initCmsContext();
        // The CMS steps run in order: context, then config, then color.
        this.initCmsConfig();
        this.initCmsColor();

        // Installed last; until then the navigation methods in IntentTargetHelper see no
        // classifier and return without navigating.
        NaviClassifierProvider.set(new NyNaviInfoClassifier());
    }

    public final void initCmsColor() {
        CmsColor.init(application);
    }

    public final void initCmsConfig() {
        CmsConfig.init(application, NyConfigV2.INSTANCE.getCmsSetting());
    }

    public final void initCmsContext() {
        try {
            // Built by reflection; any failure leaves cmsContext null, and getCmsContext then
            // returns null.
            this.cmsContext = CmsContext.class.newInstance();
        } catch (Exception e) {
            // do nothing
        }
    }

    public final void initAnalytics() {
        AnalyticsManager.Companion.getInstance().initialize(application);
    }

    public void initModuleProvider() {
        ModuleProvider.init(application);
    }

    public final void initCrashlytics() {
        NyCrashlytics util = NyCrashlytics.getInstance();

        TorlaNixCookieStore cookieStore = TorlaNixCookieStore.getInstance(TorlaNixApp.getAppContext());
        util.setConfigKeys();
        // Crash reports get the auth and uauth values that the cookie store currently holds.
        util.setAuthKeys(cookieStore.getAuth(), cookieStore.getUauth());
    }

    public final void initUserIdentity() {
        IdManager forward = new IdManager();
        // A card id of -1 means none is stored, and then no user id is set; otherwise the member
        // code, not the card id, is used.
        if (forward.getCardId() != -1) {
            NyCrashlytics.getInstance().setUserId(forward.getMemberCode());
        }
    }

    public final void initAppProxyLogger(Context context) {
        IdManager forward = new IdManager();
        AppProxyLogger logger = AppProxyLogger.getInstance(context);
        if (forward.getCardId() != -1) {
            logger.setUserId(forward.getMemberCode());
        }
        // The GUID is set whether or not a card id exists; it is "" when none is stored.
        logger.setGuid(forward.getGuid());
    }

    public final void initApplicationProvider() {
        // resources and context read the static context at call time, so they follow
        // updateLocaleContext, while the drawables always come from the application's own
        // resources.
        IApplicationProvider provider = new IApplicationProvider() {
            @Override
            public Resources resources() {
                return context.getResources();
            }

            @Override
            public Drawable logoDrawable() {
                return application.getResources().getDrawable(R.drawable.logo_nav);
            }

            @Override
            public Drawable brandDrawable() {
                return application.getResources().getDrawable(R.drawable.shoplogo_brand);
            }

            @Override
            public Context context() {

                return context;
            }

             @Override
            public String appName() {
                // Returns a fixed string instead of reading the app label.
                return "SampleShop";
            }
        };
        ApplicationProvider.getInstance().setProvider(provider);
    }
}
