package com.dranotix.authenticationsdk;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;

/**
 * Dagger's members injector of TMAuthentication.Builder, written by hand with the members the graphs
 * call. The builder's collaborators are internal, so their setters carry the module's name.
 */
public final class TMAuthentication_Builder_MembersInjector {
  public static void injectAuthRepository(TMAuthentication.Builder instance, AuthRepository authRepository) {
    instance.setAuthRepository$authentication_release(authRepository);
  }

  public static void injectLogoutWrapper(TMAuthentication.Builder instance, LogoutWrapper logoutWrapper) {
    instance.setLogoutWrapper$authentication_release(logoutWrapper);
  }

  public static void injectUserDetailsWrapper(TMAuthentication.Builder instance, UserDetailsWrapper userDetailsWrapper) {
    instance.setUserDetailsWrapper$authentication_release(userDetailsWrapper);
  }

  public static void injectRefreshTokenWrapper(TMAuthentication.Builder instance, RefreshTokenWrapper refreshTokenWrapper) {
    instance.setRefreshTokenWrapper$authentication_release(refreshTokenWrapper);
  }

  public static void injectMfaTokenVerifierWrapper(TMAuthentication.Builder instance, DeviceTokenVerifierWrapper mfaTokenVerifierWrapper) {
    instance.setMfaTokenVerifierWrapper$authentication_release(mfaTokenVerifierWrapper);
  }

  public static void injectLocalUserDetailsWrapper(TMAuthentication.Builder instance, LocalUserDetailsWrapper localUserDetailsWrapper) {
    instance.setLocalUserDetailsWrapper$authentication_release(localUserDetailsWrapper);
  }
}
