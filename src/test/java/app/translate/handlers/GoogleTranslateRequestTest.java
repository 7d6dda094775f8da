/*
 * Checks that GoogleTranslateRequest falls back through four services (dj, gtx, dict, mymemory)
 * and turns each response shape into the text in FavoriteStore.translation. The server starts once
 * for the class; resetServer calls failing() with no names and clears the shape after each test,
 * so each test sets its own failing services and shape. translate() encodes the text and reads the
 * static result, and assertFirstTwo reuses one expectation for the first two services.
 */
package app.translate.handlers;

import static org.junit.Assert.assertEquals;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.FavoriteStore;
import translate.TranslationServer;

/** The fallback chain against the services' stand-in, one service answering at a time. */
@RunWith(RobolectricTestRunner.class)
public class GoogleTranslateRequestTest {
    private static final String TWO_SENTENCES = "good morning. Thanks you!";
    private static final String TWO_TRANSLATED = "gaarii ganama. Galata ati!";

    @BeforeClass
    public static void startServer() {
        TranslationServer.start();
    }

    @After
    public void resetServer() {
        TranslationServer.failing();
        TranslationServer.shape(null);
    }

    private static String translate(String text, String lan1, String lan2) throws Exception {
        // The request does its work in the constructor and the result is read from a static field
        // right after, so it is cleared first to tell no answer apart from an earlier result.
        FavoriteStore.translation = "";
        new GoogleTranslateRequest(URLEncoder.encode(text, "UTF-8"), lan1, lan2);
        return FavoriteStore.translation;
    }

    /** The dj=1 request alone, then (the first failing) gtx alone, must give expected. */
    private static void assertFirstTwo(String expected, String text) throws Exception {
        TranslationServer.failing("gtx", "dict", "mymemory");
        assertEquals("dj=1 endpoint", expected, translate(text, "en", "om"));
        TranslationServer.failing("dj", "dict", "mymemory");
        assertEquals("gtx after a failed dj=1", expected, translate(text, "en", "om"));
    }

    @Test
    public void objectAnswerJoinsSentencesAndAddsOnlyNewDictionaryTerms() throws Exception {
        TranslationServer.shape("object");
        assertFirstTwo(TWO_TRANSLATED, TWO_SENTENCES);
        // "you" is ati (the translation) or si: ati is already there, whatever its case.
        assertFirstTwo("Ati\n\nsi\n", "You");
    }

    @Test
    public void threeBracketArrayJoinsSentences() throws Exception {
        TranslationServer.shape("array3");
        assertFirstTwo(TWO_TRANSLATED, TWO_SENTENCES);
    }

    @Test
    public void fiveBracketArrayJoinsSentencesAndEndsInNewline() throws Exception {
        TranslationServer.shape("array5");
        // The five-bracket shape gives the same joined sentences plus a trailing newline.
        assertFirstTwo(TWO_TRANSLATED + "\n", TWO_SENTENCES);
    }

    @Test
    public void dictionaryEndpointTakesObjectOrPlainArray() throws Exception {
        // Only dict answers; it must parse both the object shape and, after the switch, the
        // three-bracket array.
        TranslationServer.failing("dj", "gtx", "mymemory");
        assertEquals(TWO_TRANSLATED, translate(TWO_SENTENCES, "en", "om"));
        TranslationServer.shape("array3");
        assertEquals(TWO_TRANSLATED, translate(TWO_SENTENCES, "en", "om"));
    }

    @Test
    public void myMemoryGetsTheLanguagePairBothWays() throws Exception {
        TranslationServer.failing("dj", "gtx", "dict");
        // The same service translates in both directions, so lan1 and lan2 must reach it in the
        // given order.
        assertEquals("bishaan aannan", translate("water milk", "en", "om"));
        assertEquals("water milk", translate("bishaan aannan", "om", "en"));
    }

    @Test
    public void allServicesFailingLeavesNoTranslation() throws Exception {
        TranslationServer.failing("dj", "gtx", "dict", "mymemory");
        // With every service failing, translation stays the empty string it was cleared to.
        assertEquals("", translate("water", "en", "om"));
    }
}
