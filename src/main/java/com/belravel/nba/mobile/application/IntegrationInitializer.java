/*
 * Adds app-specific setup on top of the parent initializer, with the parent's init always run
 * first. It then sets the app id and rebuilds the static list of two backup modes. It also
 * installs the video launcher, registers two URL resolvers on the shared resolver, turns on the
 * title bar logo, runs VR and analytics setup, and tags every connection with a default "mode"
 * parameter.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;

import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.media.AFLIntegrationInitializer;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.OoyalaVideoLauncher;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GatedOoyalaResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.OoyalaVideoResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class IntegrationInitializer extends AFLIntegrationInitializer {
    /**
     * This field is null until init runs. Each call to init replaces it with a new list holding
     * only the two modes built below.
     */
    public static ArrayList<Mode> backupModes;
    @Override
    public void init(Activity activity) {
        super.init(activity);

        BaseConfig.initAppId(activity.getResources().getString(R.string.app_id));

        //Add Mode objects as backups
        backupModes = new ArrayList<>();
        // The two modes differ in league key, endpoints and logo, and in the first boolean flag
        // (true here, false for the AFLW mode). The second flag is true for both.
        backupModes.add(new Mode("AFL_GEEL", "AFL", "https://app-team-afl.api.example/V1", "https://cards-team-afl.api.example/V1", "https://ads-team-afl.api.example/", "https://resources.api.example/afl/logos/afl_team_dark.png", true, true));
        backupModes.add(new Mode("AFLW_GEEL", "AFLW", "https://app-team-aflw.api.example/V1", "https://cards-team-aflw.api.example/V1", "https://ads-team-aflw.api.example/", "https://resources.api.example/afl/logos/aflw_team_dark.png", false, true));

        MediaActivity.ooyalaLauncherInterface = new OoyalaVideoLauncher();
        // The gated resolver is registered before the plain video resolver on the same shared
        // instance.
        YCUrlResolver.get().addFeatureResolver(new GatedOoyalaResolver());
        YCUrlResolver.get().addFeatureResolver(new OoyalaVideoResolver());
        final Application application = activity.getApplication();
        Config.USE_TITLE_BAR_LOGO = true;
        setUpVR(application);
        setupMedallia(application);

        // The default "mode" value matches the first backup mode's key and the "AFL_GEEL" entry in
        // the application's league URL map.
        ConnectionFactory.DEFAULT_PARAMETERS.put("mode", "AFL_GEEL");
    }
}
