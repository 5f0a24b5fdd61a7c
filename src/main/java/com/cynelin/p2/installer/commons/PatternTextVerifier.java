package com.cynelin.p2.installer.commons;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A more detailed text verifier based on patterns (or regular expressions). A
 * text is accepted only if it matches all the patterns that are set.
 * 
 */
public class PatternTextVerifier extends TextVerifier {
    /** The basic numeric pattern. */
    public static final String NUMERICS_PATTERN = "[\\d]*";

    /**
     * The basic numeric pattern. Initial minus (-) is accepted, but only if at
     * the beginning
     */
    public static final String ABS_NUMERICS_PATTERN = "^[-\\d][\\d]*";

    /**
     * The basic decimal numeric pattern. An initial minus (-) is accepted, but
     * only if at the beginning
     */
    public static final String DECIMAL_NUMERIC_PATTERN = "^[-\\d][\\d]*\\.?[\\d]*";

    /**
     * The basic decimal numeric pattern with exponent. An initial minus (-) is
     * accepted, but only if at the beginning
     */
    public static final String EXP_NUMERIC_PATTERN = "^[-\\d][\\d]*\\.?[\\d]*(e?-?[\\d]*)";

    /** The phone digits (can start with a +) */
    public static final String PHONE_NUMBERS_PATTERN = "^[+\\d][\\d]*";

    /** Basic word pattern. */
    public static final String WORD_PATTERN = "[\\w]*";

    /** Basic word list pattern. */
    public static final String WORD_LIST_PATTERN = "^[\\w][\\w,]*";

    /** Basic host pattern. */
    public static final String HOST_PATTERN = "[\\w\\.\\-]*";

    /** Basic URL pattern (should be a path). */
    public static final String URL_PATTERN = "^[\\w][\\w\\.\\-:/]*";

    /** Username pattern. */
    public static final String USERNAME_PATTERN = "[\\w][\\w@.]*";

    /** Java compliant pattern (basic). */
    public static final String JAVA_COMPLIANT_PATTERN = "^[a-zA-Z][\\w]*";

    /** Java compliant list pattern (basic). */
    public static final String JAVA_COMPLIANT_LIST_PATTERN = "^[a-zA-Z][\\w]*(,([a-zA-Z][\\w]*)?)*";

    /**
     * general mail pattern: an @ symbol followed by a domain that contains at
     * least one . symbol.
     */
    public static final String MAIL_PATTERN = "[\\w\\.-]*@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

    /** Simple mail pattern. */
    public static final String SIMPLE_MAIL_PATTERN = "[\\w][\\w@.-]*";

    /** JSP or HTML page name. */
    public static final String PAGE_NAME_PATTERN = "^[\\w][\\w\\.\\-]*";

    /*######################################################################
     * Some advanced patterns will be necessary to further control the values.
     * For instance, for an IP address: # section 255 #
     * :[(2(([0-4][0-9])|(5[0-5])))|([0-1][0-9]{2})|([1-9][0-9])|([0-9])] #
     * section 10 #
     * :[(2(([0-4][0-9])|(5[0-5])))|([0-1][0-9]{2})|([1-9][0-9])|([0-9])] #
     * section 16 and others #
     * :[(2(([0-4][0-9])|(5[0-5])))|([0-1][0-9]{2})|([1-9][0-9])|([0-9])]
     * ######################################################################
     */
    /** IP address pattern (v4 ). */
    public static final String IP_ADDRESS_PATTERN = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
    
    /** IP address pattern (v4 ). */
    public static final String IP_ADDRESS_BASIC_PATTERN = "[\\d.]*";

    /** Word 'default' or decimal numerics pattern */
    public static final String WORD_DEFAULT_OR_DECIMAL = "d|D|de|DE|def|DEF|defa|DEFA|defau|DEFAU|defaul|DEFAUL|default|DEFAULT|"+DECIMAL_NUMERIC_PATTERN;
    
    /** Hexadecimal value */
    public static final String HEXADECIMAL_PATTERN = "[a-fA-F0-9]*";

    /** The patterns. */
    private Map _patterns = new HashMap();

    /**
     * Default constructor.
     */
    public PatternTextVerifier() {
        // A verifier with no patterns accepts every value, since verify then has nothing to fail.
        super();
    }

    /**
     * Instantiates a new pattern text verifier from a String in an array
     * 
     * @param pattern the pattern
     */
    public PatternTextVerifier(String pattern) {
        // A null pattern is skipped by addPattern, which leaves a verifier that accepts
        // everything.
        this(new String[] { pattern });
    }

