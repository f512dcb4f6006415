/*
 * Reads and replaces the current language string through a getter and setter.
 */
package app.locale;

public interface LanguageHolder {

  String getLanguage();

  void setLanguage(String lang);

}
