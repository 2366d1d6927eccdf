/*
 * Shows a title, a registration button, an explanatory note and a link; activating either the
 * button or the link opens the community URL from the loaded user configuration.
 */
package unnamed;

/**
 * Prompt for users who are not registered. Both the button and the link open the community URL.
 */
public final class RegistrationPromptScreen extends HeaderPage
{
	public FormItem m_buttonReg;
	public FormItem m_hyperLogin;

	public RegistrationPromptScreen()
	{
		addItem ( ItemFactory.createTitle( "Non sei ancora iscritto alla Community di Zefiro?" ) );
		
		m_buttonReg = new ButtonItem( null, "Iscriviti" );
		
		addItem ( m_buttonReg );

		addItem ( ItemFactory.createSmallText( "Se sei registrato e non riesci ad accedere propabilmente non hai attivato il tuo account, per capire come farlo" ) );

		m_hyperLogin = ItemFactory.createLink ( "Clicca Qui" );
		
		addItem ( m_hyperLogin );
		
	}

	/**
	 * Any other focused item is ignored, and the base class handler is not called.
	 */
	public final void onAction()
	{
		if ( FocusManager.instance.focused == m_buttonReg )
		{
			openUrl( ConfigLoader.user.communityUrl );
		}
		else if ( FocusManager.instance.focused ==  m_hyperLogin )
		{
			openUrl( ConfigLoader.user.communityUrl );
		}
	}
}
