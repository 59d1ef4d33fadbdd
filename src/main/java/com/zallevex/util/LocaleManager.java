/*
 * Holds the app's chosen locale, which either follows the system locale or uses a fixed language
 * code, and keeps that choice in the "locale" SharedPreferences file. init must run first to load
 * the saved choice and the system locale. After that, setLanguage and onSystemLocaleChanged update
 * currentLocale and report whether it changed. saveLanguagePreference writes the state back, and
 * applyLocale pushes currentLocale into a Context's resources and the JVM default locale. The
 * shared instance lives on ZallevexApplication.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.zallevex.ZallevexApplication;

import java.util.Locale;

/**
 * Управление локалью приложения
 */
public class LocaleManager {

  /**
   * Возвращает текущий экземпляр {@link LocaleManager}, хранящийся в
   * {@link ZallevexApplication}
   *
   * @param context Контекст
   * @return экземпляр управлялки языком для приложения или null
   */
  public static LocaleManager getInstance(Context context) {
    // Returns null when the application context is not a ZallevexApplication, so callers must
    // check the result.
    if (context.getApplicationContext() instanceof ZallevexApplication) {
      return ((ZallevexApplication) context.getApplicationContext()).getLocaleManager();
    } else {
      return null;
    }
  }

  /**
   * Before init runs, both fields hold a Locale whose language is the literal "default".
   */
  private Locale currentLocale = new Locale("default");
  private Locale systemLocale = new Locale("default");
  /**
   * Нужно ли использовать язык из настроек системы
   */
  private boolean useSystemLanguage = true;

  /**
   * Отметить, что надо использовать ту или иную локаль
   * @param languageCode код локали
   * @return true, если локаль поменялась, иначе false
   */
  public boolean setLanguage(String languageCode) {
    // The literal "default" selects the system locale. Locales are compared by language code only,
    // so a change of country alone reports no change. Example: with current "en" and systemLocale
    // "ru", setLanguage("default") switches to systemLocale and returns true.
    useSystemLanguage = languageCode.equals("default");
    if (useSystemLanguage) {
      // нам нужна системная локаль
      if (!currentLocale.getLanguage().equals(systemLocale.getLanguage())) {
        currentLocale = systemLocale;
        return true;
      }
    } else {
      if (!currentLocale.getLanguage().equals(languageCode)) {
        currentLocale = new Locale(languageCode);
        return true;
      }
    }

    return false;
  }

  /**
   * When following the system this returns the "default" marker, not the system language, which
   * matches the input that setLanguage accepts.
   */
  public String getLanguageCode() {
    if (useSystemLanguage) {
      return "default";
    } else {
      return currentLocale.getLanguage();
    }
  }

  public Locale getLocale () {
    return currentLocale;
  }

  /**
   * Загружает выбранный язык из настроек
   *
   * @param locale системная локаль
   */
  public void init(Context context, Locale locale) {
    this.systemLocale = locale;
    SharedPreferences prefs =
        context.getSharedPreferences("locale", Context.MODE_PRIVATE);

    // Missing preferences mean the system language is followed. A fixed language is read back from
    // the "language_coge" key written by saveLanguagePreference.
    useSystemLanguage = prefs.getBoolean("use_system_language", true);
    if (useSystemLanguage) {
      this.currentLocale = locale;
    } else {
      String savedLanguageTag = prefs.getString("language_coge", "default");
      this.currentLocale =
          new Locale(savedLanguageTag);
    }
  }

  /**
   * Вернет true, если текущая локаль изменилась
   * @param locale системная локаль
   */
  public boolean onSystemLocaleChanged(Locale locale) {
    this.systemLocale = locale;
    // Only a manager that follows the system switches its locale here. With a fixed language,
    // systemLocale is still recorded, so a later setLanguage("default") uses the new system
    // locale.
    if (this.useSystemLanguage && (this.currentLocale == null
        || !this.currentLocale.getLanguage().equals(locale.getLanguage()))) {
      this.currentLocale = locale;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Сохраняет текущий язык в настройки
   */
  public void saveLanguagePreference(Context ctx) {
    // Both keys are written together so that init can restore the same mode. When
    // use_system_language is true, the stored language is ignored on load.
    ctx.getSharedPreferences("locale",
        Context.MODE_PRIVATE)
        .edit()
        .putString("language_coge", currentLocale
            .toString())
        .putBoolean("use_system_language", useSystemLanguage)
        .apply();
  }

  public void applyLocale(Context context) {
    Configuration conf = context.getResources().getConfiguration();
    if (conf != null) {
      // This changes the resources' own Configuration object in place and also sets the JVM-wide
      // default locale, which affects locale-dependent formatters such as the one from
      // DateFormatFactory.
      conf.locale = currentLocale;
      Locale.setDefault(conf.locale);
    } else {
      return;
    }

    // Layout direction is taken from the locale, so right-to-left languages mirror the layout.
    conf.setLayoutDirection(conf.locale);

    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    context.getResources().updateConfiguration(conf, dm);
  }
}
