package unnamed;

/**
 * Prompt for users who are not registered. Both the button and the link lead to the registration
 * screen.
 */
public final class RegistrationPromptScreen extends HeaderPage
{
	public FormItem m_buttonReg;
	public FormItem m_hyperLogin;

	public RegistrationPromptScreen()
	{
		append ( ItemFactory.createTitle( "Non sei ancora iscritto alla Community di Zefiro?" ) );
		
		m_buttonReg = new ButtonItem( null, "Iscriviti" );
		
		append ( m_buttonReg );

		append ( ItemFactory.createParagraph( "Se sei registrato e non riesci ad accedere propabilmente non hai attivato il tuo account, per capire come farlo" ) );

		m_hyperLogin = ItemFactory.createLink ( "Clicca Qui" );
		
		append ( m_hyperLogin );
		
	}

	public final void onStart()
	{
		// Actions are dispatched by comparing the globally active item against this screen's
		// items.
		if ( FontWrapper.activeItem == m_buttonReg )
		{
			showScreen( Screens.main.registration );
		}
		else if ( FontWrapper.activeItem ==  m_hyperLogin )
		{
			showScreen( Screens.main.registration );
		}
	}
}
