/*
 * Switches the app language from a language dialog: each mode from 0 to 9 picks one language code,
 * passes it to LanguageDialog.changeLanguage and then dismisses the dialog. Codes come either from
 * a Locale constant's getLanguage() or from a literal two-letter string. Any mode outside 0 to 9
 * throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

import app.ui.dialog.LanguageDialog;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
  /**
   * Index of the language button this listener serves; the switch below fixes which code each
   * value means, so reordering the buttons needs matching changes here.
   */
  public final int mode;
  public final Object dialog;

  @Override public final void onClick(View view) {
    int mode = this.mode;
    switch (mode) {
      case 0:
          {
            LanguageDialog languageDialog = (LanguageDialog)dialog;
            // Only the language part of the locale is passed on, so SIMPLIFIED_CHINESE yields "zh"
            // and its country part is not handed to changeLanguage.
            Locale key = Locale.SIMPLIFIED_CHINESE;
            Intrinsics.checkExpressionValueIsNotNull(key, "Locale.SIMPLIFIED_CHINESE");
            String language = key.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(language, "Locale.SIMPLIFIED_CHINESE.language");
            // The language is changed before the dialog is dismissed, so the dialog still exists
            // while changeLanguage runs.
            LanguageDialog.changeLanguage(languageDialog, language);
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 1:
          {
            LanguageDialog languageDialog = (LanguageDialog)dialog;
            // Locale.ENGLISH yields "en" here, with no region attached.
            Locale key = Locale.ENGLISH;
            Intrinsics.checkExpressionValueIsNotNull(key, "Locale.ENGLISH");
            String language = key.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(language, "Locale.ENGLISH.language");
            LanguageDialog.changeLanguage(languageDialog, language);
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 2:
          {
            // A literal code is used where the JDK offers no Locale constant; it takes the same
            // two-letter form that getLanguage() yields in the other cases.
            LanguageDialog.changeLanguage(((LanguageDialog)dialog), "es");
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 3:
          {
            LanguageDialog languageDialog = (LanguageDialog)dialog;
            Locale key = Locale.GERMAN;
            Intrinsics.checkExpressionValueIsNotNull(key, "Locale.GERMAN");
            String language = key.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(language, "Locale.GERMAN.language");
            LanguageDialog.changeLanguage(languageDialog, language);
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 4:
          {
            LanguageDialog languageDialog = (LanguageDialog)dialog;
            Locale key = Locale.FRENCH;
            Intrinsics.checkExpressionValueIsNotNull(key, "Locale.FRENCH");
            String language = key.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(language, "Locale.FRENCH.language");
            LanguageDialog.changeLanguage(languageDialog, language);
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 5:
          {
            LanguageDialog languageDialog = (LanguageDialog)dialog;
            Locale key = Locale.ITALIAN;
            Intrinsics.checkExpressionValueIsNotNull(key, "Locale.ITALIAN");
            String language = key.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(language, "Locale.ITALIAN.language");
            LanguageDialog.changeLanguage(languageDialog, language);
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 6:
          {
            LanguageDialog.changeLanguage(((LanguageDialog)dialog), "pt");
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 7:
          {
            LanguageDialog.changeLanguage(((LanguageDialog)dialog), "fa");
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 8:
          {
            LanguageDialog.changeLanguage(((LanguageDialog)dialog), "ar");
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      case 9:
          {
            LanguageDialog.changeLanguage(((LanguageDialog)dialog), "hi");
            ((LanguageDialog) dialog).dismiss();
        }
        break;
      default:
        throw null;
    }
  }

  public LanguageClickListener(int mode, Object dialog) {
    this.mode = mode;
    this.dialog = dialog;
  }
}
