package com.meldaren.yoyo.legacy.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meldaren.yoyo.legacy.LegacyTestBase;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.events.AuthenticationEvent;
import com.meldaren.yoyo.legacy.events.UserInfoLoadedEvent;

import org.junit.Test;

/**
 * Signing in, the member's data kept after it, and signing out, as the sign-in and settings
 * screens do them.
 */
public class UserModelTest extends LegacyTestBase {

    /** Signs Ayşe in and saves her data as the sign-in screen does. */
    private UserModel signIn() throws InterruptedException {
        UserModel.authenticate(mActivity, "ayse@example.com", "yoyo1234");
        AuthenticationEvent authentication = await(AuthenticationEvent.class);
        assertNull(authentication.failureMessage);
        String token = authentication.response.getAccessToken();
        UserModel.saveUserToken(mActivity, token);

        UserModel.loadUserInfo(mActivity, token, LocaleHelper.getLocaleString(mActivity));
        UserInfoLoadedEvent info = await(UserInfoLoadedEvent.class);
        UserModel.saveUser(mActivity, info.userInfo);
        UserModel model = new UserModel(mActivity);
        model.saveUserStatistics(info.userStatistics);
        // Statistics are kept one row a label, however often they are saved.
        model.saveUserStatistics(info.userStatistics);
        return model;
    }

    @Test
    public void signIn_keepsTheTokenUserAndStatistics() throws Exception {
        UserModel model = signIn();

        assertEquals("token-ayse", UserModel.getToken(mActivity));
        // The device (push) token is kept apart from the member's token.
        assertNull(YoyoPreferences.getToken(mActivity));
        assertEquals("Ayşe", UserModel.getUserFirstName(mActivity));
        assertEquals(mServer.url() + "members/agreement.php?agreement=1", UserModel.getAgreementUrl(mActivity));
        assertEquals(3, model.listUserStatistics().size());
    }

    @Test
    public void logout_clearsTokensUserAndStatistics() throws Exception {
        UserModel model = signIn();
        UserModel.saveRegistrationToken(mActivity, "registration");

        model.logout(mActivity);

        assertNull(UserModel.getToken(mActivity));
        assertNull(UserModel.getRegistrationToken(mActivity));
        assertEquals("", UserModel.getUserFirstName(mActivity));
        assertEquals("", UserModel.getAgreementUrl(mActivity));
        assertEquals(0, model.listUserStatistics().size());
    }
}
