/*
 * Checks that PatternTextVerifier.verify accepts and refuses sample strings. The cases cover a
 * verifier built from several pattern sources, removing one pattern, a verifier built from a null
 * source, and each ready-made factory verifier. The check helper runs every sample through verify,
 * and a failure names the offending sample. The tests share no state, and each builds its own
 * verifiers.
 */
package com.cynelin.p2.installer.commons;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class PatternTextVerifierTest {

    /**
     * Accepted samples are checked before refused ones. An empty array skips that half, which is
     * how a verifier with nothing to refuse is tested.
     */
    private static void check(PatternTextVerifier verifier, String[] accepted, String[] refused) {
        for (String value : accepted) {
            assertTrue(verifier.verify(value), "should accept \"" + value + "\"");
        }
        for (String value : refused) {
            assertFalse(verifier.verify(value), "should refuse \"" + value + "\"");
        }
    }

    @Test
    void everyPatternMustMatchUntilItIsRemoved() {
        PatternTextVerifier verifier = new PatternTextVerifier(
            new String[] { PatternTextVerifier.NUMERICS_PATTERN, "\\d{0,3}" });
        // "" and "123" satisfy both patterns. "1234" breaks only the three-digit bound, and "12a"
        // breaks both, so a text must match every registered pattern to pass.
        check(verifier, new String[] { "", "123" }, new String[] { "1234", "12a" });
        // patterns are keyed by their source text, whatever the flags
        verifier.removePattern(Pattern.compile("\\d{0,3}", Pattern.CASE_INSENSITIVE));
        // Only the numerics pattern is left, so "1234" now passes, while "12a" is still refused.
        check(verifier, new String[] { "1234" }, new String[] { "12a" });
        // A verifier built from a null source lets both empty and arbitrary text through.
        check(new PatternTextVerifier((String) null), new String[] { "", "any text" }, new String[0]);
    }

    @Test
    void readyMadeVerifiersFollowTheirRules() {
        // Several ready-made verifiers accept unfinished input such as "-", "3.", "1e", "1e-" or a
        // trailing comma, so a value can be typed one character at a time.
        check(PatternTextVerifier.numericsVerifier(),
            new String[] { "", "042" }, new String[] { "4a" });
        check(PatternTextVerifier.phoneNumbersVerifier(),
            new String[] { "+3312" }, new String[] { "33+12" });
        check(PatternTextVerifier.wordListVerifier(),
            new String[] { "a,,b", "a," }, new String[] { ",a" });
        check(PatternTextVerifier.absNumericsVerifier(),
            new String[] { "-", "-12" }, new String[] { "1-2" });
        check(PatternTextVerifier.decimalNumericVerifier(),
            new String[] { "-", "3.", "-3.25" }, new String[] { "1.2.3" });
        // "1E5" is refused, so the exponent letter is accepted only in lower case.
        check(PatternTextVerifier.expNumericVerifier(),
            new String[] { "1e", "1e-", "2.5e-3" }, new String[] { "1E5" });
        check(PatternTextVerifier.hostVerifier(),
            new String[] { "", "download-server2.example.com" }, new String[] { "download server" });
        check(PatternTextVerifier.javaCompliantListVerifier(),
            new String[] { "a,b,", "a,,b" }, new String[] { "a,1b" });
        // The address is refused when its domain has no dot.
        check(PatternTextVerifier.mailVerifier(),
            new String[] { "jo.doe@example.com" }, new String[] { "jo@localhost" });
        // Three dotted parts are refused, so a full address needs four.
        check(PatternTextVerifier.ipAddressVerifier(),
            new String[] { "192.168.0.1" }, new String[] { "192.168.0" });
        check(PatternTextVerifier.ipAddressBasicVerifier(),
            new String[] { "", "1..2" }, new String[] { "1a" });
        // "DEF" passes but "Def" fails, so the keyword is matched case-sensitively.
        check(PatternTextVerifier.defaultOrDecimalVerifier(),
            new String[] { "DEF", "12.5" }, new String[] { "Def" });
        check(PatternTextVerifier.hexadecimalVerifier(),
            new String[] { "", "Ff09" }, new String[] { "0x1F" });
    }
}
