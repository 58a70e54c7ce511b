package com.dranotix.tickets.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import com.dranotix.tickets.R;
import com.dranotix.tickets.login.ConfigManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The client team's logo and name, as the account switcher and account manager show them. */
public class BrandLogoHelper {

    private final Context context;

    public BrandLogoHelper(Context context) {
        this.context = context;
    }

    /** The configured logo URL, or null when the client has none. */
    public String getBrandLogoUrl() {
        return ConfigManager.getInstance().getBrandLogoUrl();
    }

    /** The logo shown when the client has no logo URL. */
    public int getBrandLogoResourceId() {
        return R.drawable.tickets_link_account_ticketmaster;
    }

    public String getTeamName() {
        return CommonUtils.INSTANCE.getTeamName();
    }

    /** Hands the logo, sizeDp square, to the callback: the resource logo (the URL logo is drawn by Compose). */
    public void loadBrandLogoImage(int sizeDp, Function1<Drawable, Unit> callback) {
        Drawable drawable = ContextCompat.getDrawable(context, getBrandLogoResourceId());
        if (drawable == null) return;
        int px = (int) DeviceDimensionHelper.INSTANCE.convertDpToPixel(sizeDp, context);
        drawable.setBounds(0, 0, px, px);
        callback.invoke(drawable);
    }
}
