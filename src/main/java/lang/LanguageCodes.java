package lang;

/**
 * The codes that MyMemory takes for the app's language tags (the settings' "en" and "om"): a
 * language with its region, RFC 3066 style. A tag it does not list is returned unchanged.
 */
public final class LanguageCodes {

    public static String codeFor(String tag) {
        switch (tag) {
            case "en":
                return "en-GB";
            case "om":
                return "om-ET";
            default:
                return tag;
        }
    }
}
