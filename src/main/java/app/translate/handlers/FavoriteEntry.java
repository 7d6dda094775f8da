package app.translate.handlers;

/** One row of the translator table, as the lists show it and TranslateActivity receives it. */
public final class FavoriteEntry {
    public String id;
    public String strLang1;
    public String strLang2;
    public String tagLang1;
    public String tagLang2;
    public String fav;
}