    /**
     * Instantiates a new pattern text verifier from a String array
     * 
     * @param patterns the patterns
     */
    public PatternTextVerifier(String[] patterns) {
        this();
        // Duplicates in the array collapse into one entry, because patterns are keyed by their
        // source text.
        addPatterns(patterns);
    }

    /**
     * Instantiates a new pattern text verifier from a Pattern in an array
     * 
     * @param pattern the pattern
     */
    public PatternTextVerifier(Pattern pattern) {
        this(new Pattern[] { pattern });
    }

    /**
     * Instantiates a new pattern text verifier from a Pattern array
     * 
     * @param patterns the patterns
     */
    public PatternTextVerifier(Pattern[] patterns) {
        this();
        addPatterns(patterns);
    }

    /**
     * Adds the pattern.
     * 
     * @param pattern the pattern
     */
    public void addPattern(String pattern) {
        if (pattern == null) {
            return;
        }
        // Patterns are keyed by their source text, so adding the same text again keeps the first
        // compiled one. An invalid expression makes Pattern.compile throw PatternSyntaxException,
        // and nothing is stored.
        if (_patterns.get(pattern) == null) {
            _patterns.put(pattern, Pattern.compile(pattern));
        }
    }

    /**
     * Adds the patterns.
     * 
     * @param patterns the patterns
     */
    public void addPatterns(String[] patterns) {
        if (patterns == null) {
            return;
        }
        for (int i = 0; i < patterns.length; i++) {
            addPattern(patterns[i]);
        }
    }

    /**
     * Adds the pattern.
     * 
     * @param pattern the pattern
     */
    public void addPattern(Pattern pattern) {
        if (pattern == null) {
            return;
        }
        // The key is the source text only. A Pattern with the same text but other flags is not
        // stored, and the existing one stays.
        if (_patterns.get(pattern.pattern()) == null) {
            _patterns.put(pattern.pattern(), pattern);
        }
    }

    /**
     * Adds the patterns.
     * 
     * @param patterns the patterns
     */
    public void addPatterns(Pattern[] patterns) {
        if (patterns == null) {
            return;
        }
        for (int i = 0; i < patterns.length; i++) {
            addPattern(patterns[i]);
        }
    }

    /**
     * Removes the pattern.
     * 
     * @param pattern the pattern
     */
    public void removePattern(String pattern) {
        if (pattern == null) {
            return;
        }
        _patterns.remove(pattern);
    }

    /**
     * Removes the patterns.
     * 
     * @param patterns the patterns
     */
    public void removePatterns(String[] patterns) {
        if (patterns == null) {
            return;
        }
        for (int i = 0; i < patterns.length; i++) {
            removePattern(patterns[i]);
        }
    }

    /**
     * Removes the pattern.
     * 
     * @param pattern the pattern
     */
    public void removePattern(Pattern pattern) {
        if (pattern == null) {
            return;
        }
        // Removes whatever is stored under this source text, whatever flags either Pattern was
        // compiled with.
        _patterns.remove(pattern.pattern());
    }

    /**
     * Removes the patterns.
     * 
     * @param patterns the patterns
     */
    public void removePatterns(Pattern[] patterns) {
        if (patterns == null) {
            return;
        }
        for (int i = 0; i < patterns.length; i++) {
            removePattern(patterns[i]);
        }
    }

    /**
     * @see com.cynelin.p2.installer.commons.TextVerifier#verify(java.lang.String)
     */
    @Override
    public boolean verify(String value) {
        // Starts true so that a verifier with no patterns accepts any value, including the empty
        // string.
        boolean result = true;
        Pattern pattern = null;

        // HashMap order is unspecified. It does not change the result, since every pattern must
        // match.
        Iterator it = _patterns.values().iterator();
        while (it.hasNext()) {
            pattern = (Pattern) it.next();
            // matches() needs the whole value to match, so patterns without ^ or $ still constrain
            // the full text. Once the result is false, && skips the remaining matchers. A null
            // value throws NullPointerException as soon as one pattern is set.
            result = result && pattern.matcher(value).matches();
        }
        return result;
    }

    /**
     * Gets the patterns.
     * 
     * @return the _patterns
     */
    protected Collection _getPatterns() {
        // This is a view backed by the map. Later adds and removes show in it, and removing from
        // it drops patterns.
        return _patterns.values();
    }

