/*
 * When the settings say the user is unauthorized, the splash is followed within four seconds by
 * the login page and its refusal text.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginRouteTest extends AppHarness {

	@Test
	public void anUnauthorizedUserGetsTheLoginPageWithoutTheSplashWait() throws Exception {
		// Flips the authorized flag in the served settings.
		startWithSite("<authorized>1</authorized>", "<authorized>0</authorized>");
		waitFor(SplashScreen.class, 10000);
		LoginScreen login = waitFor(LoginScreen.class, 4000);
		assertTrue(texts(login.rootBox).contains("riservato agli utenti autorizzati"));
	}
}
