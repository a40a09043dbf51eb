/*
 * Saves a user, an environment and the hidden agreement flag through UserPrefs, reads them back,
 * then checks what clearUser leaves behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void storesAndClearsTheUserAndEnvironmentButKeepsTheAgreementFlag() {
        UserInfoBean user = new UserInfoBean();
        user.setGuid("g1");
        UserPrefs.saveUser("user", user);
        assertTrue(UserPrefs.setEnvir(UrlManager.Envir.BETA));
        UserPrefs.hideAgreement();

        assertEquals("g1", UserPrefs.getGuid());
        assertEquals("BETA", UserPrefs.getEnvir());

        UserPrefs.clearUser();
        assertNull(UserPrefs.getUser("user", UserInfoBean.class));
        // After clearUser the user object reads as null, but the guid and environment read as
        // empty strings, and isShowAgreement reads true again.
        assertEquals("", UserPrefs.getGuid());
        assertEquals("", UserPrefs.getEnvir());
        assertTrue(UserPrefs.isShowAgreement());
    }
}
