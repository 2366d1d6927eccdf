/*
 * Turning the community flag off shows the registration prompt. Both its button and its link ask
 * the phone to open the same community URL, once each.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegistrationRouteTest extends AppHarness {

	@Test
	public void theButtonAndTheLinkOpenTheCommunityUrl() throws Exception {
		startWithSite("<community>1</community>", "<community>0</community>");
		RegistrationPromptScreen prompt = waitFor(RegistrationPromptScreen.class, 20000);
		select(prompt.m_buttonReg);
		select(prompt.m_hyperLogin);
		Thread.sleep(500);
		// Two entries prove each item made its own request.
		assertEquals("[http://www.uploader.example/community, http://www.uploader.example/community]", opened.toString());
	}
}
