/*
 * Builds a map from league keys to API base URLs and passes it to Config together with the app id
 * and URLs from resources, all before the parent application's onCreate runs. Only after that is
 * the onboarding manager initialized with its own config URL. The other methods read that same
 * manager instance. Onboarding is offered only while no user first name is stored. An
 * authenticated user whose first name is blank is logged out first.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

public class GeelongApplication extends AflApplication implements ProvideOnboardingConfig {
    @Override
    public void onCreate() {
        // Each league has two keys that point to the same URL: "AFL_GEEL" and "AFL" both use the
        // resource base URL, and "AFLW_GEEL" and "AFLW" both use the fixed URL below.
        final HashMap<String, String> leagueUrls = new HashMap<>();
        String baseUrl = getString(R.string.base_url);
        String aflwUrl = "https://app-team-aflw.api.example/V1";
        leagueUrls.put("AFL_GEEL", baseUrl);
        leagueUrls.put("AFLW_GEEL", aflwUrl);
        leagueUrls.put("AFL", baseUrl);
        leagueUrls.put("AFLW", aflwUrl);

        // The shared flag is set to false here, before it is handed to Config.initUrlsAndId.
        MODE_SWITCHER = false;
        final Resources resources = getApplicationContext().getResources();
        Config.initUrlsAndId(resources.getString(R.string.app_id), resources.getString(R.string.cards_url), resources.getString(R.string.base_url), MODE_SWITCHER);
        Config.initLeagueUrlMap(leagueUrls);

        super.onCreate();

        // Both provideInstance and onboardingNeedsShown call getInstance().getValue(), so they
        // depend on this init having run.
        ModernOnboardingManager.init(this, getString(R.string.config_base_url));
    }

    @Override
    public Intent getOnboardingIntent(final Context context) {
        return ModernOnboardingActivity.createIntent(this);
    }

    @Override
    public boolean onboardingNeedsShown() {
        // A first name that is empty or only whitespace counts as missing. An authenticated user
        // in that state is logged out synchronously, and the check below then applies to them as
        // well.
        if (BelravelAccountManager.isUserAuthenticated() && TextUtils.isEmpty(BelravelAccountManager.getUserFirstName().trim())) {
            BelravelAccountManager.logoutSync(this);
        }

        //only show on boarding if user isn't logged in
        if (TextUtils.isEmpty(BelravelAccountManager.getUserFirstName().trim())) {
            // With no first name, the answer depends on whether the manager has pages left to
            // show. Otherwise it is false.
            return ModernOnboardingManager.getInstance().getValue().hasOnBoardingPagesToShow();
        }

        return false;
    }

    @Override
    public OnboardingConfig provideInstance() {
        return ModernOnboardingManager.getInstance().getValue();
    }
    
}
