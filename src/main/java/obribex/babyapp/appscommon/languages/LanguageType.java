/*
 * Lists the four language codes that match the locale strings in the language table.
 */
package obribex.babyapp.appscommon.languages;

public enum LanguageType {
    en,he,ru,es
}
