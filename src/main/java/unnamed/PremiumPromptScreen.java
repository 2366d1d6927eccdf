/*
 * Prompts a user who lacks the premium package, with an activate button, a list of the package's
 * benefits and a continue button. The action checks which of the two buttons holds focus. Continue
 * opens the upload menu. Activate opens the configured premium address, and shows that address as
 * a two-second message if opening throws.
 */
package unnamed;

public final class PremiumPromptScreen extends HeaderPage {
    public FormItem continueButton;
    public FormItem activateButton;

    public PremiumPromptScreen() {
        addItem(ItemFactory.createTitle("Non hai il pacchetto mtv premium attivato."));

        activateButton = new ButtonItem(null, "Attivalo ora");
        addItem(activateButton);

        // "-NL-" is the token that TextUtils.splitLines treats as a line break.
        String description =
            "Oltre a mtv on demand gratuitamente potrai avere: -NL- "
            + "- il messenger msn gratuito -NL- "
            + "- 200 mb di traffico internet mese -NL- "
            + "- accesso gratuito ai download e servizi del sito mtvmobile -NL- "
            + "- accesso gratuito a mtv.it -NL- "
            + "- accesso gratuito agli eventi mtvmobile -NL- "
            + "Se non sei convinto vai avanti e pagherai solo quello che consumi.";

        addItem(ItemFactory.createSmallText(description));
        continueButton = new ButtonItem(null, "Prosegui");
        addItem(continueButton);
    }

    public final void onAction() {
        if (FocusManager.instance.focused == continueButton) {
            navigateTo(new UploadMenu());
            return;
        }

        if (FocusManager.instance.focused == activateButton) {
            try {
                openUrl(ConfigLoader.user.premiumUrl);
            } catch (Exception e) {
                OptionsScreen3.showMessage("Vai all'indirizzo: " + ConfigLoader.user.premiumUrl, 2000);
            }
        }
    }
}