    /**
     * Returns a new verifier based on the NUMERICS_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier numericsVerifier() {
        // The empty string matches too: "" and "042" pass, "4a" fails.
        return new PatternTextVerifier(NUMERICS_PATTERN);
    }

    /**
     * Returns a new verifier based on the PHONE_NUMBERS_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier phoneNumbersVerifier() {
        // A "+" is allowed only as the first character: "+3312" passes, "33+12" fails.
        return new PatternTextVerifier(PHONE_NUMBERS_PATTERN);
    }

    /**
     * Returns a new verifier based on the WORD_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier wordVerifier() {
        return new PatternTextVerifier(WORD_PATTERN);
    }

    /**
     * Returns a new verifier based on the WORD_LIST_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier wordListVerifier() {
        // The first character cannot be a comma, and empty items pass: "a,,b" and "a," are both
        // accepted.
        return new PatternTextVerifier(WORD_LIST_PATTERN);
    }

    /**
     * Returns a new verifier based on the ABS_NUMERICS_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier absNumericsVerifier() {
        // A lone "-" is also accepted, so a negative number can be typed one key at a time. "-12"
        // passes, "1-2" fails.
        return new PatternTextVerifier(ABS_NUMERICS_PATTERN);
    }

    /**
     * Returns a new verifier based on the DECIMAL_NUMERIC_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier decimalNumericVerifier() {
        // Partial input such as "-", "3." and "-3.25" passes. A second dot, as in "1.2.3", fails.
        return new PatternTextVerifier(DECIMAL_NUMERIC_PATTERN);
    }

    /**
     * Returns a new verifier based on the EXP_NUMERIC_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier expNumericVerifier() {
        // The exponent part allows "1e", "1e-" and "2.5e-3". Only a lowercase e is accepted.
        return new PatternTextVerifier(EXP_NUMERIC_PATTERN);
    }

    /**
     * Returns a new verifier based on the HOST_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier hostVerifier() {
        return new PatternTextVerifier(HOST_PATTERN);
    }

    /**
     * Returns a new verifier based on the URL_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier urlVerifier() {
        return new PatternTextVerifier(URL_PATTERN);
    }

    /**
     * Returns a new verifier based on the USERNAME_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier usernameVerifier() {
        return new PatternTextVerifier(USERNAME_PATTERN);
    }

    /**
     * Returns a new verifier based on the JAVA_COMPLIANT_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier javaCompliantVerifier() {
        return new PatternTextVerifier(JAVA_COMPLIANT_PATTERN);
    }

    /**
     * Returns a new verifier based on the JAVA_COMPLIANT_LIST_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier javaCompliantListVerifier() {
        // Empty items between commas are allowed: "a,b," and "a,,b" pass, "a,1b" fails.
        return new PatternTextVerifier(JAVA_COMPLIANT_LIST_PATTERN);
    }

    /**
     * Returns a new verifier based on the MAIL_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier mailVerifier() {
        return new PatternTextVerifier(MAIL_PATTERN);
    }

    /**
     * Returns a new verifier based on the SIMPLE_MAIL_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier simpleMailVerifier() {
        return new PatternTextVerifier(SIMPLE_MAIL_PATTERN);
    }

    /**
     * Returns a new verifier based on the PAGE_NAME_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier pageNameVerifier() {
        return new PatternTextVerifier(PAGE_NAME_PATTERN);
    }

    /**
     * Returns a new verifier based on the IP_ADDRESS_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier ipAddressVerifier() {
        return new PatternTextVerifier(IP_ADDRESS_PATTERN);
    }
    
    /**
     * Returns a new verifier based on the IP_ADDRESS_BASIC_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier ipAddressBasicVerifier() {
        // Any run of digits and dots passes, including "" and "1..2", so an address can be typed
        // one key at a time.
        return new PatternTextVerifier(IP_ADDRESS_BASIC_PATTERN);
    }

    /**
     * Returns a new verifier based on the WORD_DEFAULT_OR_DECIMAL.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier defaultOrDecimalVerifier() {
        // Each prefix of "default" is listed so the word passes at every keystroke. Case must be
        // uniform: "DEF" and "12.5" pass, "Def" fails.
        return new PatternTextVerifier(WORD_DEFAULT_OR_DECIMAL);
    }
    
    /**
     * Returns a new verifier based on the HEXADECIMAL_PATTERN.
     * 
     * @return the text verifier.
     */
    public static PatternTextVerifier hexadecimalVerifier() {
        // The empty string passes and either case is accepted: "Ff09" passes, "0x1F" fails.
        return new PatternTextVerifier(HEXADECIMAL_PATTERN);
    }
}
